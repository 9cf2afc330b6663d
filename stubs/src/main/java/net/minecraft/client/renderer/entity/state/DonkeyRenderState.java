// Stand-in for Minecraft's DonkeyRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class DonkeyRenderState extends LivingEntityRenderState {
    public boolean hasChest;
}
