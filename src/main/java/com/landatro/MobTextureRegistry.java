/*
 * Builds, once at class initialisation, a fixed catalogue of mobs whose textures changed, each
 * split into named groups and variants whose textures pair a modern texture path with an older
 * version string and that version's texture path. The static block calls mob() once per entry;
 * mob() flattens each mob's textures and indexes every texture path back to the mob, group and
 * variant that registered it. Lookups then work both by mob id (getMob, getTextures,
 * "mob:"-prefixed menu keys) and by texture path (getOwnersForTexture, getOldTexture), while
 * further helpers classify baby and default-variant textures and map variants to defaults.
 */
package com.landatro;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static state filled in by the static initialiser; the private constructor keeps it
 * from being instantiated.
 */
public final class MobTextureRegistry {

	public static final String CONFIG_PREFIX = "mob:";
	public static final String TEXTURE_PREFIX = "textures/";
	public static final String ENTITY_PREFIX = "entity/";
	private static final String V1_5_1 = "1.5.1";
	private static final String V1_12_2 = "1.12.2";
	private static final String V1_13_2 = "1.13.2";
	private static final String V26_2 = "26.2";
	/**
	 * Keyed by mob id in registration order, which getMenuEntries relies on; written only by mob()
	 * during class initialisation.
	 */
	private static final Map<String, MobEntry> CHANGED_MOBS = new LinkedHashMap<>();
	/**
	 * Keyed by modern texture path; each value is a list so that a path registered by more than
	 * one entry keeps every owner, in registration order.
	 */
	private static final Map<String, List<TextureOwner>> TEXTURE_OWNERS = new LinkedHashMap<>();
	/**
	 * Mobs for which getApplyAllTexture maps a variant texture to a default one; sheep is absent
	 * here but present in the baby set below.
	 */
	private static final Set<String> APPLY_ALL_INSTANCE_MOBS = Set.of("chicken", "cow", "pig", "wolf");
	private static final Set<String> APPLY_TO_BABY_MOBS = Set.of("chicken", "cow", "pig", "sheep", "wolf");

