// Stand-in for Minecraft's SalmonRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.fish.Salmon;

public class SalmonRenderState extends LivingEntityRenderState {
    public Salmon.Variant variant;
}
