// Stand-in for Minecraft's GhastRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class GhastRenderState extends LivingEntityRenderState {
    public boolean isCharging;
}