	static {
		// The maps above are declared before this block, so they already exist when these mob()
		// calls run; moving the block above them would make the first mob() call fail on a null
		// map.
		mob("cow", "Cow",
				group("all", "All Variants",
						variant("temperate", "Temperate",
								texture("entity/cow/cow_temperate", V1_12_2, "entity/cow/cow"),
								texture("entity/cow/cow_temperate_baby", V1_12_2, "entity/cow/cow")),
						variant("cold", "Cold",
								texture("entity/cow/cow_cold", V1_12_2, "entity/cow/cow"),
								texture("entity/cow/cow_cold_baby", V1_12_2, "entity/cow/cow")),
						variant("warm", "Warm",
								texture("entity/cow/cow_warm", V1_12_2, "entity/cow/cow"),
								texture("entity/cow/cow_warm_baby", V1_12_2, "entity/cow/cow"))));
		mob("pig", "Pig",
				group("all", "All Variants",
						variant("temperate", "Temperate",
								texture("entity/pig/pig_temperate", V1_12_2, "entity/pig/pig"),
								texture("entity/pig/pig_temperate_baby", V1_12_2, "entity/pig/pig")),
						variant("cold", "Cold",
								texture("entity/pig/pig_cold", V1_12_2, "entity/pig/pig"),
								texture("entity/pig/pig_cold_baby", V1_12_2, "entity/pig/pig")),
						variant("warm", "Warm",
								texture("entity/pig/pig_warm", V1_12_2, "entity/pig/pig"),
								texture("entity/pig/pig_warm_baby", V1_12_2, "entity/pig/pig"))));
		// The old chicken path is a single file shared by the adult and baby textures of every
		// variant.
		mob("chicken", "Chicken",
				group("all", "All Variants",
						variant("temperate", "Temperate",
								texture("entity/chicken/chicken_temperate", V1_12_2, "entity/chicken"),
								texture("entity/chicken/chicken_temperate_baby", V1_12_2, "entity/chicken")),
						variant("cold", "Cold",
								texture("entity/chicken/chicken_cold", V1_12_2, "entity/chicken"),
								texture("entity/chicken/chicken_cold_baby", V1_12_2, "entity/chicken")),
						variant("warm", "Warm",
								texture("entity/chicken/chicken_warm", V1_12_2, "entity/chicken"),
								texture("entity/chicken/chicken_warm_baby", V1_12_2, "entity/chicken"))));
		mob("sheep", "Sheep",
				group("base", "Base",
						variant("default", "Default",
								texture("entity/sheep/sheep", V1_12_2, "entity/sheep/sheep"),
								texture("entity/sheep/sheep_baby", V1_12_2, "entity/sheep/sheep"))),
				group("wool", "Wool",
						variant("default", "Default",
								texture("entity/sheep/sheep_wool", V1_12_2, "entity/sheep/sheep_fur"),
								texture("entity/sheep/sheep_wool_baby", V1_12_2, "entity/sheep/sheep_fur"))));
		// simple() wraps these textures in one "default" group holding one "default" variant.
		mob("zombie", "Zombie", simple(V1_5_1,
				texture("entity/zombie/zombie", V1_5_1, "mob/zombie"),
				texture("entity/zombie/zombie_baby", V1_5_1, "mob/zombie")));
		mob("zombie_villager", "Zombie Villager", simple(V1_5_1,
				texture("entity/zombie_villager/zombie_villager", V1_5_1, "mob/zombie_villager"),
				texture("entity/zombie_villager/zombie_villager_baby", V1_5_1, "mob/zombie_villager")));
		mob("skeleton", "Skeleton", simple(V1_5_1,
				texture("entity/skeleton/skeleton", V1_5_1, "mob/skeleton")));
		mob("wither_skeleton", "Wither Skeleton", simple(V1_5_1,
				texture("entity/skeleton/wither_skeleton", V1_5_1, "mob/skeleton_wither")));
		mob("spider", "Spider", simple(V1_5_1,
				texture("entity/spider/spider", V1_5_1, "mob/spider"),
				texture("entity/spider/spider_eyes", V1_5_1, "mob/spider_eyes")));
		mob("cave_spider", "Cave Spider", simple(V1_5_1,
				texture("entity/spider/cave_spider", V1_5_1, "mob/cavespider")));
		mob("blaze", "Blaze", simple(V1_12_2,
				texture("entity/blaze/blaze", V1_12_2, "entity/blaze")));
		mob("squid", "Squid", simple(V1_5_1,
				texture("entity/squid/squid", V1_5_1, "mob/squid"),
				texture("entity/squid/squid_baby", V1_5_1, "mob/squid")));
		mob("ghast", "Ghast", simple(V1_5_1,
				texture("entity/ghast/ghast", V1_5_1, "mob/ghast"),
				texture("entity/ghast/ghast_shooting", V1_5_1, "mob/ghast_fire")));
		mob("snow_golem", "Snow Golem", simple(V1_5_1,
				texture("entity/snow_golem/snow_golem", V1_5_1, "mob/snowman")));
		mob("iron_golem", "Iron Golem", simple(V1_5_1,
				texture("entity/iron_golem/iron_golem", V1_5_1, "mob/villager_golem")));
		mob("witch", "Witch", simple(V1_5_1,
				texture("entity/witch/witch", V1_5_1, "mob/villager/witch")));
		// The default variant carries collar textures; the coloured variants built by
		// wolfVariantTextures do not.
		mob("wolf", "Wolf",
				group("all", "All Variants",
						variant("default", "Default",
								texture("entity/wolf/wolf", V1_12_2, "entity/wolf/wolf"),
								texture("entity/wolf/wolf_baby", V1_12_2, "entity/wolf/wolf"),
								texture("entity/wolf/wolf_angry", V1_12_2, "entity/wolf/wolf_angry"),
								texture("entity/wolf/wolf_angry_baby", V1_12_2, "entity/wolf/wolf_angry"),
								texture("entity/wolf/wolf_tame", V1_12_2, "entity/wolf/wolf_tame"),
								texture("entity/wolf/wolf_tame_baby", V1_12_2, "entity/wolf/wolf_tame"),
								texture("entity/wolf/wolf_collar", V1_12_2, "entity/wolf/wolf_collar"),
								texture("entity/wolf/wolf_collar_baby", V1_12_2, "entity/wolf/wolf_collar")),
						variant("ashen", "Ashen", wolfVariantTextures("ashen")),
						variant("black", "Black", wolfVariantTextures("black")),
						variant("chestnut", "Chestnut", wolfVariantTextures("chestnut")),
						variant("rusty", "Rusty", wolfVariantTextures("rusty")),
						variant("snowy", "Snowy", wolfVariantTextures("snowy")),
						variant("spotted", "Spotted", wolfVariantTextures("spotted")),
						variant("striped", "Striped", wolfVariantTextures("striped")),
						variant("woods", "Woods", wolfVariantTextures("woods"))));
		mob("ocelot", "Ocelot", simple(V1_5_1,
				texture("entity/cat/ocelot", V1_5_1, "mob/ozelot"),
				texture("entity/cat/ocelot_baby", V1_5_1, "mob/ozelot")));
		// Each cat variant takes its old path explicitly, since those old names do not follow the
		// variant id.
		mob("cat", "Cat",
				group("all", "All Variants",
						catVariant("black", "Black", "mob/cat_black"),
						catVariant("red", "Red", "mob/cat_red"),
						catVariant("siamese", "Siamese", "mob/cat_siamese")));
		mob("mooshroom", "Mooshroom",
				group("all", "All Variants",
						variant("red", "Red",
								texture("entity/cow/mooshroom_red", V1_5_1, "mob/redcow"),
								texture("entity/cow/mooshroom_red_baby", V1_5_1, "mob/redcow"))));
		mob("horse", "Horse",
				group("all", "All Variants",
						horseVariant("white", "White"),
						horseVariant("creamy", "Creamy"),
						horseVariant("chestnut", "Chestnut"),
						horseVariant("brown", "Brown"),
						horseVariant("black", "Black"),
						horseVariant("gray", "Gray"),
						horseVariant("darkbrown", "Dark Brown")));
		mob("donkey", "Donkey", simple(V1_13_2,
				texture("entity/horse/donkey", V1_13_2, "entity/horse/donkey"),
				texture("entity/horse/donkey_baby", V1_13_2, "entity/horse/donkey")));
		mob("mule", "Mule", simple(V1_13_2,
				texture("entity/horse/mule", V1_13_2, "entity/horse/mule"),
				texture("entity/horse/mule_baby", V1_13_2, "entity/horse/mule")));
		mob("skeleton_horse", "Skeleton Horse", simple(V1_13_2,
				texture("entity/horse/horse_skeleton", V1_13_2, "entity/horse/horse_skeleton"),
				texture("entity/horse/horse_skeleton_baby", V1_13_2, "entity/horse/horse_skeleton")));
		mob("zombie_horse", "Zombie Horse", simple(V1_13_2,
				texture("entity/horse/horse_zombie", V1_13_2, "entity/horse/horse_zombie"),
				texture("entity/horse/horse_zombie_baby", V1_13_2, "entity/horse/horse_zombie")));
		mob("rabbit", "Rabbit",
				group("all", "All Variants",
						rabbitVariant("brown", "Brown"),
						rabbitVariant("white", "White"),
						rabbitVariant("black", "Black"),
						rabbitVariant("gold", "Gold"),
						rabbitVariant("salt", "Salt"),
						rabbitVariant("white_splotched", "White Splotched"),
						rabbitVariant("toast", "Toast"),
						rabbitVariant("caerbannog", "Killer Bunny")));
		mob("llama", "Llama",
				group("all", "All Variants",
						llamaVariant("white", "White"),
						llamaVariant("creamy", "Creamy"),
						llamaVariant("brown", "Brown"),
						llamaVariant("gray", "Gray")));
		mob("parrot", "Parrot",
				group("all", "All Variants",
						parrotVariant("red_blue", "Red Blue"),
						parrotVariant("blue", "Blue"),
						parrotVariant("green", "Green"),
						parrotVariant("yellow_blue", "Yellow Blue"),
						parrotVariant("grey", "Gray")));
		mob("guardian", "Guardian", simple(V1_12_2,
				texture("entity/guardian/guardian", V1_12_2, "entity/guardian")));
		mob("elder_guardian", "Elder Guardian", simple(V1_12_2,
				texture("entity/guardian/guardian_elder", V1_12_2, "entity/guardian_elder")));
		mob("zombified_piglin", "Zombified Piglin", simple(V1_13_2,
				texture("entity/piglin/zombified_piglin", V1_13_2, "entity/zombie_pigman"),
				texture("entity/piglin/zombified_piglin_baby", V1_13_2, "entity/zombie_pigman")));
		mob("evoker", "Evoker", simple(V1_13_2,
				texture("entity/illager/evoker", V1_13_2, "entity/illager/evoker")));
		mob("vindicator", "Vindicator", simple(V1_13_2,
				texture("entity/illager/vindicator", V1_13_2, "entity/illager/vindicator")));
		mob("illusioner", "Illusioner", simple(V1_13_2,
				texture("entity/illager/illusioner", V1_13_2, "entity/illager/illusioner")));
		mob("phantom", "Phantom", simple(V1_13_2,
				texture("entity/phantom/phantom", V1_13_2, "entity/phantom")));
		mob("dolphin", "Dolphin", simple(V1_13_2,
				texture("entity/dolphin/dolphin", V1_13_2, "entity/dolphin"),
				texture("entity/dolphin/dolphin_baby", V1_13_2, "entity/dolphin")));
		mob("turtle", "Turtle", simple(V1_13_2,
				texture("entity/turtle/turtle", V1_13_2, "entity/turtle/big_sea_turtle"),
				texture("entity/turtle/turtle_baby", V1_13_2, "entity/turtle/big_sea_turtle")));
		mob("wither", "Wither", simple(V1_5_1,
				texture("entity/wither/wither", V1_5_1, "mob/wither"),
				texture("entity/wither/wither_invulnerable", V1_5_1, "mob/wither_invul"),
				texture("entity/wither/wither_armor", V1_5_1, "armor/witherarmor")));
		mob("polar_bear", "Polar Bear", simple(V1_12_2,
				texture("entity/bear/polarbear", V1_12_2, "entity/bear/polarbear"),
				texture("entity/bear/polarbear_baby", V1_12_2, "entity/bear/polarbear")));
		mob("stray", "Stray", simple(V1_12_2,
				texture("entity/skeleton/stray", V1_12_2, "entity/skeleton/stray"),
				texture("entity/skeleton/stray_overlay", V1_12_2, "entity/skeleton/stray_overlay")));
		mob("husk", "Husk", simple(V1_12_2,
				texture("entity/zombie/husk", V1_12_2, "entity/zombie/husk"),
				texture("entity/zombie/husk_baby", V1_12_2, "entity/zombie/husk")));
		mob("drowned", "Drowned", simple(V1_13_2,
				texture("entity/zombie/drowned", V1_13_2, "entity/zombie/drowned"),
				texture("entity/zombie/drowned_baby", V1_13_2, "entity/zombie/drowned"),
				texture("entity/zombie/drowned_outer_layer", V1_13_2, "entity/zombie/drowned_outer_layer"),
				texture("entity/zombie/drowned_outer_layer_baby", V1_13_2, "entity/zombie/drowned_outer_layer")));
	}

