// Stand-in for Minecraft's EvokerRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class EvokerRenderState extends IllagerRenderState {
    public boolean isCastingSpell;
}
