// Stand-in for Minecraft's SkeletonRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class SkeletonRenderState extends HumanoidRenderState {
    public boolean isAggressive;
    public boolean isShaking;
    public boolean isHoldingBow;
}
