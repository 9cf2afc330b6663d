// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class Block {
    private final Identifier id;

    public Block(Identifier id) {
        this.id = id;
    }

    /**
     * The item of the same name, or air when the block has none.
     */
    public Item asItem() {
        return BuiltInRegistries.ITEM.getValue(this.id);
    }
}
