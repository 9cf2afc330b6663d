// Stand-in for Minecraft's IllusionerRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.phys.Vec3;

public class IllusionerRenderState extends IllagerRenderState {
    public Vec3[] illusionOffsets;
    public boolean isCastingSpell;
}
