// Stand-in for Minecraft's horse Markings.
package net.minecraft.world.entity.animal.equine;

public enum Markings {
    NONE
}
