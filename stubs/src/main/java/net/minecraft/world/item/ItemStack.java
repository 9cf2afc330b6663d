// Stand-in for Minecraft's ItemStack: one item, empty when it is air.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return this.item;
    }

    public boolean isEmpty() {
        // No count here, so a stack never empties by count.
        return this.item == null || this.item == BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("air"));
    }
}
