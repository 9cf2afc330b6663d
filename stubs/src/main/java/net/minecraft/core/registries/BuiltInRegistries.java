// Stand-in for Minecraft's BuiltInRegistries: blocks and items are named by the vanilla pack's
// blockstates/ and items/ files; entity types are the mobs the mod knows.
package net.minecraft.core.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    private static final Identifier AIR = Identifier.withDefaultNamespace("air");
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, AIR);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, AIR);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE, null);

    static {
        BLOCK.register(AIR, new Block(AIR), Set.of());
        ITEM.register(AIR, new Item(), Set.of());
        for (EntityType<?> type : EntityType.all()) {
            ENTITY_TYPE.register(type.id(), type, Set.of());
        }
    }

    private BuiltInRegistries() {
    }

    /**
     * Registers a block per blockstates/*.json and an item per items/*.json of the vanilla pack.
     */
    public static void bootstrap(PackResources vanilla) {
        vanilla.listResources(PackType.CLIENT_RESOURCES, "minecraft", "blockstates",
            (id, supplier) -> BLOCK.register(jsonName(id), new Block(jsonName(id)), Set.of()));
        vanilla.listResources(PackType.CLIENT_RESOURCES, "minecraft", "items",
            (id, supplier) -> ITEM.register(jsonName(id), new Item(), Set.of()));
    }

    private static Identifier jsonName(Identifier file) {
        String path = file.getPath();
        return Identifier.withDefaultNamespace(path.substring(path.indexOf('/') + 1, path.length() - ".json".length()));
    }
}
