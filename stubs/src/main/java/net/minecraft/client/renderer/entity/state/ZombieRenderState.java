// Stand-in for Minecraft's ZombieRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class ZombieRenderState extends HumanoidRenderState {
    public boolean isAggressive;
    public boolean isConverting;
}
