// Stand-in for Minecraft's TurtleRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

public class TurtleRenderState extends LivingEntityRenderState {
    public boolean isOnLand;
    public boolean isLayingEgg;
    public boolean hasEgg;
}
