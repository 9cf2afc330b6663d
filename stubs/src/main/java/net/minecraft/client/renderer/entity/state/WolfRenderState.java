// Stand-in for Minecraft's WolfRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;

public class WolfRenderState extends LivingEntityRenderState {
    public Identifier texture;
    public boolean isAngry;
    public boolean isSitting;
    public DyeColor collarColor;
    public ItemStack bodyArmorItem = ItemStack.EMPTY;
    public float wetShade = 1.0F;
}
