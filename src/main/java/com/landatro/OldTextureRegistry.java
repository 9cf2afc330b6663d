/*
 * Builds, once at class load, a static lookup of block and item names that changed between game
 * versions, the textures each one uses, and the older name that each block, item or texture had at
 * a given version string. The static initializer calls small registration helpers. Each helper
 * comes down to put, putTextures, putRename and additions to the two item-texture sets, and
 * together they fill the five collections. No method here writes to those collections after the
 * initializer. Callers use getOldName for a version-specific name, getTextures and
 * getBlocksForTexture for the forward and reverse texture links, and isItemTexture or
 * isPreviewOnlyTexture to classify a texture. Within one block's registration, put must come
 * before any explicit texture list, because the list call overwrites the single-texture default
 * that put sets.
 */
package com.landatro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state lives in static collections that the static initializer below fills. The fields are
 * declared before that initializer, so Java has created them by the time it runs. Every public
 * method only reads one of them.
 */
public class OldTextureRegistry {
    /**
     * Version strings are used only as the exact suffix of rename keys. A caller must pass
     * "1.12.2" spelled exactly this way to getOldName. No ordering or range between versions is
     * applied anywhere here.
     */
    private static final String V1_12_2 = "1.12.2";
    private static final String V1_13_2 = "1.13.2";
    /**
     * The sixteen color prefixes used to build stained glass names. Only light_gray takes a
     * different old spelling, which oldColor supplies.
     */
    private static final String[] COLORS = {
            "white", "orange", "magenta", "light_blue",
            "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue",
            "brown", "green", "red", "black"
    };
    /**
     * Maps each registered block or item name to the version string it was registered under. As a
     * LinkedHashMap it iterates in registration order, and putting an existing name again replaces
     * its version but keeps its first position. It is the only collection exposed directly and is
     * mutable.
     */
    public static final Map<String, String> CHANGED_BLOCKS = new LinkedHashMap<>();
    /**
     * Keys are the modern name, a colon and a version, e.g. "oak_planks:1.5.1" -> "wood". Several
     * keys can share one value: all four log tops map to "tree_top" at 1.5.1.
     */
    private static final Map<String, String> OLD_NAMES = new HashMap<>();
    /**
     * Maps a block or item name to its ordered texture list. The lists are immutable List.of
     * copies, and a later putTextures call for the same name replaces the earlier list.
     */
    private static final Map<String, List<String>> BLOCK_TEXTURES = new HashMap<>();
    /**
     * Reverse of BLOCK_TEXTURES: maps a texture name to the blocks registered with it, in
     * registration order. These lists are only appended to and never replaced. So snow_block stays
     * under "snow_block" from its put call and is also listed under "snow" from its explicit list.
     */
    private static final Map<String, List<String>> TEXTURE_BLOCKS = new HashMap<>();
    /**
     * Holds the names from putItem plus every texture passed to putItemTextures. The key given to
     * putItemTextures is not added unless it also appears as a texture. So "wheat" is here because
     * of wheat_item, while "wheat_item" is not.
     */
    private static final Set<String> ITEM_TEXTURES = new HashSet<>();
    /**
     * A subset of ITEM_TEXTURES. Its only writer is putItemPreviewTexture, which is used once, for
     * flower_pot_item_preview.
     */
    private static final Set<String> PREVIEW_ONLY_TEXTURES = new HashSet<>();

