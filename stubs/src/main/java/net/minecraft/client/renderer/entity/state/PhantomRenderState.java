// Stand-in for Minecraft's PhantomRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class PhantomRenderState extends LivingEntityRenderState {
    public float flapTime;
    public int size;
}
