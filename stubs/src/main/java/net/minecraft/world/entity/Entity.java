// Stand-in for Minecraft's Entity: a type, a level and a position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    /**
     * Starts at height 64 here; Minecraft starts an entity at the origin.
     */
    private BlockPos position = new BlockPos(0, 64, 0);

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public Level level() {
        return this.level;
    }

    public BlockPos blockPosition() {
        return this.position;
    }

    public void setPos(double x, double y, double z) {
        this.position = BlockPos.containing(x, y, z);
    }
}
