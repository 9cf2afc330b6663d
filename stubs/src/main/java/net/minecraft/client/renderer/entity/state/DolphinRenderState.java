// Stand-in for Minecraft's DolphinRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class DolphinRenderState extends LivingEntityRenderState {
    public boolean isMoving;
}
