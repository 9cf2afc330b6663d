// Stand-in for Minecraft's CatRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;

public class CatRenderState extends FelineRenderState {
    public Identifier texture;
    public DyeColor collarColor;
}
