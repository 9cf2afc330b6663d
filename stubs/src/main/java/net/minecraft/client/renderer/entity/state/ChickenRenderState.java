// Stand-in for Minecraft's ChickenRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.chicken.ChickenVariant;

public class ChickenRenderState extends LivingEntityRenderState {
    public ChickenVariant variant;
    public float flap;
    public float flapSpeed;
}
