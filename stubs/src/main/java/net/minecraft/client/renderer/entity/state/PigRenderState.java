// Stand-in for Minecraft's PigRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.pig.PigVariant;
import net.minecraft.world.item.ItemStack;

public class PigRenderState extends LivingEntityRenderState {
    public PigVariant variant;
    public ItemStack saddle = ItemStack.EMPTY;
}
