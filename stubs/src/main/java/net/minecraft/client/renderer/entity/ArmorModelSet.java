// Stand-in for Minecraft's ArmorModelSet.
package net.minecraft.client.renderer.entity;

public record ArmorModelSet<T>(T head, T chest, T legs, T feet) {
}
