// Stand-in for Minecraft's ClientLevel: a plain world whose registries hold the biomes with their
// tags, the chicken, cow and pig variants, and the villager types and professions.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.core.ClientAsset;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.chicken.ChickenVariant;
import net.minecraft.world.entity.animal.cow.CowVariant;
import net.minecraft.world.entity.animal.pig.PigVariant;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerType;
import net.minecraft.world.entity.variant.ModelAndTexture;
import net.minecraft.world.entity.variant.SpawnPrioritySelectors;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

/**
 * Minecraft's ClientLevel is built from a server connection and gets its registries and biome tags
 * from the server. This one takes no arguments and fills a fixed set: eleven biomes, three
 * variants for each of chicken, cow and pig, and one villager type and one profession.
 */
public class ClientLevel extends Level {
    private static final Map<ResourceKey<Biome>, Set<TagKey<Biome>>> BIOME_TAGS = Map.ofEntries(
        Map.entry(Biomes.PLAINS, Set.of()),
        Map.entry(Biomes.FOREST, Set.of()),
        Map.entry(Biomes.DESERT, Set.of(BiomeTags.SPAWNS_WARM_VARIANT_FARM_ANIMALS)),
        Map.entry(Biomes.SAVANNA, Set.of(BiomeTags.IS_SAVANNA, BiomeTags.SPAWNS_WARM_VARIANT_FARM_ANIMALS)),
        Map.entry(Biomes.BADLANDS, Set.of(BiomeTags.IS_BADLANDS, BiomeTags.SPAWNS_WARM_VARIANT_FARM_ANIMALS)),
        Map.entry(Biomes.JUNGLE, Set.of(BiomeTags.IS_JUNGLE, BiomeTags.SPAWNS_WARM_VARIANT_FARM_ANIMALS)),
        Map.entry(Biomes.SNOWY_PLAINS, Set.of(BiomeTags.SPAWNS_COLD_VARIANT_FARM_ANIMALS)),
        Map.entry(Biomes.GROVE, Set.of(BiomeTags.SPAWNS_COLD_VARIANT_FARM_ANIMALS)),
        Map.entry(Biomes.SNOWY_TAIGA, Set.of(BiomeTags.SPAWNS_COLD_VARIANT_FARM_ANIMALS)),
        Map.entry(Biomes.OLD_GROWTH_PINE_TAIGA, Set.of()),
        Map.entry(Biomes.OLD_GROWTH_SPRUCE_TAIGA, Set.of())
    );

    public ClientLevel() {
        super(createRegistries());
    }

    private static RegistryAccess createRegistries() {
        RegistryAccess access = new RegistryAccess();
        Registry<Biome> biomes = access.add(new Registry<>(Registries.BIOME, null));
        BIOME_TAGS.forEach((key, tags) -> biomes.register(key.identifier(), new Biome(), tags));
        addVariants(access.add(new Registry<>(Registries.CHICKEN_VARIANT, null)), "chicken",
            (adult, baby) -> new ChickenVariant(new ModelAndTexture<>(ChickenVariant.ModelType.NORMAL, adult), baby, SpawnPrioritySelectors.EMPTY));
        addVariants(access.add(new Registry<>(Registries.COW_VARIANT, null)), "cow",
            (adult, baby) -> new CowVariant(new ModelAndTexture<>(CowVariant.ModelType.NORMAL, adult), baby, SpawnPrioritySelectors.EMPTY));
        addVariants(access.add(new Registry<>(Registries.PIG_VARIANT, null)), "pig",
            (adult, baby) -> new PigVariant(new ModelAndTexture<>(PigVariant.ModelType.NORMAL, adult), baby, SpawnPrioritySelectors.EMPTY));
        access.add(new Registry<>(Registries.VILLAGER_TYPE, null))
            .register(VillagerType.PLAINS.identifier(), new VillagerType(), Set.of());
        access.add(new Registry<>(Registries.VILLAGER_PROFESSION, null))
            .register(VillagerProfession.NONE.identifier(), new VillagerProfession(), Set.of());
        return access;
    }

    /**
     * Each variant's textures are entity/<mob>/<mob>_<variant> and its _baby.
     */
    private static <T> void addVariants(Registry<T> registry, String mob,
                                        BiFunction<ClientAsset.ResourceTexture, ClientAsset.ResourceTexture, T> factory) {
        for (String variant : List.of("temperate", "warm", "cold")) {
            String texture = "entity/" + mob + "/" + mob + "_" + variant;
            registry.register(Identifier.withDefaultNamespace(variant), factory.apply(
                new ClientAsset.ResourceTexture(Identifier.withDefaultNamespace(texture)),
                new ClientAsset.ResourceTexture(Identifier.withDefaultNamespace(texture + "_baby"))), Set.of());
        }
    }
}
