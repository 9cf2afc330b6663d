// Stand-in for Minecraft's SpawnPrioritySelectors: spawning is not simulated.
package net.minecraft.world.entity.variant;

public record SpawnPrioritySelectors() {
    public static final SpawnPrioritySelectors EMPTY = new SpawnPrioritySelectors();
}
