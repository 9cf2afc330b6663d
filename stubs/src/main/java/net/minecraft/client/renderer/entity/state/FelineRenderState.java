// Stand-in for Minecraft's FelineRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class FelineRenderState extends LivingEntityRenderState {
    public boolean isSitting;
}
