// Stand-in for Minecraft's VillagerType.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class VillagerType {
    public static final ResourceKey<VillagerType> PLAINS =
        ResourceKey.create(Registries.VILLAGER_TYPE, Identifier.withDefaultNamespace("plains"));
}
