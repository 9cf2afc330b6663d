// Stand-in for Minecraft's horse coat Variant.
package net.minecraft.world.entity.animal.equine;

public enum Variant {
    WHITE
}
