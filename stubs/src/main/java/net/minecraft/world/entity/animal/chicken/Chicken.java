// Stand-in for Minecraft's Chicken: its variant starts as the level's temperate one.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Chicken extends Mob {
    private Holder<ChickenVariant> variant;

    public Chicken(EntityType<?> type, Level level) {
        super(type, level);
        // Throws when temperate is not registered; Minecraft then falls back to any variant.
        this.variant = level.registryAccess().lookupOrThrow(Registries.CHICKEN_VARIANT).getOrThrow(ChickenVariants.TEMPERATE);
    }

    public Holder<ChickenVariant> getVariant() {
        return this.variant;
    }

    public void setVariant(Holder<ChickenVariant> variant) {
        this.variant = variant;
    }
}
