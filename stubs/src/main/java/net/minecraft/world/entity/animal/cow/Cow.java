// Stand-in for Minecraft's Cow: its variant starts as the level's temperate one.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Cow extends Mob {
    private Holder<CowVariant> variant;

    public Cow(EntityType<?> type, Level level) {
        super(type, level);
        // Throws when temperate is not registered; Minecraft then falls back to any variant.
        this.variant = level.registryAccess().lookupOrThrow(Registries.COW_VARIANT).getOrThrow(CowVariants.TEMPERATE);
    }

    public Holder<CowVariant> getVariant() {
        return this.variant;
    }

    public void setVariant(Holder<CowVariant> variant) {
        this.variant = variant;
    }
}
