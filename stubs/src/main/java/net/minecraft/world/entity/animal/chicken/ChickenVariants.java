// Stand-in for Minecraft's ChickenVariants: the keys of the built-in variants.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class ChickenVariants {
    public static final ResourceKey<ChickenVariant> TEMPERATE = create("temperate");
    public static final ResourceKey<ChickenVariant> WARM = create("warm");
    public static final ResourceKey<ChickenVariant> COLD = create("cold");

    private ChickenVariants() {
    }

    private static ResourceKey<ChickenVariant> create(String name) {
        return ResourceKey.create(Registries.CHICKEN_VARIANT, Identifier.withDefaultNamespace(name));
    }
}
