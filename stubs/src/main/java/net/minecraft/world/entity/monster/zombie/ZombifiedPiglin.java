// Stand-in for Minecraft's ZombifiedPiglin.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Mob {
    /**
     * Takes any entity type, unlike Minecraft's EntityType<? extends ZombifiedPiglin>.
     */
    public ZombifiedPiglin(EntityType<?> type, Level level) {
        super(type, level);
    }
}
