// Stand-in for Minecraft's BatRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class BatRenderState extends LivingEntityRenderState {
    public boolean isResting;
}
