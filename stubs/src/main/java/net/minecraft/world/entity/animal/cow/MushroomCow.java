// Stand-in for Minecraft's MushroomCow: only its variant names.
package net.minecraft.world.entity.animal.cow;

public class MushroomCow {
    public enum Variant {
        RED,
        BROWN
    }
}
