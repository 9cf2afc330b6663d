// Stand-in for Minecraft's Sheep.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Sheep extends Mob {
    /**
     * Takes any entity type, unlike Minecraft's EntityType<? extends Sheep>.
     */
    public Sheep(EntityType<?> type, Level level) {
        super(type, level);
    }
}
