// Stand-in for Minecraft's Biomes: the keys of the biomes in the stand-in world.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Declares only eleven default-namespace biome keys, while Minecraft's Biomes declares many more,
 * such as OCEAN and TAIGA.
 */
public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = create("plains");
    public static final ResourceKey<Biome> FOREST = create("forest");
    public static final ResourceKey<Biome> DESERT = create("desert");
    public static final ResourceKey<Biome> SAVANNA = create("savanna");
    public static final ResourceKey<Biome> BADLANDS = create("badlands");
    public static final ResourceKey<Biome> JUNGLE = create("jungle");
    public static final ResourceKey<Biome> SNOWY_PLAINS = create("snowy_plains");
    public static final ResourceKey<Biome> GROVE = create("grove");
    public static final ResourceKey<Biome> SNOWY_TAIGA = create("snowy_taiga");
    public static final ResourceKey<Biome> OLD_GROWTH_PINE_TAIGA = create("old_growth_pine_taiga");
    public static final ResourceKey<Biome> OLD_GROWTH_SPRUCE_TAIGA = create("old_growth_spruce_taiga");

    private Biomes() {
    }

    private static ResourceKey<Biome> create(String name) {
        return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
    }
}
