// Stand-in for Minecraft's Rabbit: only its variant names.
package net.minecraft.world.entity.animal.rabbit;

public class Rabbit {
    public enum Variant {
        BROWN
    }
}
