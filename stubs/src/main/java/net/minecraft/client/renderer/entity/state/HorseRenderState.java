// Stand-in for Minecraft's HorseRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.equine.Markings;
import net.minecraft.world.entity.animal.equine.Variant;

public class HorseRenderState extends LivingEntityRenderState {
    public Variant variant;
    public Markings markings;
}
