// Stand-in for Minecraft's WitherRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class WitherRenderState extends LivingEntityRenderState {
    public float invulnerableTicks;
    public boolean isPowered;
}
