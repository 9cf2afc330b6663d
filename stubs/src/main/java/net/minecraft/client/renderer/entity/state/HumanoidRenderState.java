// Stand-in for Minecraft's HumanoidRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends ArmedEntityRenderState {
}