    static {
        // put gives the name itself as its only texture. Blocks whose textures differ get a
        // putTextures call after it. putRename entries record the older name for that exact
        // version only.
        put("stone", "1.5.1");
        put("cobblestone", "1.5.1");
        // The rename is keyed on the texture "cobblestone". getOldName("cobblestone", "1.5.1")
        // yields "stonebrick", and any other version yields "cobblestone".
        putRename("cobblestone", "1.5.1", "stonebrick");
        put("diorite", V1_12_2);
        putRename("diorite", V1_12_2, "stone_diorite");
        put("granite", V1_12_2);
        putRename("granite", V1_12_2, "stone_granite");
        put("andesite", V1_12_2);
        putRename("andesite", V1_12_2, "stone_andesite");
        put("bedrock", "1.5.1");
        put("clay", "1.5.1");
        put("dirt", "1.5.1");
        put("glass", "1.5.1");
        put("gravel", "1.5.1");
        put("ice", "1.5.1");
        put("obsidian", "1.5.1");
        put("sand", "1.5.1");
        put("sandstone", "1.5.1");
        // This call must follow put: it replaces the one-element [sandstone] list with three
        // faces. The rename on the next line applies to the texture "sandstone", which is the
        // first face in that list.
        putTextures("sandstone", "sandstone", "sandstone_top", "sandstone_bottom");
        putRename("sandstone", "1.5.1", "sandstone_side");
        put("sponge", "1.5.1");
        put("ladder", "1.5.1");
        put("lever", "1.5.1");
        put("torch", "1.5.1");
        put("vine", "1.5.1");
        put("fern", "1.5.1");
        put("oak_planks", "1.5.1");
        putRename("oak_planks", "1.5.1", "wood");
        put("spruce_planks", "1.5.1");
        putRename("spruce_planks", "1.5.1", "wood_spruce");
        put("birch_planks", "1.5.1");
        putRename("birch_planks", "1.5.1", "wood_birch");
        put("jungle_planks", "1.5.1");
        putRename("jungle_planks", "1.5.1", "wood_jungle");
        put("oak_log", "1.5.1");
        putTextures("oak_log", "oak_log", "oak_log_top");
        putRename("oak_log", "1.5.1", "tree_side");
        // Renames go by texture, not by block. oak_log_top through jungle_log_top all resolve to
        // the same old texture "tree_top" at 1.5.1.
        putRename("oak_log_top", "1.5.1", "tree_top");
        put("spruce_log", "1.5.1");
        putTextures("spruce_log", "spruce_log", "spruce_log_top");
        putRename("spruce_log", "1.5.1", "tree_spruce");
        putRename("spruce_log_top", "1.5.1", "tree_top");
        put("birch_log", "1.5.1");
        putTextures("birch_log", "birch_log", "birch_log_top");
        putRename("birch_log", "1.5.1", "tree_birch");
        putRename("birch_log_top", "1.5.1", "tree_top");
        put("jungle_log", "1.5.1");
        putTextures("jungle_log", "jungle_log", "jungle_log_top");
        putRename("jungle_log", "1.5.1", "tree_jungle");
        putRename("jungle_log_top", "1.5.1", "tree_top");
        put("oak_leaves", "1.5.1");
        putRename("oak_leaves", "1.5.1", "leaves");
        put("spruce_leaves", "1.5.1");
        putRename("spruce_leaves", "1.5.1", "leaves_spruce");
        put("birch_leaves", "1.5.1");
        putRename("birch_leaves", "1.5.1", "leaves");
        put("jungle_leaves", "1.5.1");
        putRename("jungle_leaves", "1.5.1", "leaves_jungle");
        put("grass_block", "1.5.1");
        putTextures("grass_block", "grass_block_top", "grass_block_side", "grass_block_side_overlay");
        putRename("grass_block_top", "1.5.1", "grass_top");
        putRename("grass_block_side", "1.5.1", "grass_side");
        putRename("grass_block_side_overlay", "1.5.1", "grass_side_overlay");
        put("bookshelf", "1.5.1");
        // A texture list can name other registered blocks. Looking up the texture oak_planks at
        // 1.5.1 yields "wood", and TEXTURE_BLOCKS["oak_planks"] lists both oak_planks and
        // bookshelf.
        putTextures("bookshelf", "bookshelf", "oak_planks");
        put("beacon", "1.5.1");
        putTextures("beacon", "beacon", "glass", "obsidian");
        put("cactus", "1.5.1");
        putTextures("cactus", "cactus_side", "cactus_top", "cactus_bottom");
        put("cake", "1.5.1");
        putTextures("cake", "cake_top", "cake_side", "cake_inner", "cake_bottom");
        put("cauldron", "1.5.1");
        putTextures("cauldron", "cauldron_side", "cauldron_top", "cauldron_inner", "cauldron_bottom");
        put("melon", "1.5.1");
        putTextures("melon", "melon_side", "melon_top");
        put("pumpkin", "1.5.1");
        putTextures("pumpkin", "pumpkin_side", "pumpkin_top");
        put("tnt", "1.5.1");
        putTextures("tnt", "tnt_side", "tnt_top", "tnt_bottom");
        put("dispenser", "1.5.1");
        putTextures("dispenser", "dispenser_front", "dispenser_front_vertical", "furnace_side", "furnace_top");
        put("dropper", "1.5.1");
        putTextures("dropper", "dropper_front", "dropper_front_vertical", "furnace_side", "furnace_top");
        put("snow_block", "1.5.1");
        // The texture "snow" has no rename, so getOldName returns "snow" for it at every version.
        putTextures("snow_block", "snow");
        put("redstone_lamp", "1.5.1");
        putTextures("redstone_lamp", "redstone_lamp", "redstone_lamp_on");
        putRename("redstone_lamp", "1.5.1", "redstoneLight");
        putRename("redstone_lamp_on", "1.5.1", "redstoneLight_lit");
        put("gold_block", "1.5.1");
        putRename("gold_block", "1.5.1", "blockGold");
        put("diamond_block", "1.5.1");
        putRename("diamond_block", "1.5.1", "blockDiamond");
        put("iron_block", "1.5.1");
        putRename("iron_block", "1.5.1", "blockIron");
        put("emerald_block", "1.5.1");
        putRename("emerald_block", "1.5.1", "blockEmerald");
        put("lapis_block", "1.5.1");
        putRename("lapis_block", "1.5.1", "blockLapis");
        put("redstone_block", "1.5.1");
        putRename("redstone_block", "1.5.1", "blockRedstone");
        put("coal_ore", "1.5.1");
        putRename("coal_ore", "1.5.1", "oreCoal");
        put("diamond_ore", "1.5.1");
        putRename("diamond_ore", "1.5.1", "oreDiamond");
        put("gold_ore", "1.5.1");
        putRename("gold_ore", "1.5.1", "oreGold");
        put("iron_ore", "1.5.1");
        putRename("iron_ore", "1.5.1", "oreIron");
        put("emerald_ore", "1.5.1");
        putRename("emerald_ore", "1.5.1", "oreEmerald");
        put("lapis_ore", "1.5.1");
        putRename("lapis_ore", "1.5.1", "oreLapis");
        put("redstone_ore", "1.5.1");
        putRename("redstone_ore", "1.5.1", "oreRedstone");
        put("infested_stone", "1.5.1");
        putTextures("infested_stone", "infested_stone");
        // At 1.5.1 the infested_stone texture resolves to the old name "stone", the same name the
        // stone block keeps.
        putRename("infested_stone", "1.5.1", "stone");
        put("smooth_sandstone", "1.5.1");
        // Uses only sandstone's top texture; smooth_red_sandstone below does the same with
        // red_sandstone_top.
        putTextures("smooth_sandstone", "sandstone_top");

        // Items go into CHANGED_BLOCKS and BLOCK_TEXTURES exactly like blocks. putItem also marks
        // the item name as an item texture.
        putItem("apple", "1.5.1");
        putItemRename("golden_apple", "1.5.1", "appleGold");
        putItem("bread", "1.5.1");
        putItemRename("porkchop", "1.5.1", "porkchopRaw");
        putItemRename("cooked_porkchop", "1.5.1", "porkchopCooked");
        putItemRename("beef", "1.5.1", "beefRaw");
        putItemRename("cooked_beef", "1.5.1", "beefCooked");
        putItemRename("chicken", "1.5.1", "chickenRaw");
        putItemRename("cooked_chicken", "1.5.1", "chickenCooked");
        putItemRename("cod", "1.5.1", "fishRaw");
        putItemRename("cooked_cod", "1.5.1", "fishCooked");
        putItem("cookie", "1.5.1");
        putItemRename("melon_slice", "1.5.1", "melon");
        putItemRename("mushroom_stew", "1.5.1", "mushroomStew");
        putItemRename("carrot", "1.5.1", "carrots");
        putItemRename("golden_carrot", "1.5.1", "carrotGolden");
        putItem("potato", "1.5.1");
        putItemRename("baked_potato", "1.5.1", "potatoBaked");
        putItemRename("poisonous_potato", "1.5.1", "potatoPoisonous");
        putItemRename("pumpkin_pie", "1.5.1", "pumpkinPie");
        putItemRename("rotten_flesh", "1.5.1", "rottenFlesh");
        putItemRename("spider_eye", "1.5.1", "spiderEye");
        putItemRename("fermented_spider_eye", "1.5.1", "fermentedSpiderEye");
        putItemRename("glistering_melon_slice", "1.5.1", "speckledMelon");
        putItem("coal", "1.5.1");
        // charcoal's old name "coal" is the same string as the modern item "coal", which has no
        // rename of its own.
        putItemRename("charcoal", "1.5.1", "coal");
        putItemRename("iron_ingot", "1.5.1", "ingotIron");
        putItemRename("gold_ingot", "1.5.1", "ingotGold");
        putItemRename("gold_nugget", "1.5.1", "goldNugget");
        putItem("emerald", "1.5.1");
        putItem("diamond", "1.5.1");
        putItemRename("gunpowder", "1.5.1", "sulphur");
        putItem("redstone", "1.5.1");
        putItemRename("glowstone_dust", "1.5.1", "yellowDust");
        putItem("flint", "1.5.1");
        putItem("feather", "1.5.1");
        putItem("leather", "1.5.1");
        putItemRename("clay_ball", "1.5.1", "clay");
        putItemRename("slime_ball", "1.5.1", "slimeball");
        putItemRename("magma_cream", "1.5.1", "magmaCream");
        putItemRename("nether_star", "1.5.1", "netherStar");
        putItem("bone", "1.5.1");
        putItemRename("ghast_tear", "1.5.1", "ghastTear");
        putItemRename("ender_pearl", "1.5.1", "enderPearl");
        putItem("brick", "1.5.1");
        putItemRename("nether_brick", "1.5.1", "netherbrick");
        putItemRename("quartz", "1.5.1", "netherquartz");
        putItem("string", "1.5.1");
        putItem("paper", "1.5.1");
        putItem("book", "1.5.1");
        putItemRename("writable_book", "1.5.1", "writingBook");
        putItemRename("written_book", "1.5.1", "writtenBook");
        putItemRename("enchanted_book", "1.5.1", "enchantedBook");
        putItem("bowl", "1.5.1");
        putItemRename("ender_eye", "1.5.1", "eyeOfEnder");
        putItem("sugar", "1.5.1");
        putItemRename("glass_bottle", "1.5.1", "glassBottle");
        putItemRename("sugar_cane", "1.5.1", "reeds");
        putItem("egg", "1.5.1");
        putItem("bucket", "1.5.1");
        putItemRename("water_bucket", "1.5.1", "bucketWater");
        putItemRename("lava_bucket", "1.5.1", "bucketLava");
        putItemRename("milk_bucket", "1.5.1", "milk");
        // The keys wheat_item and cake_item are separate from the wheat and cake block entries, so
        // these calls leave the block texture lists intact. The textures "wheat" and "cake" become
        // item textures.
        putItemTextures("wheat_item", "1.5.1", "wheat");
        putItemTextures("cake_item", "1.5.1", "cake");
        // Each call registers five tools at 1.5.1. For ("wooden", "Wood") this gives
        // wooden_pickaxe -> pickaxeWood, wooden_axe -> hatchetWood, and so on.
        put151ToolSet("wooden", "Wood");
        put151ToolSet("stone", "Stone");
        put151ToolSet("iron", "Iron");
        put151ToolSet("golden", "Gold");
        put151ToolSet("diamond", "Diamond");
        // Leather pieces also carry an overlay texture, so they use put151LeatherArmorPiece
        // instead of put151ArmorSet.
        put151LeatherArmorSet();
        put151ArmorSet("chainmail", "Chain");
        put151ArmorSet("iron", "Iron");
        put151ArmorSet("golden", "Gold");
        put151ArmorSet("diamond", "Diamond");
        // All four bow textures become item textures. The three pulling stages get their own 1.5.1
        // renames, and the plain "bow" texture keeps its name.
        putItemTextures("bow", "1.5.1", "bow", "bow_pulling_0", "bow_pulling_1", "bow_pulling_2");
        putRename("bow_pulling_0", "1.5.1", "bow_pull_0");
        putRename("bow_pulling_1", "1.5.1", "bow_pull_1");
        putRename("bow_pulling_2", "1.5.1", "bow_pull_2");
        putItem("shears", "1.5.1");
        putItemTextures("fishing_rod", "1.5.1", "fishing_rod", "fishing_rod_cast");
        putRename("fishing_rod", "1.5.1", "fishingRod");
        putRename("fishing_rod_cast", "1.5.1", "fishingRod_empty");
        putItemRename("carrot_on_a_stick", "1.5.1", "carrotOnAStick");
        putItemRename("flint_and_steel", "1.5.1", "flintAndSteel");
        putItem("snowball", "1.5.1");
        putItemRename("fire_charge", "1.5.1", "fireball");

        // From here, entries are registered at V1_12_2 through the put112 helpers. A rename made
        // here is returned only for that exact version string.
        put112Rename("polished_granite", "stone_granite_smooth");
        put112Rename("polished_diorite", "stone_diorite_smooth");
        put112Rename("polished_andesite", "stone_andesite_smooth");
        // put112Textures registers the block and then its list. The two put112TextureRename calls
        // that follow rename the textures, not the block key.
        put112Textures("podzol", "podzol_top", "podzol_side");
        put112TextureRename("podzol_top", "dirt_podzol_top");
        put112TextureRename("podzol_side", "dirt_podzol_side");
        put112Rename("mossy_cobblestone", "cobblestone_mossy");
        put112("red_sand");
        put112Rename("packed_ice", "ice_packed");
        put112("glowstone");
        put112("netherrack");
        put112("soul_sand");
        put112("end_stone");
        put112Rename("end_stone_bricks", "end_bricks");
        put112Textures("magma_block", "magma");
        put112Textures("bone_block", "bone_block_side", "bone_block_top");
        put112("coal_block");
        put112Rename("acacia_planks", "planks_acacia");
        put112Rename("dark_oak_planks", "planks_big_oak");
        put112Textures("acacia_log", "acacia_log", "acacia_log_top");
        put112TextureRename("acacia_log", "log_acacia");
        put112TextureRename("acacia_log_top", "log_acacia_top");
        put112Textures("dark_oak_log", "dark_oak_log", "dark_oak_log_top");
        put112TextureRename("dark_oak_log", "log_big_oak");
        put112TextureRename("dark_oak_log_top", "log_big_oak_top");
        put112Rename("acacia_leaves", "leaves_acacia");
        put112Rename("dark_oak_leaves", "leaves_big_oak");
        put112Rename("oak_sapling", "sapling_oak");
        put112Rename("spruce_sapling", "sapling_spruce");
        put112Rename("birch_sapling", "sapling_birch");
        put112Rename("jungle_sapling", "sapling_jungle");
        put112Rename("acacia_sapling", "sapling_acacia");
        put112Rename("dark_oak_sapling", "sapling_roofed_oak");
        put112Door("oak_door", "door_wood");
        put112Door("spruce_door", "door_spruce");
        put112Door("birch_door", "door_birch");
        put112Door("jungle_door", "door_jungle");
        put112Door("acacia_door", "door_acacia");
        put112Door("dark_oak_door", "door_dark_oak");
        put112Rename("oak_trapdoor", "trapdoor");
        put112Rename("short_grass", "tallgrass");
        put112Rename("dead_bush", "deadbush");
        put112Rename("lily_pad", "waterlily");
        // Shares pumpkin_side and pumpkin_top with the pumpkin block, so the reverse lists for
        // those textures hold both pumpkin and jack_o_lantern. Only the face texture is renamed.
        put112Textures("jack_o_lantern", "pumpkin_side", "pumpkin_top", "jack_o_lantern");
        put112TextureRename("jack_o_lantern", "pumpkin_face_on");
        put112Rename("brown_mushroom", "mushroom_brown");
        put112Rename("red_mushroom", "mushroom_red");
        put112Rename("brown_mushroom_block", "mushroom_block_skin_brown");
        put112Rename("red_mushroom_block", "mushroom_block_skin_red");
        put112Rename("mushroom_stem", "mushroom_block_skin_stem");
        put112Textures("hay_block", "hay_block_side", "hay_block_top");
        put112("chorus_plant");
        put112Textures("chorus_flower", "chorus_flower", "chorus_flower_dead");
        put112Rename("dandelion", "flower_dandelion");
        put112Rename("poppy", "flower_rose");
        put112Rename("blue_orchid", "flower_blue_orchid");
        put112Rename("allium", "flower_allium");
        put112Rename("azure_bluet", "flower_houstonia");
        put112Rename("red_tulip", "flower_tulip_red");
        put112Rename("orange_tulip", "flower_tulip_orange");
        put112Rename("white_tulip", "flower_tulip_white");
        put112Rename("pink_tulip", "flower_tulip_pink");
        put112Rename("oxeye_daisy", "flower_oxeye_daisy");
        put112Textures("sunflower", "sunflower_back", "sunflower_bottom", "sunflower_front", "sunflower_top");
        put112TextureRename("sunflower_back", "double_plant_sunflower_back");
        put112TextureRename("sunflower_bottom", "double_plant_sunflower_bottom");
        put112TextureRename("sunflower_front", "double_plant_sunflower_front");
        put112TextureRename("sunflower_top", "double_plant_sunflower_top");
        put112Textures("lilac", "lilac_top", "lilac_bottom");
        put112TextureRename("lilac_top", "double_plant_syringa_top");
        put112TextureRename("lilac_bottom", "double_plant_syringa_bottom");
        put112Textures("rose_bush", "rose_bush_top", "rose_bush_bottom");
        put112TextureRename("rose_bush_top", "double_plant_rose_top");
        put112TextureRename("rose_bush_bottom", "double_plant_rose_bottom");
        put112Textures("peony", "peony_top", "peony_bottom");
        put112TextureRename("peony_top", "double_plant_paeonia_top");
        put112TextureRename("peony_bottom", "double_plant_paeonia_bottom");
        // Eight stages yield the list [wheat_stage7, wheat_stage0, ..., wheat_stage6] and renames
        // wheat_stage0 -> wheat_stage_0 through wheat_stage7 -> wheat_stage_7.
        put112Stages("wheat", "wheat_stage", "wheat_stage_", 8);
        put112Stages("carrots", "carrots_stage", "carrots_stage_", 4);
        put112Stages("potatoes", "potatoes_stage", "potatoes_stage_", 4);
        put112Stages("beetroots", "beetroots_stage", "beetroots_stage_", 4);
        // With three stages the list is [cocoa_stage2, cocoa_stage0, cocoa_stage1].
        put112Stages("cocoa", "cocoa_stage", "cocoa_stage_", 3);
        put112Rename("bricks", "brick");
        put112Rename("stone_bricks", "stonebrick");
        put112Rename("cracked_stone_bricks", "stonebrick_cracked");
        put112Rename("mossy_stone_bricks", "stonebrick_mossy");
        put112Rename("chiseled_stone_bricks", "stonebrick_carved");
        put112Rename("chiseled_sandstone", "sandstone_carved");
        put112Rename("cut_sandstone", "sandstone_smooth");
        put112Textures("red_sandstone", "red_sandstone", "red_sandstone_top", "red_sandstone_bottom");
        put112TextureRename("red_sandstone", "red_sandstone_normal");
        put112Rename("chiseled_red_sandstone", "red_sandstone_carved");
        put112Rename("cut_red_sandstone", "red_sandstone_smooth");
        put112Textures("smooth_red_sandstone", "red_sandstone_top");
        put112Rename("nether_bricks", "nether_brick");
        put112Rename("red_nether_bricks", "red_nether_brick");
        put112Textures("quartz_block", "quartz_block_side", "quartz_block_top", "quartz_block_bottom");
        put112Textures("chiseled_quartz_block", "chiseled_quartz_block", "chiseled_quartz_block_top");
        put112TextureRename("chiseled_quartz_block", "quartz_block_chiseled");
        put112TextureRename("chiseled_quartz_block_top", "quartz_block_chiseled_top");
        put112Textures("quartz_pillar", "quartz_pillar_side", "quartz_pillar_top");
        put112TextureRename("quartz_pillar_side", "quartz_block_lines");
        put112TextureRename("quartz_pillar_top", "quartz_block_lines_top");
        put112("purpur_block");
        put112Textures("purpur_pillar", "purpur_pillar_side", "purpur_pillar_top");
        put112TextureRename("purpur_pillar_side", "purpur_pillar");
        put112Rename("prismarine", "prismarine_rough");
        put112("prismarine_bricks");
        put112Rename("dark_prismarine", "prismarine_dark");
        put112Rename("slime_block", "slime");
        put112Rename("wet_sponge", "sponge_wet");
        put112Textures("crafting_table", "crafting_table_top", "crafting_table_front", "crafting_table_side");
        put112Textures("furnace", "furnace_front", "furnace_front_on", "furnace_side", "furnace_top");
        put112TextureRename("furnace_front", "furnace_front_off");
        put112Rename("note_block", "noteblock");
        put112Textures("jukebox", "jukebox_top", "jukebox_side");
        put112("iron_bars");
        // The block lists both its own texture and the preview texture. The preview texture is
        // then renamed to the old "flower_pot", while the modern "flower_pot" texture keeps its
        // name.
        put112Textures("flower_pot", "flower_pot", "flower_pot_item_preview");
        put112TextureRename("flower_pot_item_preview", "flower_pot");
        // Marks the preview texture as both an item texture and preview-only; the flower_pot
        // block's own texture gets neither flag.
        putItemPreviewTexture("flower_pot_item_preview");
        put112Textures("enchanting_table", "enchanting_table_top", "enchanting_table_side", "enchanting_table_bottom");
        put112Textures("brewing_stand", "brewing_stand", "brewing_stand_base");
        // The three anvils share the texture "anvil", renamed anvil_base. Each anvil's top maps to
        // its own damage index, from 0 for anvil to 2 for damaged_anvil.
        put112Textures("anvil", "anvil_top", "anvil");
        put112TextureRename("anvil", "anvil_base");
        put112TextureRename("anvil_top", "anvil_top_damaged_0");
        put112Textures("chipped_anvil", "chipped_anvil_top", "anvil");
        put112TextureRename("chipped_anvil_top", "anvil_top_damaged_1");
        put112Textures("damaged_anvil", "damaged_anvil_top", "anvil");
        put112TextureRename("damaged_anvil_top", "anvil_top_damaged_2");
        put112Textures("hopper", "hopper_top", "hopper_inside", "hopper_outside");
        put112Textures("end_portal_frame", "end_portal_frame_top", "end_portal_frame_side", "end_portal_frame_eye");
        put112TextureRename("end_portal_frame_top", "endframe_top");
        put112TextureRename("end_portal_frame_side", "endframe_side");
        put112TextureRename("end_portal_frame_eye", "endframe_eye");
        put112("end_rod");
        put112Textures("rail", "rail", "rail_corner");
        put112TextureRename("rail", "rail_normal");
        put112TextureRename("rail_corner", "rail_normal_turned");
        put112Textures("powered_rail", "powered_rail", "powered_rail_on");
        put112TextureRename("powered_rail", "rail_golden");
        put112TextureRename("powered_rail_on", "rail_golden_powered");
        put112Textures("detector_rail", "detector_rail", "detector_rail_on");
        put112TextureRename("detector_rail", "rail_detector");
        put112TextureRename("detector_rail_on", "rail_detector_powered");
        put112Textures("activator_rail", "activator_rail", "activator_rail_on");
        put112TextureRename("activator_rail", "rail_activator");
        put112TextureRename("activator_rail_on", "rail_activator_powered");
        put112Textures("redstone_torch", "redstone_torch", "redstone_torch_off");
        put112TextureRename("redstone_torch", "redstone_torch_on");
        put112Textures("repeater", "repeater", "repeater_on");
        put112TextureRename("repeater", "repeater_off");
        put112Textures("comparator", "comparator", "comparator_on");
        put112TextureRename("comparator", "comparator_off");
        put112Textures("piston", "piston_top", "piston_side", "piston_bottom", "piston_inner");
        put112TextureRename("piston_top", "piston_top_normal");
        put112Textures("sticky_piston", "piston_top_sticky", "piston_side", "piston_bottom", "piston_inner");
        put112Textures("observer", "observer_front", "observer_side", "observer_top", "observer_back", "observer_back_on");
        put112TextureRename("observer_back_on", "observer_back_lit");
        // In these three calls oldPrefix equals block, so each renamed texture keeps its modern
        // spelling at 1.12.2.
        put112CommandBlock("command_block", "command_block");
        put112CommandBlock("chain_command_block", "chain_command_block");
        put112CommandBlock("repeating_command_block", "repeating_command_block");

        put112Item("beetroot");
        put112Item("beetroot_soup");
        put112Item("chorus_fruit");
        put112ItemRename("mutton", "mutton_raw");
        put112ItemRename("cooked_mutton", "mutton_cooked");
        put112ItemRename("rabbit", "rabbit_raw");
        put112ItemRename("cooked_rabbit", "rabbit_cooked");
        put112Item("rabbit_stew");
        put112ItemRename("salmon", "fish_salmon_raw");
        put112ItemRename("cooked_salmon", "fish_salmon_cooked");
        put112ItemRename("pufferfish", "fish_pufferfish_raw");
        put112ItemRename("tropical_fish", "fish_clownfish_raw");
        put112Item("beetroot_seeds");
        put112ItemRename("cocoa_beans", "dye_powder_brown");
        put112Item("prismarine_shard");
        put112Item("prismarine_crystals");
        put112Item("rabbit_hide");
        put112Item("rabbit_foot");
        put112Item("shulker_shell");
        put112Item("dragon_breath");
        put112ItemRename("popped_chorus_fruit", "chorus_fruit_popped");
        put112ItemRename("firework_rocket", "fireworks");
        put112ItemRename("bone_meal", "dye_powder_white");
        put112ItemRename("ink_sac", "dye_powder_black");
        put112ItemRename("lapis_lazuli", "dye_powder_blue");
        put112Dye("white", "white");
        put112Dye("orange", "orange");
        put112Dye("magenta", "magenta");
        put112Dye("light_blue", "light_blue");
        put112Dye("yellow", "yellow");
        put112Dye("lime", "lime");
        put112Dye("pink", "pink");
        put112Dye("gray", "gray");
        // light_gray passes the old color "silver", giving light_gray_dye -> dye_powder_silver.
        // The other fifteen calls pass their color unchanged.
        put112Dye("light_gray", "silver");
        put112Dye("cyan", "cyan");
        put112Dye("purple", "purple");
        put112Dye("blue", "blue");
        put112Dye("brown", "brown");
        put112Dye("green", "green");
        put112Dye("red", "red");
        put112Dye("black", "black");
        put112Item("lead");
        put112Item("name_tag");
        put112Item("spectral_arrow");
        put112ItemRename("map", "map_empty");
        // Together with the rename on the next line, filled_map gets the texture list
        // [filled_map], the item-texture flag and the old name map_filled at 1.12.2. The explorer
        // maps registered next resolve to that same old name.
        putItemTextures("filled_map", V1_12_2, "filled_map");
        put112TextureRename("filled_map", "map_filled");
        put112ExplorerMapItems();
        put112ItemRename("golden_horse_armor", "gold_horse_armor");
        put112Item("iron_horse_armor");
        put112Item("diamond_horse_armor");
        // The only entry at V1_13_2. No rename is registered for it, so getOldName returns the
        // modern name at every version.
        putItem("phantom_membrane", V1_13_2);

        put112Rename("purple_glazed_terracotta", "glazed_terracotta_purple");
        // Builds names from each color, e.g. "light_gray_stained_glass" -> "glass_silver" and
        // "red_stained_glass" -> "glass_red". The block rename and the texture rename write the
        // same OLD_NAMES key with the same value.
        for (String color : COLORS) {
            String oldColor = oldColor(color);
            put112Rename(color + "_stained_glass", "glass_" + oldColor);
            put112TextureRename(color + "_stained_glass", "glass_" + oldColor);
        }
    }

