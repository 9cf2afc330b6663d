// Stand-in for Minecraft's SnowGolemRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class SnowGolemRenderState extends LivingEntityRenderState {
}
