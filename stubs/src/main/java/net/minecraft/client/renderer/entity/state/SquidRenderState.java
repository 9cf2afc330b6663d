// Stand-in for Minecraft's SquidRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class SquidRenderState extends LivingEntityRenderState {
    public float tentacleAngle;
    public float xBodyRot;
    public float zBodyRot;
}
