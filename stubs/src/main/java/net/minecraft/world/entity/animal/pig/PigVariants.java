// Stand-in for Minecraft's PigVariants: the keys of the built-in variants.
package net.minecraft.world.entity.animal.pig;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class PigVariants {
    public static final ResourceKey<PigVariant> TEMPERATE = create("temperate");
    public static final ResourceKey<PigVariant> WARM = create("warm");
    public static final ResourceKey<PigVariant> COLD = create("cold");

    private PigVariants() {
    }

    private static ResourceKey<PigVariant> create(String name) {
        return ResourceKey.create(Registries.PIG_VARIANT, Identifier.withDefaultNamespace(name));
    }
}