	private MobTextureRegistry() {
	}

	public static Map<String, MobEntry> getChangedMobs() {
		// Unmodifiable snapshot; Map.copyOf does not keep registration order, so callers that need
		// the menu order should use getMenuEntries.
		return Map.copyOf(CHANGED_MOBS);
	}

	public static List<String> getMenuEntries() {
		// Follows CHANGED_MOBS insertion order, so the list starts "mob:cow", "mob:pig",
		// "mob:chicken".
		return CHANGED_MOBS.keySet().stream().map(MobTextureRegistry::toConfigKey).toList();
	}

	public static String toConfigKey(String mobId) {
		return CONFIG_PREFIX + mobId;
	}

	public static boolean isMobKey(String key) {
		// True only for a prefixed key naming a registered mob: "mob:cow" is true, while "cow",
		// "mob:unknown" and null are false.
		return key != null && key.startsWith(CONFIG_PREFIX) && containsMob(fromConfigKey(key));
	}

	public static String fromConfigKey(String key) {
		// Keys without the prefix, including null, come back unchanged, so "mob:wolf" gives "wolf"
		// and "wolf" also gives "wolf".
		if (key != null && key.startsWith(CONFIG_PREFIX)) {
			return key.substring(CONFIG_PREFIX.length());
		}
		return key;
	}