    /**
     * Registers the name at the version and gives it a one-element texture list of itself. A
     * helper that needs other textures calls putTextures afterwards, which overwrites
     * BLOCK_TEXTURES but only adds to TEXTURE_BLOCKS.
     */
    private static void put(String block, String mcVersion) {
        CHANGED_BLOCKS.put(block, mcVersion);
        putTextures(block, block);
    }

    private static void putTextures(String block, String... textures) {
        // List.of copies the varargs into an immutable list and throws NullPointerException on a
        // null entry. getTextures hands this same list to callers, so they cannot modify it.
        List<String> textureList = List.of(textures);
        BLOCK_TEXTURES.put(block, textureList);
        for (String texture : textureList) {
            // computeIfAbsent creates the reverse list the first time a texture appears; later
            // registrations append to it. A block can therefore appear twice under one texture
            // when its explicit list repeats the name that put already gave it, as sandstone does.
            TEXTURE_BLOCKS.computeIfAbsent(texture, key -> new ArrayList<>()).add(block);
        }
    }

    /**
     * A later call with the same name and version replaces the stored old name.
     */
    private static void putRename(String modernName, String mcVersion, String oldName) {
        OLD_NAMES.put(modernName + ":" + mcVersion, oldName);
    }

    /**
     * Adds the item name to ITEM_TEXTURES, which is also the one texture put just gave it.
     */
    private static void putItem(String item, String mcVersion) {
        put(item, mcVersion);
        ITEM_TEXTURES.add(item);
    }

