// Stand-in for Minecraft's Salmon: only its variant names.
package net.minecraft.world.entity.animal.fish;

public class Salmon {
    public enum Variant {
        DEFAULT
    }
}
