// Stand-in for Minecraft's TropicalFishRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.fish.TropicalFish;

public class TropicalFishRenderState extends LivingEntityRenderState {
    public TropicalFish.Pattern pattern;
    public int baseColor;
    public int patternColor;
}