    /**
     * Unlike putItem, this does not call put. The item key gets no self-named entry in
     * TEXTURE_BLOCKS, and it is an item texture only if it appears among the listed textures.
     */
    private static void putItemTextures(String item, String mcVersion, String... textures) {
        CHANGED_BLOCKS.put(item, mcVersion);
        putTextures(item, textures);
        for (String texture : textures) {
            ITEM_TEXTURES.add(texture);
        }
    }

    /**
     * Sets only the two flags. getBlocksForTexture finds this texture only because some block's
     * list already contains it (flower_pot).
     */
    private static void putItemPreviewTexture(String texture) {
        ITEM_TEXTURES.add(texture);
        PREVIEW_ONLY_TEXTURES.add(texture);
    }

    /**
     * Calls putItem and then putRename with the same version, so both the registration and the
     * rename use one key suffix.
     */
    private static void putItemRename(String item, String mcVersion, String oldName) {
        putItem(item, mcVersion);
        putRename(item, mcVersion, oldName);
    }

    private static void put112(String block) {
        put(block, V1_12_2);
    }

    /**
     * put runs first and then the rename, with both fixed to V1_12_2.
     */
    private static void put112Rename(String block, String oldName) {
        put(block, V1_12_2);
        putRename(block, V1_12_2, oldName);
    }

