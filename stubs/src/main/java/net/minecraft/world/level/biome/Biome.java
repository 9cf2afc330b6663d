// Stand-in for Minecraft's Biome: a biome is known by its key and tags alone.
package net.minecraft.world.level.biome;

public final class Biome {
}