	public static String getDisplayNameForKey(String key) {
		// Falls back to the key as given, so "mob:unknown" stays "mob:unknown" while "mob:cow"
		// gives "Cow".
		MobEntry mob = getMob(fromConfigKey(key));
		return mob == null ? key : mob.displayName();
	}

	public static MobEntry getMob(String mobId) {
		return CHANGED_MOBS.get(mobId);
	}

	public static boolean containsMob(String mobId) {
		return CHANGED_MOBS.containsKey(mobId);
	}

	public static boolean supportsApplyToAllInstances(String mobId) {
		return APPLY_ALL_INSTANCE_MOBS.contains(mobId);
	}

	public static boolean supportsApplyToBabies(String mobId) {
		// Includes sheep, which has no apply-all mapping in getApplyAllTexture.
		return APPLY_TO_BABY_MOBS.contains(mobId);
	}

	public static boolean isBabyTexture(String texture) {
		// Matches on the suffix only, so "entity/wolf/wolf_angry_baby" counts as a baby texture
		// and null does not.
		return texture != null && texture.endsWith("_baby");
	}

	public static boolean isDefaultVariantTexture(String mobId, String texture) {
		// Mobs outside the four listed treat every texture as default; mobId must be non-null
		// because switching on null throws NullPointerException, and texture must be non-null for
		// the listed mobs.
		return switch (mobId) {
			case "cow" -> texture.equals("entity/cow/cow_temperate")
					|| texture.equals("entity/cow/cow_temperate_baby");
			case "pig" -> texture.equals("entity/pig/pig_temperate")
					|| texture.equals("entity/pig/pig_temperate_baby");
			case "chicken" -> texture.equals("entity/chicken/chicken_temperate")
					|| texture.equals("entity/chicken/chicken_temperate_baby");
			case "wolf" -> texture.equals("entity/wolf/wolf")
					|| texture.equals("entity/wolf/wolf_baby")
					|| texture.equals("entity/wolf/wolf_angry")
					|| texture.equals("entity/wolf/wolf_angry_baby")
					|| texture.equals("entity/wolf/wolf_tame")
					|| texture.equals("entity/wolf/wolf_tame_baby")
					|| texture.equals("entity/wolf/wolf_collar")
					|| texture.equals("entity/wolf/wolf_collar_baby");
			default -> true;
		};
	}