    /**
     * put must run before putTextures, or the one-element default would overwrite the explicit
     * list.
     */
    private static void put112Textures(String block, String... textures) {
        put(block, V1_12_2);
        putTextures(block, textures);
    }

    /**
     * Renames a texture only and registers no block, so the name need not be in CHANGED_BLOCKS.
     */
    private static void put112TextureRename(String texture, String oldName) {
        putRename(texture, V1_12_2, oldName);
    }

    private static void put112Item(String item) {
        putItem(item, V1_12_2);
    }

    private static void put112ItemRename(String item, String oldName) {
        putItemRename(item, V1_12_2, oldName);
    }

    /**
     * Builds "<color>_dye" -> "dye_powder_<oldColor>" at 1.12.2.
     */
    private static void put112Dye(String color, String oldColor) {
        put112ItemRename(color + "_dye", "dye_powder_" + oldColor);
    }

    /**
     * Each explorer map gets a one-texture list named after itself and the item-texture flag.
     * Every one resolves at 1.12.2 to the single old texture "map_filled".
     */
    private static void put112ExplorerMapItems() {
        for (String mapItem : List.of(
                "abandoned_camp_map",
                "buried_ancient_city_map",
                "buried_mineshaft_map",
                "buried_treasure_map",
                "buried_trial_chambers_map",
                "desert_pyramid_map",
                "desert_village_map",
                "jungle_pyramid_map",
                "ocean_monument_map",
                "plains_village_map",
                "savanna_village_map",
                "snowy_village_map",
                "swamp_hut_map",
                "taiga_village_map",
                "warm_ocean_ruins_map",
                "woodland_mansion_map")) {
            putItemTextures(mapItem, V1_12_2, mapItem);
            put112TextureRename(mapItem, "map_filled");
        }
    }

