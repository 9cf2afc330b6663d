// Stand-in for Minecraft's ParrotModel: only its pose names.
package net.minecraft.client.model.animal.parrot;

public class ParrotModel {
    public enum Pose {
        STANDING
    }
}
