// Stand-in for Minecraft's WitchRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class WitchRenderState extends LivingEntityRenderState {
    public int entityId;
    public boolean isHoldingItem;
    public boolean isHoldingPotion;
}