    /**
     * The old names put the tool type first and the material second, and the axe becomes
     * "hatchet", e.g. golden_axe -> hatchetGold.
     */
    private static void put151ToolSet(String material, String oldMaterial) {
        putItemRename(material + "_pickaxe", "1.5.1", "pickaxe" + oldMaterial);
        putItemRename(material + "_shovel", "1.5.1", "shovel" + oldMaterial);
        putItemRename(material + "_axe", "1.5.1", "hatchet" + oldMaterial);
        putItemRename(material + "_hoe", "1.5.1", "hoe" + oldMaterial);
        putItemRename(material + "_sword", "1.5.1", "sword" + oldMaterial);
    }

    /**
     * For ("chainmail", "Chain") this gives chainmail_helmet -> helmetChain and chainmail_boots ->
     * bootsChain at 1.5.1.
     */
    private static void put151ArmorSet(String material, String oldMaterial) {
        putItemRename(material + "_helmet", "1.5.1", "helmet" + oldMaterial);
        putItemRename(material + "_chestplate", "1.5.1", "chestplate" + oldMaterial);
        putItemRename(material + "_leggings", "1.5.1", "leggings" + oldMaterial);
        putItemRename(material + "_boots", "1.5.1", "boots" + oldMaterial);
    }

    private static void put151LeatherArmorSet() {
        put151LeatherArmorPiece("helmet", "helmetCloth");
        put151LeatherArmorPiece("chestplate", "chestplateCloth");
        put151LeatherArmorPiece("leggings", "leggingsCloth");
        put151LeatherArmorPiece("boots", "bootsCloth");
    }

