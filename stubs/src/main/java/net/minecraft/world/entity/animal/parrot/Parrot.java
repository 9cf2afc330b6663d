// Stand-in for Minecraft's Parrot: only its variant names.
package net.minecraft.world.entity.animal.parrot;

public class Parrot {
    public enum Variant {
        RED_BLUE
    }
}
