// Stand-in for Minecraft's Llama: only its variant names.
package net.minecraft.world.entity.animal.equine;

public class Llama {
    public enum Variant {
        CREAMY,
        WHITE,
        BROWN,
        GRAY
    }
}
