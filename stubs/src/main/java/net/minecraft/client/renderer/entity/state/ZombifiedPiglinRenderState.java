// Stand-in for Minecraft's ZombifiedPiglinRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class ZombifiedPiglinRenderState extends HumanoidRenderState {
    public boolean isAggressive;
}
