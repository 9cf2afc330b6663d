// Stand-in for Minecraft's Level: its registries and a biome per position (plains elsewhere).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public class Level {
    private final RegistryAccess registryAccess;
    private final Map<BlockPos, ResourceKey<Biome>> biomes = new HashMap<>();

    protected Level(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        // Only exact positions given to setBiome differ; every other gives plains, where Minecraft
        // reads the chunk's biome.
        return this.registryAccess.lookupOrThrow(Registries.BIOME).getOrThrow(this.biomes.getOrDefault(pos, Biomes.PLAINS));
    }

    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
        this.biomes.put(pos, biome);
    }
}