    /**
     * For "helmet" this registers leather_helmet with the textures [leather_helmet,
     * leather_helmet_overlay], both marked as item textures. At 1.5.1 they are renamed helmetCloth
     * and helmetCloth_overlay.
     */
    private static void put151LeatherArmorPiece(String piece, String oldName) {
        String base = "leather_" + piece;
        String overlay = base + "_overlay";
        putItemTextures(base, "1.5.1", base, overlay);
        putRename(base, "1.5.1", oldName);
        putRename(overlay, "1.5.1", oldName + "_overlay");
    }

    /**
     * For ("oak_door", "door_wood") this gives the textures [oak_door_bottom, oak_door_top],
     * renamed door_wood_lower and door_wood_upper.
     */
    private static void put112Door(String block, String oldPrefix) {
        put112Textures(block, block + "_bottom", block + "_top");
        put112TextureRename(block + "_bottom", oldPrefix + "_lower");
        put112TextureRename(block + "_top", oldPrefix + "_upper");
    }

    /**
     * count must be at least 1. With 0, the write to textures[0] throws
     * ArrayIndexOutOfBoundsException, and with 1 the list holds just prefix0.
     */
    private static void put112Stages(String block, String modernPrefix, String oldPrefix, int count) {
        // The last (fully grown) stage comes first, followed by the earlier stages in order.
        String[] textures = new String[count];
        // For count 4 with carrots_stage, slot 0 gets carrots_stage3 and the loop fills
        // carrots_stage0 to carrots_stage2.
        textures[0] = modernPrefix + (count - 1);
        for (int i = 0; i < count - 1; i++) {
            textures[i + 1] = modernPrefix + i;
        }
        put112Textures(block, textures);
        // Renames go by stage number, not by list position. Modern and old names differ only by
        // the old prefix's trailing underscore, e.g. potatoes_stage2 -> potatoes_stage_2.
        for (int i = 0; i < count; i++) {
            put112TextureRename(modernPrefix + i, oldPrefix + i);
        }
    }

