// Stand-in for Minecraft's CowVariants: the keys of the built-in variants.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CowVariants {
    public static final ResourceKey<CowVariant> TEMPERATE = create("temperate");
    public static final ResourceKey<CowVariant> WARM = create("warm");
    public static final ResourceKey<CowVariant> COLD = create("cold");

    private CowVariants() {
    }

    private static ResourceKey<CowVariant> create(String name) {
        return ResourceKey.create(Registries.COW_VARIANT, Identifier.withDefaultNamespace(name));
    }
}
