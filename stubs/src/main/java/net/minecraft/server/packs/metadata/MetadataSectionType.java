// Stand-in for Minecraft's MetadataSectionType: no pack metadata is read.
package net.minecraft.server.packs.metadata;

public record MetadataSectionType<T>(String name) {
}
