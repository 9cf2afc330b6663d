// Stand-in for Minecraft's ParrotRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.model.animal.parrot.ParrotModel;
import net.minecraft.world.entity.animal.parrot.Parrot;

public class ParrotRenderState extends LivingEntityRenderState {
    public Parrot.Variant variant;
    public ParrotModel.Pose pose;
    public float flapAngle;
}
