// Stand-in for Minecraft's IllagerRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.monster.illager.AbstractIllager;

public class IllagerRenderState extends ArmedEntityRenderState {
    public boolean isRiding;
    public boolean isAggressive;
    public AbstractIllager.IllagerArmPose armPose;
    public int maxCrossbowChargeDuration;
    public float ticksUsingItem;
}
