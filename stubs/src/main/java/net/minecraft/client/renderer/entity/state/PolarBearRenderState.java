// Stand-in for Minecraft's PolarBearRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class PolarBearRenderState extends LivingEntityRenderState {
    public float standScale;
}