    private static void put112CommandBlock(String block, String oldPrefix) {
        put112Textures(block, block + "_front", block + "_side", block + "_back", block + "_conditional");
        put112TextureRename(block + "_front", oldPrefix + "_front");
        put112TextureRename(block + "_side", oldPrefix + "_side");
        put112TextureRename(block + "_back", oldPrefix + "_back");
        put112TextureRename(block + "_conditional", oldPrefix + "_conditional");
    }

    /**
     * Only "light_gray" changes (to "silver"); any other string, including an unknown color, comes
     * back unchanged.
     */
    private static String oldColor(String color) {
        if (color.equals("light_gray")) {
            return "silver";
        }
        return color;
    }

    /**
     * Looks up the exact "name:version" key. ("oak_planks", "1.5.1") yields "wood", but
     * ("oak_planks", "1.12.2") yields "oak_planks". An unknown name or version falls back to the
     * modern name instead of null.
     */
    public static String getOldName(String modernName, String mcVersion) {
        return OLD_NAMES.getOrDefault(modernName + ":" + mcVersion, modernName);
    }

    /**
     * An unregistered name gets a new one-element list of itself, e.g. "foo" -> [foo]. A
     * registered name gets its stored immutable list.
     */
    public static List<String> getTextures(String block) {
        return BLOCK_TEXTURES.getOrDefault(block, List.of(block));
    }

    /**
     * Returns null, not an empty list, for a texture that was never registered. Otherwise it
     * returns the stored ArrayList itself, in registration order.
     */
    public static List<String> getBlocksForTexture(String texture) {
        return TEXTURE_BLOCKS.get(texture);
    }

    /**
     * True for item names registered through putItem, for every texture listed in putItemTextures,
     * and for the flower pot preview texture.
     */
    public static boolean isItemTexture(String texture) {
        return ITEM_TEXTURES.contains(texture);
    }

    /**
     * True only for flower_pot_item_preview, the one texture passed to putItemPreviewTexture.
     */
    public static boolean isPreviewOnlyTexture(String texture) {
        return PREVIEW_ONLY_TEXTURES.contains(texture);
    }
}
