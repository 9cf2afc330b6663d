// Stand-in for Minecraft's SlimeRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class SlimeRenderState extends LivingEntityRenderState {
    public float squish;
    public int size;
}
