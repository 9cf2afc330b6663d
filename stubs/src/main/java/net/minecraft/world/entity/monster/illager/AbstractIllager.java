// Stand-in for Minecraft's AbstractIllager: only its arm poses.
package net.minecraft.world.entity.monster.illager;

public class AbstractIllager {
    public enum IllagerArmPose {
        CROSSED
    }
}