	public static String getApplyAllTexture(String mobId, String texture) {
		return switch (mobId) {
			// Collapses any variant to the temperate texture of the same age, e.g.
			// "entity/cow/cow_cold_baby" gives "entity/cow/cow_temperate_baby"; unlisted mobs get
			// the texture back unchanged.
			case "cow" -> texture.endsWith("_baby")
					? "entity/cow/cow_temperate_baby"
					: "entity/cow/cow_temperate";
			case "pig" -> texture.endsWith("_baby")
					? "entity/pig/pig_temperate_baby"
					: "entity/pig/pig_temperate";
			case "chicken" -> texture.endsWith("_baby")
					? "entity/chicken/chicken_temperate_baby"
					: "entity/chicken/chicken_temperate";
			case "wolf" -> getApplyAllWolfTexture(texture);
			default -> texture;
		};
	}

	// Maps any wolf variant texture to the default wolf texture with the same state and age.
	private static String getApplyAllWolfTexture(String texture) {
		// Example: "entity/wolf/wolf_ashen_angry_baby" is stripped to
		// "entity/wolf/wolf_ashen_angry", picks up the "_angry" suffix and yields
		// "entity/wolf/wolf_angry_baby"; "entity/wolf/wolf_ashen" yields "entity/wolf/wolf".
		boolean baby = texture.endsWith("_baby");
		// The "_baby" suffix is removed first so that the state checks below see the end of the
		// adult name.
		String adultTexture = baby ? texture.substring(0, texture.length() - "_baby".length()) : texture;
		String suffix = "";

		if (adultTexture.endsWith("_angry")) {
			suffix = "_angry";
		} else if (adultTexture.endsWith("_tame")) {
			suffix = "_tame";
		} else if (adultTexture.endsWith("_collar")) {
			suffix = "_collar";
		}

		return "entity/wolf/wolf" + suffix + (baby ? "_baby" : "");
	}

