// Stand-in for Minecraft's CowRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.cow.CowVariant;

public class CowRenderState extends LivingEntityRenderState {
    public CowVariant variant;
}
