// Stand-in for Minecraft's Pig: its variant starts as the level's temperate one.
package net.minecraft.world.entity.animal.pig;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Pig extends Mob {
    private Holder<PigVariant> variant;

    public Pig(EntityType<?> type, Level level) {
        super(type, level);
        // Throws when temperate is not registered; Minecraft then falls back to any variant.
        this.variant = level.registryAccess().lookupOrThrow(Registries.PIG_VARIANT).getOrThrow(PigVariants.TEMPERATE);
    }

    public Holder<PigVariant> getVariant() {
        return this.variant;
    }

    public void setVariant(Holder<PigVariant> variant) {
        this.variant = variant;
    }
}
