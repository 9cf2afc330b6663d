// Stand-in for Minecraft's TropicalFish: only its pattern names.
package net.minecraft.world.entity.animal.fish;

public class TropicalFish {
    public enum Pattern {
        KOB
    }
}
