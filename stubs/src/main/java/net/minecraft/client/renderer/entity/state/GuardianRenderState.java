// Stand-in for Minecraft's GuardianRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.phys.Vec3;

public class GuardianRenderState extends LivingEntityRenderState {
    public float spikesAnimation;
    public float tailAnimation;
    public Vec3 eyePosition;
    public Vec3 lookDirection;
    public Vec3 lookAtPosition;
    public Vec3 attackTargetPosition;
    public float attackTime;
    public float attackScale;
}