	public static List<TextureOwner> getOwnersForTexture(String texturePath) {
		// Unregistered paths get an empty list rather than null.
		return TEXTURE_OWNERS.getOrDefault(texturePath, List.of());
	}

	public static List<MobTexture> getTextures(String mobId) {
		MobEntry mob = CHANGED_MOBS.get(mobId);
		// Unknown ids yield an empty list; known ones return the flattened, unmodifiable list
		// built by mob().
		if (mob == null) {
			return List.of();
		}

		return mob.textures();
	}

	public static String getOldTexture(String texturePath, String oldVersion) {
		// The first owner, in registration order, whose old version matches wins, e.g.
		// "entity/cow/cow_cold" with "1.12.2" gives "entity/cow/cow".
		for (TextureOwner owner : getOwnersForTexture(texturePath)) {
			if (owner.texture().oldVersion().equals(oldVersion)) {
				return owner.texture().oldTexture();
			}
		}

		// Falls back to the modern path when no owner matches, so the same cow path with "1.5.1"
		// comes back unchanged.
		return texturePath;
	}

	public static String textureResourcePath(String texturePath) {
		// For example, "entity/cow/cow" becomes "textures/entity/cow/cow.png".
		return TEXTURE_PREFIX + texturePath + ".png";
	}

	/**
	 * Registers one mob by walking groups, then variants, in order, appending their textures to a
	 * flat list and recording an owner for each texture path before storing the entry; a second
	 * call with the same id replaces the map entry, but the owners from the earlier call remain.
	 */
	private static void mob(String id, String displayName, MobTextureGroup... groups) {
		List<MobTexture> textures = new ArrayList<>();

		for (MobTextureGroup group : groups) {
			for (MobVariant variant : group.variants()) {
				textures.addAll(variant.textures());

				for (MobTexture texture : variant.textures()) {
					TEXTURE_OWNERS.computeIfAbsent(texture.texture(), key -> new ArrayList<>())
							.add(new TextureOwner(id, group.id(), variant.id(), texture));
				}
			}
		}

		// List.of rejects null groups, and both lists handed to MobEntry are unmodifiable.
		CHANGED_MOBS.put(id, new MobEntry(id, displayName, List.of(groups), List.copyOf(textures)));
	}

	private static MobTextureGroup simple(String oldVersion, MobTexture... textures) {
		return group("default", "Default", variant("default", "Default", textures));
	}

	private static MobTextureGroup group(String id, String displayName, MobVariant... variants) {
		return new MobTextureGroup(id, displayName, List.of(variants));
	}

	private static MobVariant variant(String id, String displayName, MobTexture... textures) {
		// Varargs form; List.of makes an unmodifiable list and rejects null textures.
		return new MobVariant(id, displayName, List.of(textures));
	}

	private static MobVariant variant(String id, String displayName, List<MobTexture> textures) {
		// List form for prebuilt lists such as wolfVariantTextures; List.copyOf gives an
		// unmodifiable copy.
		return new MobVariant(id, displayName, List.copyOf(textures));
	}

