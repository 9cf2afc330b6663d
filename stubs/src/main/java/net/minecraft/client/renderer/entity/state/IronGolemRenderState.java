// Stand-in for Minecraft's IronGolemRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class IronGolemRenderState extends LivingEntityRenderState {
    public float attackTicksRemaining;
    public int offerFlowerTick;
}
