// Stand-in for Minecraft's VexRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class VexRenderState extends ArmedEntityRenderState {
    public boolean isCharging;
}
