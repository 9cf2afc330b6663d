/*
 * Rewrites chicken, cow, pig and wolf render states according to per-mob ConfigManager settings
 * keyed by MobTextureRegistry config keys. In apply-all mode chickens, cows and pigs are forced to
 * the temperate registry variant; in default-only mode chickens instead get the variant their
 * current biome would spawn. Wolves get a texture identifier built from a biome-derived variant
 * name and their tame, angry and baby state. Registry lookups need a loaded client level, and
 * without one the chicken, cow and pig variants stay as they were.
 */
package com.landatro.client;

import com.landatro.ConfigManager;
import com.landatro.MobTextureRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.client.renderer.entity.state.CowRenderState;
import net.minecraft.client.renderer.entity.state.PigRenderState;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.chicken.ChickenVariant;
import net.minecraft.world.entity.animal.chicken.ChickenVariants;
import net.minecraft.world.entity.animal.cow.CowVariant;
import net.minecraft.world.entity.animal.cow.CowVariants;
import net.minecraft.world.entity.animal.pig.PigVariant;
import net.minecraft.world.entity.animal.pig.PigVariants;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class MobVariantRenderOverrides {
	private static final String CHICKEN_KEY = MobTextureRegistry.toConfigKey("chicken");
	private static final String COW_KEY = MobTextureRegistry.toConfigKey("cow");
	private static final String PIG_KEY = MobTextureRegistry.toConfigKey("pig");
	private static final String WOLF_KEY = MobTextureRegistry.toConfigKey("wolf");

	private MobVariantRenderOverrides() {
	}

	public static void applyChicken(Chicken chicken, ChickenRenderState state) {
		// Apply-all mode takes priority and returns; default-only mode is checked only when it is
		// off.
		if (ConfigManager.shouldApplyAllMobVariants(CHICKEN_KEY, state.isBaby)) {
			ChickenVariant variant = getRegistryValue(Registries.CHICKEN_VARIANT, ChickenVariants.TEMPERATE);
			if (variant != null) {
				state.variant = variant;
			}
			return;
		}

		if (!ConfigManager.shouldApplyDefaultMobVariantOnly(CHICKEN_KEY, state.isBaby)) {
			return;
		}

		ChickenVariant variant = getChickenVariantForBiome(chicken);
		if (variant != null) {
			state.variant = variant;
		}
	}

	public static void applyCow(CowRenderState state) {
		if (!ConfigManager.shouldApplyAllMobVariants(COW_KEY, state.isBaby)) {
			return;
		}

		CowVariant variant = getRegistryValue(Registries.COW_VARIANT, CowVariants.TEMPERATE);
		if (variant != null) {
			state.variant = variant;
		}
	}

	public static void applyPig(PigRenderState state) {
		if (!ConfigManager.shouldApplyAllMobVariants(PIG_KEY, state.isBaby)) {
			return;
		}

		PigVariant variant = getRegistryValue(Registries.PIG_VARIANT, PigVariants.TEMPERATE);
		if (variant != null) {
			state.variant = variant;
		}
	}

	public static void applyWolf(Wolf wolf, WolfRenderState state) {
		// A null wolf is skipped; apply-to-all replaces the biome lookup with the plain texture.
		if (wolf == null || !ConfigManager.shouldApplyMobVariantOverride(WOLF_KEY, wolf.isBaby())) {
			return;
		}

		// An empty variant adds no suffix, giving the plain wolf texture name.
		String variant = ConfigManager.getApplyToAllInstances(WOLF_KEY) ? "" : getWolfVariantForBiome(wolf);

		state.texture = wolfTextureId(variant, wolf);
	}

	private static ChickenVariant getChickenVariantForBiome(Chicken chicken) {
		if (chicken == null) {
			return null;
		}

		ResourceKey<ChickenVariant> variant = ChickenVariants.TEMPERATE;
		Holder<Biome> biome = chicken.level().getBiome(chicken.blockPosition());
		// Warm is checked before cold, so a biome tagged with both gives the warm variant, and any
		// other biome keeps temperate.
		if (biome.is(BiomeTags.SPAWNS_WARM_VARIANT_FARM_ANIMALS)) {
			variant = ChickenVariants.WARM;
		} else if (biome.is(BiomeTags.SPAWNS_COLD_VARIANT_FARM_ANIMALS)) {
			variant = ChickenVariants.COLD;
		}

		return getRegistryValue(Registries.CHICKEN_VARIANT, variant);
	}

	private static String getWolfVariantForBiome(Wolf wolf) {
		// The first match wins, with the savanna, badlands and jungle tags tried before the
		// specific biomes.
		Holder<Biome> biome = wolf.level().getBiome(wolf.blockPosition());
		if (biome.is(BiomeTags.IS_SAVANNA)) {
			return "spotted";
		}

		if (biome.is(BiomeTags.IS_BADLANDS)) {
			return "striped";
		}

		if (biome.is(BiomeTags.IS_JUNGLE)) {
			return "rusty";
		}

		if (biome.is(Biomes.GROVE)) {
			return "snowy";
		}

		if (biome.is(Biomes.SNOWY_TAIGA)) {
			return "ashen";
		}

		if (biome.is(Biomes.OLD_GROWTH_PINE_TAIGA)) {
			return "black";
		}

		if (biome.is(Biomes.OLD_GROWTH_SPRUCE_TAIGA)) {
			return "chestnut";
		}

		if (biome.is(Biomes.FOREST)) {
			return "woods";
		}

		// Unmatched biomes give an empty name and therefore the plain texture.
		return "";
	}

	private static Identifier wolfTextureId(String variant, Wolf wolf) {
		// For example variant "rusty" on a tame baby yields
		// textures/entity/wolf/wolf_rusty_tame_baby.png; tame takes precedence over angry, so a
		// tame wolf never gets the angry suffix.
		StringBuilder path = new StringBuilder("textures/entity/wolf/wolf");
		if (variant != null && !variant.isBlank()) {
			path.append("_").append(variant);
		}

		if (wolf.isTame()) {
			path.append("_tame");
		} else if (wolf.isAngry()) {
			path.append("_angry");
		}

		if (wolf.isBaby()) {
			path.append("_baby");
		}

		path.append(".png");
		return Identifier.fromNamespaceAndPath("minecraft", path.toString());
	}

	/**
	 * Returns null only when no level is loaded; with a level, a missing registry or key throws
	 * from the lookup calls.
	 */
	private static <T> T getRegistryValue(ResourceKey<? extends Registry<T>> registryKey, ResourceKey<T> valueKey) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.level == null) {
			return null;
		}

		return minecraft.level.registryAccess().lookupOrThrow(registryKey).getValueOrThrow(valueKey);
	}
}