	private static MobTexture texture(String modernTexture, String oldVersion, String oldTexture) {
		return new MobTexture(modernTexture, oldVersion, oldTexture);
	}

	private static MobVariant samePathVariant(String oldVersion, String id, String displayName, String texture) {
		// One texture whose old path equals its modern path, for names that did not change.
		return variant(id, displayName, texture(texture, oldVersion, texture));
	}

	private static MobVariant horseVariant(String id, String displayName) {
		// For "white" this gives "entity/horse/horse_white" and "entity/horse/horse_white_baby",
		// both mapped to the adult path for 1.13.2.
		String texture = "entity/horse/horse_" + id;
		return variant(id, displayName,
				texture(texture, V1_13_2, texture),
				texture(texture + "_baby", V1_13_2, texture));
	}

	private static MobVariant parrotVariant(String id, String displayName) {
		String texture = "entity/parrot/parrot_" + id;
		return samePathVariant(V1_12_2, id, displayName, texture);
	}

	private static MobVariant rabbitVariant(String id, String displayName) {
		// Old paths drop the "rabbit_" prefix, so "brown" maps "entity/rabbit/rabbit_brown" to
		// "entity/rabbit/brown", and the baby texture shares that old path.
		return variant(id, displayName,
				texture("entity/rabbit/rabbit_" + id, V1_13_2, "entity/rabbit/" + id),
				texture("entity/rabbit/rabbit_" + id + "_baby", V1_13_2, "entity/rabbit/" + id));
	}

	private static MobVariant llamaVariant(String id, String displayName) {
		// Same pattern as rabbits: "white" maps "entity/llama/llama_white" and its baby texture to
		// "entity/llama/white".
		return variant(id, displayName,
				texture("entity/llama/llama_" + id, V1_13_2, "entity/llama/" + id),
				texture("entity/llama/llama_" + id + "_baby", V1_13_2, "entity/llama/" + id));
	}

	private static MobVariant catVariant(String id, String displayName, String oldTexture) {
		return variant(id, displayName,
				texture("entity/cat/cat_" + id, V1_5_1, oldTexture),
				texture("entity/cat/cat_" + id + "_baby", V1_5_1, oldTexture));
	}

	/**
	 * Six textures per colour cover plain, angry and tame in adult and baby form, each mapped to
	 * the default wolf texture of the same state.
	 */
	private static List<MobTexture> wolfVariantTextures(String variant) {
		return List.of(
				texture("entity/wolf/wolf_" + variant, V1_12_2, "entity/wolf/wolf"),
				texture("entity/wolf/wolf_" + variant + "_baby", V1_12_2, "entity/wolf/wolf"),
				texture("entity/wolf/wolf_" + variant + "_angry", V1_12_2, "entity/wolf/wolf_angry"),
				texture("entity/wolf/wolf_" + variant + "_angry_baby", V1_12_2, "entity/wolf/wolf_angry"),
				texture("entity/wolf/wolf_" + variant + "_tame", V1_12_2, "entity/wolf/wolf_tame"),
				texture("entity/wolf/wolf_" + variant + "_tame_baby", V1_12_2, "entity/wolf/wolf_tame")
		);
	}

	/**
	 * textures is the flattened list of every texture across all groups and variants, in
	 * registration order.
	 */
	public record MobEntry(
			String id,
			String displayName,
			List<MobTextureGroup> groups,
			List<MobTexture> textures
	) {
	}

	public record MobTextureGroup(
			String id,
			String displayName,
			List<MobVariant> variants
	) {
	}

	public record MobVariant(
			String id,
			String displayName,
			List<MobTexture> textures
	) {
	}

	/**
	 * texture is the modern path; oldTexture is the path that corresponds to it for oldVersion.
	 */
	public record MobTexture(String texture, String oldVersion, String oldTexture) {
	}

	/**
	 * Back-reference from a texture path to the mob, group and variant that registered it, as
	 * stored in TEXTURE_OWNERS.
	 */
	public record TextureOwner(String mobId, String groupId, String variantId, MobTexture texture) {
	}
}
