/*
 * Builds a scrollable settings screen that lists every texture entry from
 * ResourcePackTextureIndex, and lets the user switch each one between the current texture, an old
 * texture, or a texture from a resource pack. Mob entries also get two extra toggles. The
 * constructor copies the effective configuration into the pending maps. Buttons and clicks only
 * edit those maps, and Apply writes them through ConfigManager and reloads resource packs. Because
 * rebuildWidgets re-runs init after every change, preview images are registered with the texture
 * manager only once, and removed releases them. Rendering, widget creation and click hit-testing
 * all compute row positions with the same formula from getVisibleBlocks and scrollOffset. Each
 * preview is a flat texture, an item icon, or an entity model drawn from a hand-filled render
 * state.
 */
package com.landatro.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.landatro.ConfigManager;
import com.landatro.MobTextureRegistry;
import com.landatro.ResourcePackTextureIndex;
import com.landatro.TextureExtractor;
import com.landatro.TextureSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.model.animal.parrot.ParrotModel;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.entity.state.BatRenderState;
import net.minecraft.client.renderer.entity.state.CatRenderState;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.client.renderer.entity.state.CowRenderState;
import net.minecraft.client.renderer.entity.state.DolphinRenderState;
import net.minecraft.client.renderer.entity.state.DonkeyRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.EvokerRenderState;
import net.minecraft.client.renderer.entity.state.FelineRenderState;
import net.minecraft.client.renderer.entity.state.GhastRenderState;
import net.minecraft.client.renderer.entity.state.GuardianRenderState;
import net.minecraft.client.renderer.entity.state.HorseRenderState;
import net.minecraft.client.renderer.entity.state.IllagerRenderState;
import net.minecraft.client.renderer.entity.state.IllusionerRenderState;
import net.minecraft.client.renderer.entity.state.IronGolemRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.LlamaRenderState;
import net.minecraft.client.renderer.entity.state.MushroomCowRenderState;
import net.minecraft.client.renderer.entity.state.ParrotRenderState;
import net.minecraft.client.renderer.entity.state.PhantomRenderState;
import net.minecraft.client.renderer.entity.state.PigRenderState;
import net.minecraft.client.renderer.entity.state.PolarBearRenderState;
import net.minecraft.client.renderer.entity.state.RabbitRenderState;
import net.minecraft.client.renderer.entity.state.SalmonRenderState;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.client.renderer.entity.state.SlimeRenderState;
import net.minecraft.client.renderer.entity.state.SnowGolemRenderState;
import net.minecraft.client.renderer.entity.state.SquidRenderState;
import net.minecraft.client.renderer.entity.state.TropicalFishRenderState;
import net.minecraft.client.renderer.entity.state.TurtleRenderState;
import net.minecraft.client.renderer.entity.state.VexRenderState;
import net.minecraft.client.renderer.entity.state.WitchRenderState;
import net.minecraft.client.renderer.entity.state.WitherRenderState;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.client.renderer.entity.state.ZombieVillagerRenderState;
import net.minecraft.client.renderer.entity.state.ZombifiedPiglinRenderState;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.ClientAsset;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.chicken.ChickenVariant;
import net.minecraft.world.entity.animal.cow.CowVariant;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.entity.animal.equine.Llama;
import net.minecraft.world.entity.animal.equine.Markings;
import net.minecraft.world.entity.animal.equine.Variant;
import net.minecraft.world.entity.animal.fish.Salmon;
import net.minecraft.world.entity.animal.fish.TropicalFish;
import net.minecraft.world.entity.animal.parrot.Parrot;
import net.minecraft.world.entity.animal.pig.PigVariant;
import net.minecraft.world.entity.animal.rabbit.Rabbit;
import net.minecraft.world.entity.monster.illager.AbstractIllager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerType;
import net.minecraft.world.entity.variant.ModelAndTexture;
import net.minecraft.world.entity.variant.SpawnPrioritySelectors;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class LandaTroScreen extends Screen {
    private static final int LEFT_PADDING = 32;
    private static final int RIGHT_PADDING = 32;
    /**
     * Side length in GUI pixels of the square preview box for non-mob rows; mob rows use
     * MOB_PREVIEW_SIZE instead, chosen in getPreviewSize.
     */
    private static final int PREVIEW_SIZE = 20;
    private static final int MOB_PREVIEW_SIZE = 28;
    /**
     * Every row is this tall. The same value sets each row's top (LIST_TOP + index * ROW_HEIGHT -
     * scrollOffset), the total content height, and the wheel step of half a row, 24 pixels per
     * notch.
     */
    private static final int ROW_HEIGHT = 48;
    private static final int SEARCH_TOP = 34;
    private static final int CATEGORY_FILTER_WIDTH = 78;
    private static final int FILTER_GAP = 4;
    private static final int SEARCH_WIDTH = 156;
    private static final int SEARCH_HEIGHT = 18;
    /**
     * Y of the dimension checkbox line, which sits between the search row (34 to 52) and the top
     * of the list at LIST_TOP.
     */
    private static final int DIMENSION_FILTER_TOP = 60;
    private static final int DIMENSION_CHECKBOX_SIZE = 9;
    private static final int DIMENSION_FILTER_GAP = 12;
    /**
     * The list area runs from LIST_TOP down to height - LIST_BOTTOM_PADDING, and a row is shown
     * only when all 48 pixels fit. With a screen height of 240 the bottom is 204, so rows start at
     * 82 and 130; a third row at 178 would end at 226 and is skipped.
     */
    private static final int LIST_TOP = 82;
    private static final int LIST_BOTTOM_PADDING = 36;
    private static final int SCROLLBAR_WIDTH = 6;
    private static final int SCROLLBAR_RIGHT_PADDING = 10;
    /**
     * Lower bound on the thumb height, so the thumb stays grabbable even when the list holds many
     * rows.
     */
    private static final int SCROLLBAR_MIN_THUMB_HEIGHT = 24;
    /**
     * Shared by both per-mob checkboxes, and the gap is also reused between each dimension
     * checkbox and its label.
     */
    private static final int APPLY_ALL_CHECKBOX_SIZE = 9;
    private static final int APPLY_ALL_CHECKBOX_GAP = 4;
    private static final String APPLY_ALL_INSTANCES_LABEL = "Apply to All Instances";
    private static final String APPLY_TO_BABIES_LABEL = "Apply to Babies";
    /**
     * Consulted by toDisplayName for non-mob entries only. Since sorting and search both go
     * through display names, an override also changes where an entry sorts and which queries find
     * it.
     */
    private static final Map<String, String> DISPLAY_NAME_OVERRIDES = Map.ofEntries(
        Map.entry("clay", "Clay Block"),
        Map.entry("cooked_beef", "Steak"),
        Map.entry("redstone", "Redstone Dust"),
        Map.entry("quartz", "Nether Quartz"),
        Map.entry("ender_eye", "Eye of Ender"),
        Map.entry("writable_book", "Book and Quill"),
        Map.entry("dragon_breath", "Dragon's Breath"),
        Map.entry("wheat_item", "Wheat"),
        Map.entry("cake_item", "Cake Item"),
        Map.entry("map", "Empty Map"),
        Map.entry("filled_map", "Filled Map"),
        Map.entry("oak_log", "Oak Log / Wood"),
        Map.entry("spruce_log", "Spruce Log / Wood"),
        Map.entry("birch_log", "Birch Log / Wood"),
        Map.entry("jungle_log", "Jungle Log / Wood")
    );
    /**
     * Extra phrases that matchesSearch checks when the key and display name don't match. A query
     * hits an entry when it is a substring of any alias, so "bark" finds all four logs and "wood"
     * finds both the logs and the planks.
     */
    private static final Map<String, List<String>> SEARCH_ALIASES = Map.of(
        "oak_log", List.of("oak wood", "oak bark", "wood", "bark"),
        "spruce_log", List.of("spruce wood", "spruce bark", "wood", "bark"),
        "birch_log", List.of("birch wood", "birch bark", "wood", "bark"),
        "jungle_log", List.of("jungle wood", "jungle bark", "wood", "bark"),
        "oak_planks", List.of("oak wood planks", "wood planks", "planks"),
        "spruce_planks", List.of("spruce wood planks", "wood planks", "planks"),
        "birch_planks", List.of("birch wood planks", "wood planks", "planks"),
        "jungle_planks", List.of("jungle wood planks", "wood planks", "planks")
    );
    /**
     * Exact keys for the Food category; these keys are also kept out of Misc. Some keys, such as
     * chorus_fruit, are also in END_ENTRIES, so they show up under both filters.
     */
    private static final Set<String> FOOD_ENTRIES = Set.of(
        "apple", "golden_apple", "bread", "porkchop", "cooked_porkchop", "beef", "cooked_beef",
        "chicken", "cooked_chicken", "cod", "cooked_cod", "cookie", "melon_slice", "mushroom_stew",
        "carrot", "golden_carrot", "potato", "baked_potato", "poisonous_potato", "pumpkin_pie",
        "rotten_flesh", "spider_eye", "beetroot", "beetroot_soup", "chorus_fruit", "mutton",
        "cooked_mutton", "rabbit", "cooked_rabbit", "rabbit_stew", "salmon", "cooked_salmon",
        "pufferfish", "tropical_fish", "egg", "sugar", "sugar_cane", "wheat_item", "cake_item",
        "glistering_melon_slice", "popped_chorus_fruit", "cocoa_beans", "beetroot_seeds"
    );
    /**
     * Keys that the Nether dimension filter accepts; Overworld accepts any entry that is in
     * neither the Nether sets nor the End sets.
     */
    private static final Set<String> NETHER_ENTRIES = Set.of(
        "netherrack", "soul_sand", "glowstone", "magma_block", "nether_bricks", "red_nether_bricks",
        "quartz_block", "chiseled_quartz_block", "quartz_pillar", "quartz", "nether_brick",
        "glowstone_dust", "magma_cream", "ghast_tear", "nether_star", "fire_charge"
    );
    private static final Set<String> END_ENTRIES = Set.of(
        "end_stone", "end_stone_bricks", "end_rod", "end_portal_frame", "chorus_plant",
        "chorus_flower", "chorus_fruit", "popped_chorus_fruit", "purpur_block", "purpur_pillar",
        "ender_pearl", "ender_eye", "dragon_breath", "shulker_shell"
    );
    /**
     * Built with MobTextureRegistry.toConfigKey so these values compare equal to the mob keys
     * stored in pending.
     */
    private static final Set<String> NETHER_MOB_ENTRIES = Set.of(
        MobTextureRegistry.toConfigKey("blaze"),
        MobTextureRegistry.toConfigKey("ghast"),
        MobTextureRegistry.toConfigKey("wither"),
        MobTextureRegistry.toConfigKey("wither_skeleton"),
        MobTextureRegistry.toConfigKey("zombified_piglin")
    );
    /**
     * Empty, so the End filter matches only the keys in END_ENTRIES.
     */
    private static final Set<String> END_MOB_ENTRIES = Set.of();

    private final Screen parent;
    /**
     * Maps each entry key to an index into getTextureChoices for that key. Its key set is the full
     * list of entries the screen works with, for filtering, preview loading and applying. The
     * LinkedHashMap keeps the order that ResourcePackTextureIndex.getMenuEntries returned.
     */
    private final Map<String, Integer> pending = new LinkedHashMap<>();
    /**
     * Holds keys only for mobs that support the toggle; getPendingApplyToAllInstances treats an
     * absent key as true.
     */
    private final Map<String, Boolean> pendingApplyAllInstances = new LinkedHashMap<>();
    /**
     * Same rule as the map above, for the babies toggle, read through getPendingApplyToBabies.
     */
    private final Map<String, Boolean> pendingApplyToBabies = new LinkedHashMap<>();
    /**
     * Preview images keyed by entry for the Current and Old choices; an entry whose image could
     * not be read has no key here.
     */
    private final Map<String, PreviewImage> currentPreviews = new HashMap<>();
    private final Map<String, PreviewImage> oldPreviews = new HashMap<>();
    /**
     * Keyed by entry, then by pack id, with one image per pack choice of that entry.
     */
    private final Map<String, Map<String, PreviewImage>> packPreviews = new HashMap<>();
    /**
     * Keyed by the base mob preview's texture id; holds the sheep wool image that is drawn over
     * the base skin.
     */
    private final Map<Identifier, PreviewImage> mobOverlayPreviews = new HashMap<>();
    /**
     * Pixel offset of the list, kept between 0 and getMaxScroll by every place that sets it.
     */
    private int scrollOffset;
    private Button applyButton;
    private EditBox searchBox;
    private String searchQuery = "";
    /**
     * Keeps the search highlight drawn across rebuilds once the user has typed or clicked in
     * search; clicks elsewhere clear it.
     */
    private boolean searchInteracting;
    /**
     * init runs again on every rebuildWidgets, so this flag keeps preview textures from being read
     * and registered more than once per screen instance.
     */
    private boolean previewsLoaded;
    private boolean draggingScrollbar;
    private EntryCategory activeCategory = EntryCategory.ALL;
    /**
     * Null means no dimension filter is active; clicking the active filter sets it back to null.
     */
    private DimensionFilter activeDimension;
    private Button categoryButton;
    /**
     * Distance from the top of the thumb to the point where it was grabbed, so dragging moves the
     * thumb without jumping it under the pointer.
     */
    private int scrollbarDragOffset;

    /**
     * Snapshot of the saved state. Each entry's pending index is the position of its effective
     * source in its choice list, so the screen opens showing the active choices and Apply stays
     * disabled until something changes.
     */
    public LandaTroScreen(Screen parent) {
        super(Component.literal("Toggleable Textures"));
        this.parent = parent;

        for (String block : ResourcePackTextureIndex.getMenuEntries()) {
            this.pending.put(block, getChoiceIndexForSource(block, getEffectiveSource(block)));
            // Only mobs that support a toggle get a key in the matching map, which also limits
            // what isDirty and applyChanges look at.
            if (supportsApplyToAllInstances(block)) {
                this.pendingApplyAllInstances.put(block, ConfigManager.getApplyToAllInstances(block));
            }
            if (supportsApplyToBabies(block)) {
                this.pendingApplyToBabies.put(block, ConfigManager.getApplyToBabies(block));
            }
        }
    }

    @Override
    protected void init() {
        // Runs first so row previews exist before any frame is drawn; the previewsLoaded guard
        // makes later rebuilds skip it.
        loadPreviewTextures();
        // The category button is created again on each rebuild, so its label always shows
        // activeCategory.
        this.categoryButton = addRenderableWidget(Button
            .builder(Component.literal(this.activeCategory.buttonLabel()), button -> cycleCategoryFilter())
            .bounds(getCategoryFilterX(), SEARCH_TOP, CATEGORY_FILTER_WIDTH, SEARCH_HEIGHT)
            .build());
        this.searchBox = addRenderableWidget(new EditBox(
            this.font,
            getSearchX(),
            SEARCH_TOP,
            SEARCH_WIDTH,
            SEARCH_HEIGHT,
            Component.literal("Search textures")
        ));
        this.searchBox.setHint(Component.literal("Search textures"));
        this.searchBox.setBordered(true);
        // A rebuild replaces the EditBox, so the saved query is written back into the new box.
        this.searchBox.setValue(this.searchQuery);
        // On each edit: store the query, jump to the top, and rebuild so only matching rows get
        // buttons. The rebuild creates a new box, so focus is moved to it and typing is not
        // interrupted.
        this.searchBox.setResponder(query -> {
            this.searchQuery = query;
            this.searchInteracting = true;
            this.scrollOffset = 0;
            this.rebuildWidgets();
            if (this.searchBox != null) {
                setFocused(this.searchBox);
                this.searchBox.setFocused(true);
            }
        });

        // Row buttons are added before Done and Apply, using the current scroll offset and
        // filters.
        addVisibleRows();
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
            .bounds(this.width / 2 - 154, this.height - 28, 150, 20)
            .build());
        this.applyButton = addRenderableWidget(Button.builder(Component.literal("Apply"), button -> applyChanges())
            .bounds(this.width / 2 + 4, this.height - 28, 150, 20)
            .build());
        // Apply is enabled only while some pending value differs from the saved configuration;
        // this is checked again on every rebuild.
        this.applyButton.active = isDirty();
    }

    /**
     * Steps through the categories in declaration order, wrapping from Misc back to All, and
     * resets scrolling because the list length changes.
     */
    private void cycleCategoryFilter() {
        this.activeCategory = this.activeCategory.next();
        this.scrollOffset = 0;
        rebuildWidgets();
    }

    /**
     * Adds one texture-cycling button per fully visible row. The index is counted before the
     * visibility check, so hidden rows still take their slot. With scrollOffset 24, row 0 sits at
     * 58 (above LIST_TOP) and is skipped, and row 1 sits at 106.
     */
    private void addVisibleRows() {
        int index = 0;
        int listBottom = getListBottom();
        for (String block : getVisibleBlocks()) {
            int rowTop = LIST_TOP + index * ROW_HEIGHT - this.scrollOffset;
            index++;
            if (rowTop < LIST_TOP || rowTop + ROW_HEIGHT > listBottom) {
                continue;
            }

            int optionX = LEFT_PADDING;
            // The button starts 18 pixels below the row title and is 150 wide; the checkboxes are
            // placed 8 pixels to its right.
            addRenderableWidget(Button.builder(textureButtonLabel(block), button -> cyclePendingVersion(block))
                .bounds(optionX, rowTop + 18, 150, 20)
                .build());
        }
    }

    /**
     * Advances to the next choice and wraps around. With Current, Old and one pack, index 2 goes
     * back to 0. Current is always in the list, so the modulo never divides by zero.
     */
    private void cyclePendingVersion(String block) {
        List<TextureChoice> choices = getTextureChoices(block);
        int nextChoice = (getPendingChoiceIndex(block) + 1) % choices.size();
        this.pending.put(block, nextChoice);
        rebuildWidgets();
    }

    /**
     * Writes every pending entry, not only the changed ones. Each index becomes a source through
     * getTextureChoice, which maps an out-of-range index to Current.
     */
    private void applyChanges() {
        if (!isDirty()) {
            return;
        }

        for (Map.Entry<String, Integer> entry : this.pending.entrySet()) {
            ConfigManager.setSource(
                entry.getKey(),
                getTextureChoice(entry.getKey(), entry.getValue()).source()
            );
        }
        for (Map.Entry<String, Boolean> entry : this.pendingApplyAllInstances.entrySet()) {
            ConfigManager.setApplyToAllInstances(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Boolean> entry : this.pendingApplyToBabies.entrySet()) {
            ConfigManager.setApplyToBabies(entry.getKey(), entry.getValue());
        }

        // Reloading resource packs makes the new configuration take effect in game; the rebuild
        // after it recomputes Apply, which turns inactive.
        minecraft.reloadResourcePacks();
        rebuildWidgets();
    }

    /**
     * Compares against getEffectiveSource rather than the raw config. A configured source that is
     * no longer offered resolves to the same default the pending index was built from, so it does
     * not count as a change by itself.
     */
    private boolean isDirty() {
        for (Map.Entry<String, Integer> entry : this.pending.entrySet()) {
            TextureSource source = getTextureChoice(entry.getKey(), entry.getValue()).source();
            if (!getEffectiveSource(entry.getKey()).equals(source)) {
                return true;
            }
        }
        for (Map.Entry<String, Boolean> entry : this.pendingApplyAllInstances.entrySet()) {
            if (ConfigManager.getApplyToAllInstances(entry.getKey()) != entry.getValue()) {
                return true;
            }
        }
        for (Map.Entry<String, Boolean> entry : this.pendingApplyToBabies.entrySet()) {
            if (ConfigManager.getApplyToBabies(entry.getKey()) != entry.getValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first; the header band, title, search frame, filters, rows and
        // scrollbar are then added on top.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        updateMouseCursor(mouseX, mouseY);
        renderListMasks(graphics);
        graphics.centeredText(this.font, Component.literal("Toggleable Textures"), this.width / 2, 20, 0xFFFFFFFF);
        renderSearchDecoration(graphics, mouseX, mouseY);
        renderDimensionFilters(graphics, mouseX, mouseY);

        int index = 0;
        int listBottom = getListBottom();
        // Walks the rows with the same position formula and visibility check as addVisibleRows, so
        // the drawn text and previews line up with the buttons.
        for (String block : getVisibleBlocks()) {
            int rowTop = LIST_TOP + index * ROW_HEIGHT - this.scrollOffset;
            index++;
            if (rowTop < LIST_TOP || rowTop + ROW_HEIGHT > listBottom) {
                continue;
            }

            String displayName = toDisplayName(block);

            // Dark translucent strip sized to the measured title width, drawn behind the title
            // text.
            graphics.fill(LEFT_PADDING - 2, rowTop - 1, LEFT_PADDING + this.font.width(displayName) + 2, rowTop + 10, 0x66000000);
            graphics.text(this.font, Component.literal(displayName), LEFT_PADDING, rowTop, 0xFFE0E0E0);
            renderApplyAllCheckbox(graphics, block, rowTop, mouseX, mouseY);
            renderApplyToBabiesCheckbox(graphics, block, rowTop, mouseX, mouseY);

            // Previews are aligned to the right edge. Mob boxes are 28 pixels wide and start 10
            // below the row top; other boxes are 20 wide and start 18 below, level with the
            // texture button.
            int previewSize = getPreviewSize(block);
            int previewX = this.width - RIGHT_PADDING - previewSize;
            int previewY = getPreviewY(block, rowTop);
            PreviewImage previewTexture = getPendingPreview(block);
            renderPreviewFrame(graphics, previewX, previewY, block, previewSize);
            // Fallback chain: a mob tries its 3D model and then its flat texture, while other
            // entries try the texture image and then the registered item icon. When every step
            // fails the row simply has no preview.
            if (isMobEntry(block)) {
                if (!renderMobModelPreview(graphics, block, previewTexture, previewX, previewY, previewSize)
                    && !renderTexturePreview(graphics, previewTexture, previewX, previewY, previewSize)) {
                    continue;
                }
            } else if (!renderTexturePreview(graphics, previewTexture, previewX, previewY, previewSize)
                && !renderItemPreview(graphics, block, previewX, previewY)) {
                continue;
            }
        }

        renderScrollbar(graphics);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Each unit of scrollY moves the list by half a row, and a positive scrollY moves it up.
        // From an offset of 100, one notch up gives 76; the result is then clamped to the range 0
        // to maxScroll.
        int maxScroll = getMaxScroll();
        int nextOffset = this.scrollOffset - (int) (scrollY * ROW_HEIGHT / 2.0);
        nextOffset = Math.max(0, Math.min(maxScroll, nextOffset));
        // At either end the offset does not change, so the event goes to the default handling
        // instead of being consumed.
        if (nextOffset == this.scrollOffset) {
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }

        this.scrollOffset = nextOffset;
        rebuildWidgets();
        return true;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        if (isMouseOverScrollbar(mouseX, mouseY)) {
            this.searchInteracting = false;
            if (this.searchBox != null) {
                this.searchBox.setFocused(false);
            }
            setFocused(null);
            this.draggingScrollbar = true;
            // The grab offset is taken before the scroll is updated. A click inside the thumb
            // keeps it under the pointer, and a click on the track centres the thumb on the
            // pointer.
            this.scrollbarDragOffset = getScrollbarDragOffset(mouseY);
            updateScrollFromScrollbar(mouseY);
            return true;
        }

        if (isMouseOverSearchIcon(mouseX, mouseY)) {
            this.searchInteracting = true;
            this.scrollOffset = 0;
            rebuildWidgets();
            setFocused(this.searchBox);
            this.searchBox.setFocused(true);
            return true;
        }

        String applyAllBlock = getApplyAllCheckboxAt(mouseX, mouseY);
        if (applyAllBlock != null) {
            this.searchInteracting = false;
            if (this.searchBox != null) {
                this.searchBox.setFocused(false);
            }
            setFocused(null);
            // Flips the pending value, starting from true when the map holds no value for this
            // mob.
            this.pendingApplyAllInstances.put(applyAllBlock, !getPendingApplyToAllInstances(applyAllBlock));
            rebuildWidgets();
            return true;
        }

        String applyBabiesBlock = getApplyToBabiesCheckboxAt(mouseX, mouseY);
        if (applyBabiesBlock != null) {
            this.searchInteracting = false;
            if (this.searchBox != null) {
                this.searchBox.setFocused(false);
            }
            setFocused(null);
            this.pendingApplyToBabies.put(applyBabiesBlock, !getPendingApplyToBabies(applyBabiesBlock));
            rebuildWidgets();
            return true;
        }

        DimensionFilter clickedDimension = getDimensionFilterAt(mouseX, mouseY);
        if (clickedDimension != null) {
            this.searchInteracting = false;
            if (this.searchBox != null) {
                this.searchBox.setFocused(false);
            }
            setFocused(null);
            // Clicking the selected filter clears it, and clicking another filter replaces it;
            // only one dimension can be active at a time.
            this.activeDimension = this.activeDimension == clickedDimension ? null : clickedDimension;
            this.scrollOffset = 0;
            rebuildWidgets();
            return true;
        }

        // Focus is settled here, and the click still falls through to super so that buttons and
        // the EditBox receive it.
        if (isMouseOverSearch(mouseX, mouseY)) {
            this.searchInteracting = true;
            setFocused(this.searchBox);
            this.searchBox.setFocused(true);
        } else {
            this.searchInteracting = false;
            this.searchBox.setFocused(false);
            setFocused(null);
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // Once a drag has started on the scrollbar, every drag event moves the list, even after
        // the pointer leaves the bar, until the button is released.
        if (this.draggingScrollbar) {
            updateScrollFromScrollbar(event.y());
            return true;
        }

        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (this.draggingScrollbar) {
            this.draggingScrollbar = false;
            return true;
        }

        return super.mouseReleased(event);
    }

    /**
     * For every entry, registers an image for the Current choice, one for the Old choice, and one
     * for each pack choice. Mobs, doors and other entries each have their own reading path. A null
     * result just leaves no key, and getPendingPreview and the render fallbacks handle that.
     */
    private void loadPreviewTextures() {
        if (this.previewsLoaded) {
            return;
        }

        // Preview ids live under the "landatro" namespace as preview/current_<entry>,
        // preview/old_<entry> and preview/pack_<pack>_<entry>. Each one must be released in
        // removed().
        for (String block : this.pending.keySet()) {
            // The entry key is reduced to characters allowed in a resource path before it is used
            // in preview ids.
            String previewEntry = sanitizePreviewIdPart(block);
            Identifier currentPreview = Identifier.fromNamespaceAndPath(
                "landatro",
                "preview/current_" + previewEntry
            );
            Identifier oldPreview = Identifier.fromNamespaceAndPath(
                "landatro",
                "preview/old_" + previewEntry
            );
            if (isMobEntry(block)) {
                // A mob's preview is taken from the first texture the index lists for that entry.
                String previewTexture = getEntryTextures(block).get(0);
                PreviewImage currentMobPreview = registerVanillaMobPreview(currentPreview, block, previewTexture);
                if (currentMobPreview != null) {
                    this.currentPreviews.put(block, currentMobPreview);
                }
                PreviewImage oldMobPreview = registerOldMobPreview(oldPreview, block, previewTexture);
                if (oldMobPreview != null) {
                    this.oldPreviews.put(block, oldMobPreview);
                }
            } else if (isDoor(block)) {
                PreviewImage currentDoorPreview = registerVanillaDoorPreview(currentPreview, block);
                if (currentDoorPreview != null) {
                    this.currentPreviews.put(block, currentDoorPreview);
                }
                PreviewImage oldDoorPreview = registerOldDoorPreview(oldPreview, block);
                if (oldDoorPreview != null) {
                    this.oldPreviews.put(block, oldDoorPreview);
                }
            } else {
                // For ordinary entries, the Current and Old previews may read different files from
                // the entry's first texture; see getCurrentPreviewTexture and
                // getOldPreviewTexture.
                String previewTexture = getEntryTextures(block).get(0);
                String currentPreviewTexture = getCurrentPreviewTexture(block, previewTexture);
                String oldPreviewTexture = getOldPreviewTexture(block, previewTexture);
                boolean trimPreview = shouldTrimPreview(block);
                PreviewImage currentBlockPreview = registerVanillaPreview(
                    currentPreview,
                    getCurrentPreviewId(block, currentPreviewTexture),
                    trimPreview
                );
                if (currentBlockPreview != null) {
                    this.currentPreviews.put(block, currentBlockPreview);
                }
                PreviewImage oldBlockPreview = registerOldPreview(oldPreview, oldPreviewTexture, trimPreview);
                if (oldBlockPreview != null) {
                    this.oldPreviews.put(block, oldBlockPreview);
                }
            }

            // Non-pack choices are skipped, so only pack sources add images to packPreviews, one
            // per pack id.
            for (TextureChoice choice : getTextureChoices(block)) {
                TextureSource source = choice.source();
                if (!source.isPack()) {
                    continue;
                }

                Identifier packPreview = Identifier.fromNamespaceAndPath(
                    "landatro",
                    "preview/pack_" + sanitizePreviewIdPart(source.packId()) + "_" + previewEntry
                );
                PreviewImage preview = registerPackPreview(packPreview, block, source.packId());
                if (preview != null) {
                    this.packPreviews.computeIfAbsent(block, key -> new HashMap<>())
                        .put(source.packId(), preview);
                }
            }
        }

        this.previewsLoaded = true;
    }

    /**
     * For infested_stone the Current preview reads the stone texture; every other entry keeps its
     * own first texture.
     */
    private String getCurrentPreviewTexture(String block, String previewTexture) {
        if (block.equals("infested_stone")) {
            return "stone";
        }

        return previewTexture;
    }

    /**
     * For flower_pot the Old preview reads a file with a different name from the old-texture
     * folder; all other entries use their first texture name.
     */
    private String getOldPreviewTexture(String block, String previewTexture) {
        if (block.equals("flower_pot")) {
            return "flower_pot_item_preview";
        }

        return previewTexture;
    }

    /**
     * Entity textures use the id from the index. Everything else maps to
     * minecraft:textures/<folder>/<name>.png, so a non-item "stone" becomes
     * minecraft:textures/block/stone.png.
     */
    private Identifier getCurrentPreviewId(String block, String texture) {
        if (ResourcePackTextureIndex.isEntityTexture(texture)) {
            return ResourcePackTextureIndex.textureId(texture);
        }

        String textureFolder = getCurrentPreviewFolder(block, texture);
        return Identifier.fromNamespaceAndPath(
            "minecraft",
            "textures/" + textureFolder + "/" + texture + ".png"
        );
    }

    /**
     * Forces flower_pot to read from the item folder; other textures follow getTextureFolder.
     */
    private String getCurrentPreviewFolder(String block, String texture) {
        if (block.equals("flower_pot")) {
            return "item";
        }

        return getTextureFolder(texture);
    }

    private String getTextureFolder(String texture) {
        return ResourcePackTextureIndex.isItemTexture(texture) ? "item" : "block";
    }

    private List<String> getEntryTextures(String block) {
        return ResourcePackTextureIndex.getTexturesForEntry(block);
    }

    /**
     * These two entries are trimmed to their visible pixels so that a small shape fills the
     * preview box.
     */
    private boolean shouldTrimPreview(String block) {
        return block.equals("flower_pot") || block.equals("end_rod");
    }

    private Component textureButtonLabel(String block) {
        return Component.literal("Texture: " + getPendingTextureLabel(block));
    }

    private String getPendingTextureLabel(String block) {
        return getTextureChoice(block, getPendingChoiceIndex(block)).label();
    }

    /**
     * Old returns the old image, even when it is null. A pack choice uses that pack's image and
     * falls back to the Current image when none was registered. Current returns the Current image.
     */
    private PreviewImage getPendingPreview(String block) {
        TextureSource source = getTextureChoice(block, getPendingChoiceIndex(block)).source();
        if (source.isOld()) {
            return this.oldPreviews.get(block);
        }

        if (source.isPack()) {
            Map<String, PreviewImage> previews = this.packPreviews.get(block);
            if (previews != null) {
                PreviewImage preview = previews.get(source.packId());
                if (preview != null) {
                    return preview;
                }
            }
        }

        return this.currentPreviews.get(block);
    }

    /**
     * An entry with no pending index counts as index 0, the Current choice.
     */
    private int getPendingChoiceIndex(String block) {
        return this.pending.getOrDefault(block, 0);
    }

    /**
     * Any index outside the current choice list resolves to Current at index 0, so a stale index
     * cannot throw.
     */
    private TextureChoice getTextureChoice(String block, int choiceIndex) {
        List<TextureChoice> choices = getTextureChoices(block);
        if (choiceIndex < 0 || choiceIndex >= choices.size()) {
            return choices.get(0);
        }

        return choices.get(choiceIndex);
    }

    /**
     * Builds the list fresh on each call: Current, then Old if the entry has an old source, then
     * one choice per pack in the order the index returns them. Stored indices refer to positions
     * in this order.
     */
    private List<TextureChoice> getTextureChoices(String block) {
        List<TextureChoice> choices = new ArrayList<>();
        choices.add(new TextureChoice("Current", TextureSource.current()));

        if (ResourcePackTextureIndex.hasOldSource(block)) {
            choices.add(new TextureChoice("Old", TextureSource.old()));
        }

        for (ResourcePackTextureIndex.PackTextureChoice packChoice : ResourcePackTextureIndex.getChoicesForEntry(block)) {
            choices.add(new TextureChoice(packLabel(packChoice.displayName()), TextureSource.pack(packChoice.packId())));
        }

        return choices;
    }

    /**
     * A saved source is accepted only while it is still offered. An Old source with no old
     * texture, or a pack that no longer lists this entry, falls back to the default, as does a
     * config value that reports isDefault.
     */
    private TextureSource getEffectiveSource(String block) {
        TextureSource configured = ConfigManager.getSource(block);
        if (!configured.isDefault()) {
            if (configured.isOld() && !ResourcePackTextureIndex.hasOldSource(block)) {
                return getDefaultEffectiveSource(block);
            }

            if (configured.isPack()
                && ResourcePackTextureIndex.getChoicesForEntry(block).stream()
                    .noneMatch(choice -> choice.packId().equals(configured.packId()))) {
                return getDefaultEffectiveSource(block);
            }

            return configured;
        }

        return getDefaultEffectiveSource(block);
    }

    /**
     * The default is the last pack choice the index lists for the entry, and Current when it lists
     * none. With pack choices [A, B], the default is pack B.
     */
    private TextureSource getDefaultEffectiveSource(String block) {
        List<ResourcePackTextureIndex.PackTextureChoice> packChoices = ResourcePackTextureIndex.getChoicesForEntry(block);
        if (!packChoices.isEmpty()) {
            return TextureSource.pack(packChoices.get(packChoices.size() - 1).packId());
        }

        return TextureSource.current();
    }

    /**
     * Returns the position of the matching choice, or 0 (Current) when the source isn't in the
     * list.
     */
    private int getChoiceIndexForSource(String block, TextureSource source) {
        List<TextureChoice> choices = getTextureChoices(block);
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).source().equals(source)) {
                return i;
            }
        }

        return 0;
    }

    private String packLabel(String packName) {
        return "Pack: " + packName;
    }

    /**
     * Recomputed on every call, which includes each frame and each hit test. Entries pass the
     * search query (trimmed and lowercased; an empty query matches everything), then the category
     * filter, then the dimension filter, and are sorted by display name.
     */
    private List<String> getVisibleBlocks() {
        String query = this.searchQuery.trim().toLowerCase();
        return this.pending.keySet().stream()
            .filter(block -> query.isEmpty() || matchesSearch(block, query))
            .filter(this::matchesCategoryFilter)
            .filter(this::matchesDimensionFilter)
            .sorted(this::compareDisplayNames)
            .collect(Collectors.toList());
    }

    /**
     * Blocks are entries that are neither items nor mobs. Redstone, Armor and Tools are decided by
     * key patterns, so they can include block entries too. Misc holds item entries that no other
     * item category claims.
     */
    private boolean matchesCategoryFilter(String block) {
        return switch (this.activeCategory) {
            case ALL -> true;
            case BLOCKS -> isBlockEntry(block);
            case FOOD -> FOOD_ENTRIES.contains(block);
            case REDSTONE -> isRedstoneEntry(block);
            case ARMOR -> isArmorEntry(block);
            case TOOLS -> isToolEntry(block);
            case MOBS -> isMobEntry(block);
            case MISC -> isItemEntry(block)
                && !FOOD_ENTRIES.contains(block)
                && !isRedstoneEntry(block)
                && !isArmorEntry(block)
                && !isToolEntry(block);
        };
    }

    private boolean matchesDimensionFilter(String block) {
        if (this.activeDimension == null) {
            return true;
        }

        return switch (this.activeDimension) {
            case OVERWORLD -> !isNetherEntry(block) && !isEndEntry(block);
            case NETHER -> isNetherEntry(block);
            case END -> isEndEntry(block);
        };
    }

    /**
     * An entry counts as a block when none of its textures is an item texture and it is not a mob.
     */
    private boolean isBlockEntry(String block) {
        return !isItemEntry(block) && !isMobEntry(block);
    }

    /**
     * Mobs are ruled out first, and then a single item texture is enough to make the entry an
     * item.
     */
    private boolean isItemEntry(String block) {
        if (isMobEntry(block)) {
            return false;
        }

        return getEntryTextures(block).stream()
            .anyMatch(ResourcePackTextureIndex::isItemTexture);
    }

    private boolean isMobEntry(String block) {
        return MobTextureRegistry.isMobKey(block);
    }

    /**
     * Matching is done on the key by substring, suffix or exact name, so any key containing "rail"
     * or "piston", for example, lands in Redstone.
     */
    private boolean isRedstoneEntry(String block) {
        return block.contains("redstone")
            || block.contains("rail")
            || block.contains("repeater")
            || block.contains("comparator")
            || block.contains("piston")
            || block.contains("observer")
            || block.contains("pressure_plate")
            || block.endsWith("_button")
            || block.equals("lever")
            || block.equals("dispenser")
            || block.equals("dropper")
            || block.equals("hopper")
            || block.equals("note_block")
            || block.equals("jukebox")
            || block.equals("tripwire_hook")
            || block.endsWith("command_block");
    }

    private boolean isArmorEntry(String block) {
        return block.contains("helmet")
            || block.contains("chestplate")
            || block.contains("leggings")
            || block.contains("boots")
            || block.contains("horse_armor");
    }

    /**
     * These suffixes include their underscore, so "_axe" matches iron_axe but not iron_pickaxe,
     * which is caught by "_pickaxe" instead.
     */
    private boolean isToolEntry(String block) {
        return block.endsWith("_pickaxe")
            || block.endsWith("_shovel")
            || block.endsWith("_axe")
            || block.endsWith("_hoe")
            || block.endsWith("_sword")
            || block.equals("bow")
            || block.equals("shears")
            || block.equals("fishing_rod")
            || block.equals("carrot_on_a_stick")
            || block.equals("flint_and_steel");
    }

    private boolean isNetherEntry(String block) {
        return NETHER_ENTRIES.contains(block) || NETHER_MOB_ENTRIES.contains(block);
    }

    private boolean isEndEntry(String block) {
        return END_ENTRIES.contains(block) || END_MOB_ENTRIES.contains(block);
    }

    /**
     * Orders by display name without regard to case, then by raw key when two display names are
     * equal, so the order is stable.
     */
    private int compareDisplayNames(String left, String right) {
        int displayCompare = toDisplayName(left).compareToIgnoreCase(toDisplayName(right));
        if (displayCompare != 0) {
            return displayCompare;
        }

        return left.compareTo(right);
    }

    /**
     * The query arrives already lowercased. It may match part of the raw key (for example
     * "oak_l"), part of the lowercased display name, or part of any alias.
     */
    private boolean matchesSearch(String block, String query) {
        if (block.contains(query) || toDisplayName(block).toLowerCase().contains(query)) {
            return true;
        }

        List<String> aliases = SEARCH_ALIASES.get(block);
        return aliases != null && aliases.stream().anyMatch(alias -> alias.contains(query));
    }

    /**
     * The search box is aligned to the right padding, and the category button sits 4 pixels to its
     * left. At a width of 427 the search box starts at x 239 and the button at x 157.
     */
    private int getSearchX() {
        return this.width - RIGHT_PADDING - SEARCH_WIDTH;
    }

    private int getCategoryFilterX() {
        return getSearchX() - FILTER_GAP - CATEGORY_FILTER_WIDTH;
    }

    /**
     * While search is active, focused or hovered, four fills draw a 2-pixel translucent white
     * frame around the box, plus a white and a blue outline; otherwise the box gets a single grey
     * outline. The icon is a 6x6 outline with a 2x2 dot at its lower right, and turns white on
     * hover.
     */
    private void renderSearchDecoration(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (this.searchBox == null) {
            return;
        }

        if (this.searchInteracting || this.searchBox.isFocused() || isMouseOverSearch(mouseX, mouseY)) {
            int x = getSearchX();
            graphics.fill(x - 3, SEARCH_TOP - 3, x + SEARCH_WIDTH + 3, SEARCH_TOP - 1, 0xCCFFFFFF);
            graphics.fill(x - 3, SEARCH_TOP + SEARCH_HEIGHT + 1, x + SEARCH_WIDTH + 3, SEARCH_TOP + SEARCH_HEIGHT + 3, 0xCCFFFFFF);
            graphics.fill(x - 3, SEARCH_TOP - 1, x - 1, SEARCH_TOP + SEARCH_HEIGHT + 1, 0xCCFFFFFF);
            graphics.fill(x + SEARCH_WIDTH + 1, SEARCH_TOP - 1, x + SEARCH_WIDTH + 3, SEARCH_TOP + SEARCH_HEIGHT + 1, 0xCCFFFFFF);
            graphics.outline(getSearchX() - 3, SEARCH_TOP - 3, SEARCH_WIDTH + 6, SEARCH_HEIGHT + 6, 0xFFFFFFFF);
            graphics.outline(getSearchX() - 1, SEARCH_TOP - 1, SEARCH_WIDTH + 2, SEARCH_HEIGHT + 2, 0xFF80D8FF);
        } else {
            graphics.outline(getSearchX() - 1, SEARCH_TOP - 1, SEARCH_WIDTH + 2, SEARCH_HEIGHT + 2, 0xFFA0A0A0);
        }
        int iconX = getSearchIconX();
        int iconY = getSearchIconY();
        int iconColor = isMouseOverSearchIcon(mouseX, mouseY) ? 0xFFFFFFFF : 0xFFA0A0A0;
        graphics.outline(iconX, iconY, 6, 6, iconColor);
        graphics.fill(iconX + 6, iconY + 6, iconX + 8, iconY + 8, iconColor);
    }

    /**
     * Lays the filters out left to right from the category button's x. Each one takes its
     * checkbox, the gap and its label width, plus DIMENSION_FILTER_GAP after it.
     * getDimensionFilterX repeats this arithmetic for hit-testing.
     */
    private void renderDimensionFilters(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int x = getCategoryFilterX();
        for (DimensionFilter filter : DimensionFilter.values()) {
            int width = getDimensionFilterWidth(filter);
            boolean selected = this.activeDimension == filter;
            boolean hovered = isMouseOverDimensionFilter(filter, mouseX, mouseY);
            int boxColor = hovered ? 0xFFFFFFFF : 0xFFA0A0A0;
            graphics.outline(x, DIMENSION_FILTER_TOP, DIMENSION_CHECKBOX_SIZE, DIMENSION_CHECKBOX_SIZE, boxColor);
            if (selected) {
                graphics.fill(x + 2, DIMENSION_FILTER_TOP + 2, x + DIMENSION_CHECKBOX_SIZE - 2, DIMENSION_FILTER_TOP + DIMENSION_CHECKBOX_SIZE - 2, 0xFFFFFFFF);
            }
            graphics.text(this.font, Component.literal(filter.label()), x + DIMENSION_CHECKBOX_SIZE + APPLY_ALL_CHECKBOX_GAP, DIMENSION_FILTER_TOP, selected ? 0xFFFFFFFF : 0xFFE0E0E0);
            x += width + DIMENSION_FILTER_GAP;
        }
    }

    /**
     * Draws nothing for entries without the toggle. The check mark is made of three small white
     * fills inside the 9-pixel box, and the label brightens when the box is checked.
     */
    private void renderApplyAllCheckbox(GuiGraphicsExtractor graphics, String block, int rowTop, int mouseX, int mouseY) {
        if (!supportsApplyToAllInstances(block)) {
            return;
        }

        int x = getApplyAllCheckboxX();
        int y = getApplyAllCheckboxY(rowTop);
        boolean selected = getPendingApplyToAllInstances(block);
        boolean hovered = isMouseOverApplyAllCheckbox(block, rowTop, mouseX, mouseY);
        int color = hovered ? 0xFFFFFFFF : 0xFFA0A0A0;

        graphics.outline(x, y, APPLY_ALL_CHECKBOX_SIZE, APPLY_ALL_CHECKBOX_SIZE, color);
        if (selected) {
            graphics.fill(x + 2, y + 5, x + 4, y + 7, 0xFFFFFFFF);
            graphics.fill(x + 4, y + 6, x + 6, y + 8, 0xFFFFFFFF);
            graphics.fill(x + 6, y + 3, x + 8, y + 7, 0xFFFFFFFF);
        }

        graphics.text(
            this.font,
            Component.literal(APPLY_ALL_INSTANCES_LABEL),
            x + APPLY_ALL_CHECKBOX_SIZE + APPLY_ALL_CHECKBOX_GAP,
            y,
            selected ? 0xFFFFFFFF : 0xFFE0E0E0
        );
    }

    /**
     * Drawn 12 pixels below the apply-all box when the mob has both toggles, and in the apply-all
     * slot when it has only this one.
     */
    private void renderApplyToBabiesCheckbox(GuiGraphicsExtractor graphics, String block, int rowTop, int mouseX, int mouseY) {
        if (!supportsApplyToBabies(block)) {
            return;
        }

        int x = getApplyToBabiesCheckboxX();
        int y = getApplyToBabiesCheckboxY(block, rowTop);
        boolean selected = getPendingApplyToBabies(block);
        boolean hovered = isMouseOverApplyToBabiesCheckbox(block, rowTop, mouseX, mouseY);
        int color = hovered ? 0xFFFFFFFF : 0xFFA0A0A0;

        graphics.outline(x, y, APPLY_ALL_CHECKBOX_SIZE, APPLY_ALL_CHECKBOX_SIZE, color);
        if (selected) {
            graphics.fill(x + 2, y + 5, x + 4, y + 7, 0xFFFFFFFF);
            graphics.fill(x + 4, y + 6, x + 6, y + 8, 0xFFFFFFFF);
            graphics.fill(x + 6, y + 3, x + 8, y + 7, 0xFFFFFFFF);
        }

        graphics.text(
            this.font,
            Component.literal(APPLY_TO_BABIES_LABEL),
            x + APPLY_ALL_CHECKBOX_SIZE + APPLY_ALL_CHECKBOX_GAP,
            y,
            selected ? 0xFFFFFFFF : 0xFFE0E0E0
        );
    }

    /**
     * Darkens the header band above the list.
     */
    private void renderListMasks(GuiGraphicsExtractor graphics) {
        graphics.fill(0, 0, this.width, LIST_TOP - 2, 0x66000000);
    }

    /**
     * Hidden when everything fits. Otherwise draws a dark track over the list height and a grey,
     * outlined thumb at a position derived from scrollOffset.
     */
    private void renderScrollbar(GuiGraphicsExtractor graphics) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return;
        }

        int x = getScrollbarX();
        int trackTop = LIST_TOP;
        int trackHeight = getScrollbarTrackHeight();
        int thumbTop = getScrollbarThumbTop();
        int thumbHeight = getScrollbarThumbHeight();

        graphics.fill(x, trackTop, x + SCROLLBAR_WIDTH, trackTop + trackHeight, 0x99000000);
        graphics.fill(x, thumbTop, x + SCROLLBAR_WIDTH, thumbTop + thumbHeight, 0xFF808080);
        graphics.outline(x, thumbTop, SCROLLBAR_WIDTH, thumbHeight, 0xFFC0C0C0);
    }

    private boolean isMouseOverSearch(double mouseX, double mouseY) {
        return this.searchBox != null
            && mouseX >= getSearchX()
            && mouseX < getSearchX() + SEARCH_WIDTH
            && mouseY >= SEARCH_TOP
            && mouseY < SEARCH_TOP + SEARCH_HEIGHT;
    }

    /**
     * Uses the same row loop as rendering, so only a checkbox that is actually visible can be hit;
     * returns the entry key or null.
     */
    private String getApplyAllCheckboxAt(double mouseX, double mouseY) {
        int index = 0;
        int listBottom = getListBottom();
        for (String block : getVisibleBlocks()) {
            int rowTop = LIST_TOP + index * ROW_HEIGHT - this.scrollOffset;
            index++;
            if (rowTop < LIST_TOP || rowTop + ROW_HEIGHT > listBottom) {
                continue;
            }

            if (isMouseOverApplyAllCheckbox(block, rowTop, mouseX, mouseY)) {
                return block;
            }
        }

        return null;
    }

    private String getApplyToBabiesCheckboxAt(double mouseX, double mouseY) {
        int index = 0;
        int listBottom = getListBottom();
        for (String block : getVisibleBlocks()) {
            int rowTop = LIST_TOP + index * ROW_HEIGHT - this.scrollOffset;
            index++;
            if (rowTop < LIST_TOP || rowTop + ROW_HEIGHT > listBottom) {
                continue;
            }

            if (isMouseOverApplyToBabiesCheckbox(block, rowTop, mouseX, mouseY)) {
                return block;
            }
        }

        return null;
    }

    /**
     * The hit area covers the box, the gap and the label text, and reaches 2 pixels above and 3
     * below the box, so clicking the label toggles it too.
     */
    private boolean isMouseOverApplyAllCheckbox(String block, int rowTop, double mouseX, double mouseY) {
        if (!supportsApplyToAllInstances(block)) {
            return false;
        }

        int x = getApplyAllCheckboxX();
        int y = getApplyAllCheckboxY(rowTop);
        int width = APPLY_ALL_CHECKBOX_SIZE + APPLY_ALL_CHECKBOX_GAP + this.font.width(APPLY_ALL_INSTANCES_LABEL);
        return mouseX >= x
            && mouseX < x + width
            && mouseY >= y - 2
            && mouseY < y + APPLY_ALL_CHECKBOX_SIZE + 3;
    }

    private boolean isMouseOverApplyToBabiesCheckbox(String block, int rowTop, double mouseX, double mouseY) {
        if (!supportsApplyToBabies(block)) {
            return false;
        }

        int x = getApplyToBabiesCheckboxX();
        int y = getApplyToBabiesCheckboxY(block, rowTop);
        int width = APPLY_ALL_CHECKBOX_SIZE + APPLY_ALL_CHECKBOX_GAP + this.font.width(APPLY_TO_BABIES_LABEL);
        return mouseX >= x
            && mouseX < x + width
            && mouseY >= y - 2
            && mouseY < y + APPLY_ALL_CHECKBOX_SIZE + 3;
    }

    private int getApplyAllCheckboxX() {
        return LEFT_PADDING + 150 + 8;
    }

    private int getApplyAllCheckboxY(int rowTop) {
        return rowTop + 24;
    }

    private int getApplyToBabiesCheckboxX() {
        return LEFT_PADDING + 150 + 8;
    }

    /**
     * 36 below the row top when the apply-all checkbox sits above it, and 24 otherwise; the same
     * value is used for drawing and for hit-testing.
     */
    private int getApplyToBabiesCheckboxY(String block, int rowTop) {
        return rowTop + (supportsApplyToAllInstances(block) ? 36 : 24);
    }

    /**
     * Only mob entries qualify, and MobTextureRegistry then decides by the mob id converted back
     * from the config key.
     */
    private boolean supportsApplyToAllInstances(String block) {
        return isMobEntry(block)
            && MobTextureRegistry.supportsApplyToAllInstances(MobTextureRegistry.fromConfigKey(block));
    }

    private boolean getPendingApplyToAllInstances(String block) {
        return this.pendingApplyAllInstances.getOrDefault(block, true);
    }

    private boolean supportsApplyToBabies(String block) {
        return isMobEntry(block)
            && MobTextureRegistry.supportsApplyToBabies(MobTextureRegistry.fromConfigKey(block));
    }

    private boolean getPendingApplyToBabies(String block) {
        return this.pendingApplyToBabies.getOrDefault(block, true);
    }

    private DimensionFilter getDimensionFilterAt(double mouseX, double mouseY) {
        for (DimensionFilter filter : DimensionFilter.values()) {
            if (isMouseOverDimensionFilter(filter, mouseX, mouseY)) {
                return filter;
            }
        }

        return null;
    }

    private boolean isMouseOverDimensionFilter(DimensionFilter filter, double mouseX, double mouseY) {
        int x = getDimensionFilterX(filter);
        int width = getDimensionFilterWidth(filter);
        return mouseX >= x
            && mouseX < x + width
            && mouseY >= DIMENSION_FILTER_TOP - 2
            && mouseY < DIMENSION_FILTER_TOP + DIMENSION_CHECKBOX_SIZE + 3;
    }

    /**
     * Adds up the widths and gaps of every filter declared before the target, matching the layout
     * in renderDimensionFilters.
     */
    private int getDimensionFilterX(DimensionFilter filter) {
        int x = getCategoryFilterX();
        for (DimensionFilter current : DimensionFilter.values()) {
            if (current == filter) {
                return x;
            }

            x += getDimensionFilterWidth(current) + DIMENSION_FILTER_GAP;
        }

        return x;
    }

    private int getDimensionFilterWidth(DimensionFilter filter) {
        return DIMENSION_CHECKBOX_SIZE + APPLY_ALL_CHECKBOX_GAP + this.font.width(filter.label());
    }

    /**
     * A 15x15 area around the 6x6 icon, so the click target is larger than what is drawn.
     */
    private boolean isMouseOverSearchIcon(double mouseX, double mouseY) {
        return this.searchBox != null
            && mouseX >= getSearchIconX() - 3
            && mouseX < getSearchIconX() + 12
            && mouseY >= getSearchIconY() - 3
            && mouseY < getSearchIconY() + 12;
    }

    private int getSearchIconX() {
        return getSearchX() + SEARCH_WIDTH - 14;
    }

    private int getSearchIconY() {
        return SEARCH_TOP + 5;
    }

    /**
     * Active only when the list can scroll. The area is 2 pixels wider than the bar on each side
     * and spans the full list height.
     */
    private boolean isMouseOverScrollbar(double mouseX, double mouseY) {
        return getMaxScroll() > 0
            && mouseX >= getScrollbarX() - 2
            && mouseX < getScrollbarX() + SCROLLBAR_WIDTH + 2
            && mouseY >= LIST_TOP
            && mouseY < getListBottom();
    }

    private int getScrollbarX() {
        return this.width - SCROLLBAR_RIGHT_PADDING - SCROLLBAR_WIDTH;
    }

    private int getListBottom() {
        return this.height - LIST_BOTTOM_PADDING;
    }

    private int getScrollbarTrackHeight() {
        return getListBottom() - LIST_TOP;
    }

    private int getContentHeight() {
        return getVisibleBlocks().size() * ROW_HEIGHT;
    }

    private int getVisibleListHeight() {
        return getListBottom() - LIST_TOP;
    }

    /**
     * Content height beyond the visible area, never negative. Ten rows (480) in a 122-pixel list
     * allow 358 pixels of scrolling.
     */
    private int getMaxScroll() {
        return Math.max(0, getContentHeight() - getVisibleListHeight());
    }

    /**
     * Proportional to how much of the content is visible, then kept between the minimum and the
     * track height. Track 122 with content 480 gives 122 * 122 / 480 = 31.
     */
    private int getScrollbarThumbHeight() {
        int contentHeight = getContentHeight();
        int trackHeight = getScrollbarTrackHeight();
        if (contentHeight <= 0) {
            return trackHeight;
        }

        int thumbHeight = trackHeight * getVisibleListHeight() / contentHeight;
        return Math.max(SCROLLBAR_MIN_THUMB_HEIGHT, Math.min(trackHeight, thumbHeight));
    }

    /**
     * Maps the offset linearly onto the free track. With max 358, free track 91 and offset 179,
     * the top is 82 + 179 * 91 / 358 = 127.
     */
    private int getScrollbarThumbTop() {
        int maxScroll = getMaxScroll();
        int trackTop = LIST_TOP;
        int availableTrack = getScrollbarTrackHeight() - getScrollbarThumbHeight();
        if (maxScroll <= 0 || availableTrack <= 0) {
            return trackTop;
        }

        return trackTop + this.scrollOffset * availableTrack / maxScroll;
    }

    /**
     * Inside the thumb, the grab point is kept as it is. Outside it, half the thumb height is
     * used, so the thumb centres on the pointer.
     */
    private int getScrollbarDragOffset(double mouseY) {
        int thumbTop = getScrollbarThumbTop();
        int thumbHeight = getScrollbarThumbHeight();
        if (mouseY >= thumbTop && mouseY < thumbTop + thumbHeight) {
            return (int) mouseY - thumbTop;
        }

        return thumbHeight / 2;
    }

    /**
     * Inverse of getScrollbarThumbTop. The thumb top is clamped to the track and then scaled back
     * to an offset. With mouseY 140 and drag offset 15, the top is 125 and the offset 43 * 358 /
     * 91 = 169. Widgets are rebuilt only when the offset actually changes.
     */
    private void updateScrollFromScrollbar(double mouseY) {
        int maxScroll = getMaxScroll();
        int availableTrack = getScrollbarTrackHeight() - getScrollbarThumbHeight();
        if (maxScroll <= 0 || availableTrack <= 0) {
            return;
        }

        int thumbTop = (int) mouseY - this.scrollbarDragOffset;
        thumbTop = Math.max(LIST_TOP, Math.min(LIST_TOP + availableTrack, thumbTop));
        int nextOffset = (thumbTop - LIST_TOP) * maxScroll / availableTrack;
        if (nextOffset != this.scrollOffset) {
            this.scrollOffset = nextOffset;
            rebuildWidgets();
        }
    }

    private void updateMouseCursor(double mouseX, double mouseY) {
    }

    private void resetMouseCursor() {
    }

    /**
     * Reads from the vanilla resources, keeps only the first animation frame, and optionally
     * trims. Returns null when the resource is absent or reading it throws an IOException.
     */
    private PreviewImage registerVanillaPreview(Identifier previewId, Identifier textureId, boolean trimTransparent) {
        IoSupplier<InputStream> supplier = ResourcePackTextureIndex.getVanillaResource(textureId);
        if (supplier == null) {
            return null;
        }

        try (InputStream stream = supplier.get()) {
            return registerPreview(previewId, NativeImage.read(stream), true, trimTransparent);
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Old textures come from <name>.png inside TextureExtractor's old-texture folder; a file that
     * does not exist gives null.
     */
    private PreviewImage registerOldPreview(Identifier previewId, String textureName, boolean trimTransparent) {
        Path texture = TextureExtractor.getOldTexturesDir().resolve(textureName + ".png");
        if (!Files.exists(texture)) {
            return null;
        }

        try (InputStream stream = Files.newInputStream(texture)) {
            return registerPreview(previewId, NativeImage.read(stream), true, trimTransparent);
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Reads only from the given pack, never from vanilla. Mobs go through the mob path (sheep also
     * take their wool from the pack), and doors use the two-texture door path. Other entries reuse
     * getCurrentPreviewTexture and getCurrentPreviewId, so their file choices match the Current
     * preview.
     */
    private PreviewImage registerPackPreview(Identifier previewId, String block, String packId) {
        if (isMobEntry(block)) {
            String previewTexture = getEntryTextures(block).get(0);
            Identifier textureId = ResourcePackTextureIndex.textureId(previewTexture);
            IoSupplier<InputStream> supplier = ResourcePackTextureIndex.getResource(packId, textureId);
            if (isSheepEntry(block)) {
                String woolTexture = getSheepWoolTexture(block);
                IoSupplier<InputStream> woolSupplier = woolTexture == null
                    ? null
                    : ResourcePackTextureIndex.getResource(packId, ResourcePackTextureIndex.textureId(woolTexture));
                return registerMobPreview(previewId, block, previewTexture, supplier, woolTexture, woolSupplier);
            }

            return registerMobPreview(previewId, block, previewTexture, supplier);
        }
        if (isDoor(block)) {
            return registerPackDoorPreview(previewId, block, packId);
        }

        String previewTexture = getEntryTextures(block).get(0);
        String currentPreviewTexture = getCurrentPreviewTexture(block, previewTexture);
        Identifier textureId = getCurrentPreviewId(block, currentPreviewTexture);
        IoSupplier<InputStream> supplier = ResourcePackTextureIndex.getResource(packId, textureId);
        if (supplier == null) {
            return null;
        }

        try (InputStream stream = supplier.get()) {
            return registerPreview(previewId, NativeImage.read(stream), true, shouldTrimPreview(block));
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * The supplier may be null, and registerMobPreview then returns null. Sheep also look up the
     * vanilla wool texture as an overlay.
     */
    private PreviewImage registerVanillaMobPreview(Identifier previewId, String block, String textureName) {
        IoSupplier<InputStream> supplier = ResourcePackTextureIndex.getVanillaResource(
            ResourcePackTextureIndex.textureId(textureName)
        );
        if (isSheepEntry(block)) {
            String woolTexture = getSheepWoolTexture(block);
            IoSupplier<InputStream> woolSupplier = woolTexture == null
                ? null
                : ResourcePackTextureIndex.getVanillaResource(ResourcePackTextureIndex.textureId(woolTexture));
            return registerMobPreview(previewId, block, textureName, supplier, woolTexture, woolSupplier);
        }

        return registerMobPreview(previewId, block, textureName, supplier);
    }

    /**
     * The zombie villager takes its own path. Sheep wool is added only when its old file exists;
     * otherwise the base skin is registered with no overlay.
     */
    private PreviewImage registerOldMobPreview(Identifier previewId, String block, String textureName) {
        Path texture = TextureExtractor.getOldTexturesDir().resolve(textureName + ".png");
        if (!Files.exists(texture)) {
            return null;
        }

        if (isZombieVillagerEntry(block)) {
            return registerZombieVillagerOldPreview(previewId, () -> Files.newInputStream(texture));
        }

        if (isSheepEntry(block)) {
            String woolTexture = getSheepWoolTexture(block);
            Path woolPath = woolTexture == null
                ? null
                : TextureExtractor.getOldTexturesDir().resolve(woolTexture + ".png");
            return registerMobPreview(
                previewId,
                block,
                textureName,
                () -> Files.newInputStream(texture),
                woolTexture,
                woolPath == null || !Files.exists(woolPath) ? null : () -> Files.newInputStream(woolPath)
            );
        }

        return registerMobPreview(previewId, block, textureName, () -> Files.newInputStream(texture));
    }

    /**
     * Reads the old skin, builds an adjusted copy, closes the original, and registers the copy
     * without animation cropping or trimming.
     */
    private PreviewImage registerZombieVillagerOldPreview(Identifier previewId, IoSupplier<InputStream> supplier) {
        if (supplier == null) {
            return null;
        }

        try (InputStream stream = supplier.get()) {
            NativeImage image = NativeImage.read(stream);
            NativeImage fixedImage = createZombieVillagerOldPreviewTexture(image);
            image.close();
            return registerPreview(previewId, fixedImage, false, false);
        } catch (IOException ignored) {
            return null;
        }
    }

    private NativeImage createZombieVillagerOldPreviewTexture(NativeImage source) {
        // Same size as the source, filled by a full copy, so only the region copied below differs
        // from the original.
        NativeImage target = new NativeImage(
            NativeImage.Format.RGBA,
            source.getWidth(),
            source.getHeight(),
            false
        );

        copyImage(source, target, 0, 0);
        // On full-size textures, copy the 16x16 region at (40, 40) over to (44, 22)
        if (source.getWidth() >= 64 && source.getHeight() >= 64) {
            copyTextureRegion(source, target, 40, 40, 44, 22, 16, 16);
        }

        return target;
    }

    private PreviewImage registerMobPreview(
        Identifier previewId,
        String block,
        String textureName,
        IoSupplier<InputStream> supplier
    ) {
        return registerMobPreview(previewId, block, textureName, supplier, null, null);
    }

    /**
     * Mobs without a native model preview get a flat image from MobModelPreview.create. Native
     * mobs register the raw skin so the entity model can sample it. An optional overlay is
     * registered separately and linked through the base id.
     */
    private PreviewImage registerMobPreview(
        Identifier previewId,
        String block,
        String textureName,
        IoSupplier<InputStream> supplier,
        String overlayTextureName,
        IoSupplier<InputStream> overlaySupplier
    ) {
        if (supplier == null) {
            return null;
        }

        try (InputStream stream = supplier.get()) {
            NativeImage image = NativeImage.read(stream);
            if (!usesNativeMobModelPreview(block)) {
                NativeImage preview = MobModelPreview.create(image, textureName);
                return registerPreview(previewId, preview, false, false);
            }

            PreviewImage basePreview = registerPreview(previewId, image, false, false);
            if (overlaySupplier != null && overlayTextureName != null) {
                PreviewImage overlayPreview = registerMobOverlayPreview(previewId, overlayTextureName, overlaySupplier);
                if (overlayPreview != null) {
                    this.mobOverlayPreviews.put(basePreview.id(), overlayPreview);
                }
            }

            return basePreview;
        } catch (IOException ignored) {
            return null;
        }
    }

    private PreviewImage registerMobOverlayPreview(
        Identifier basePreviewId,
        String textureName,
        IoSupplier<InputStream> supplier
    ) {
        // The overlay id is the base id with "_overlay" appended, for example
        // landatro:preview/current_<entry>_overlay. It is stored in mobOverlayPreviews, so removed
        // releases it as well.
        Identifier overlayId = Identifier.fromNamespaceAndPath(
            basePreviewId.getNamespace(),
            basePreviewId.getPath() + "_overlay"
        );
        try (InputStream stream = supplier.get()) {
            NativeImage image = NativeImage.read(stream);
            return registerPreview(overlayId, image, false, false);
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * A door needs at least two textures: the first is the bottom half and the second the top
     * half. If either one can't be read, whichever was read is closed and null is returned.
     */
    private PreviewImage registerVanillaDoorPreview(Identifier previewId, String block) {
        List<String> textures = getEntryTextures(block);
        if (textures.size() < 2) {
            return null;
        }

        NativeImage bottom = readVanillaTexture(textures.get(0));
        NativeImage top = readVanillaTexture(textures.get(1));
        if (bottom == null || top == null) {
            closeQuietly(bottom);
            closeQuietly(top);
            return null;
        }

        NativeImage door = composeDoorPreview(top, bottom);
        return registerPreview(previewId, door, false, false);
    }

    private PreviewImage registerOldDoorPreview(Identifier previewId, String block) {
        List<String> textures = getEntryTextures(block);
        if (textures.size() < 2) {
            return null;
        }

        NativeImage bottom = readOldTexture(textures.get(0));
        NativeImage top = readOldTexture(textures.get(1));
        if (bottom == null || top == null) {
            closeQuietly(bottom);
            closeQuietly(top);
            return null;
        }

        NativeImage door = composeDoorPreview(top, bottom);
        return registerPreview(previewId, door, false, false);
    }

    private PreviewImage registerPackDoorPreview(Identifier previewId, String block, String packId) {
        List<String> textures = getEntryTextures(block);
        if (textures.size() < 2) {
            return null;
        }

        NativeImage bottom = readPackTexture(packId, textures.get(0));
        NativeImage top = readPackTexture(packId, textures.get(1));
        if (bottom == null || top == null) {
            closeQuietly(bottom);
            closeQuietly(top);
            return null;
        }

        NativeImage door = composeDoorPreview(top, bottom);
        return registerPreview(previewId, door, false, false);
    }

    /**
     * Always reads from the block folder of the vanilla resources; the door paths are its only
     * callers.
     */
    private NativeImage readVanillaTexture(String textureName) {
        Identifier textureId = Identifier.fromNamespaceAndPath(
            "minecraft",
            "textures/block/" + textureName + ".png"
        );
        IoSupplier<InputStream> supplier = ResourcePackTextureIndex.getVanillaResource(textureId);
        if (supplier == null) {
            return null;
        }

        try (InputStream stream = supplier.get()) {
            return NativeImage.read(stream);
        } catch (IOException ignored) {
            return null;
        }
    }

    private NativeImage readOldTexture(String textureName) {
        Path texture = TextureExtractor.getOldTexturesDir().resolve(textureName + ".png");
        if (!Files.exists(texture)) {
            return null;
        }

        try (InputStream stream = Files.newInputStream(texture)) {
            return NativeImage.read(stream);
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Resolves the texture name through the index's id mapping and reads it from the given pack
     * only.
     */
    private NativeImage readPackTexture(String packId, String textureName) {
        IoSupplier<InputStream> supplier = ResourcePackTextureIndex.getResource(
            packId,
            ResourcePackTextureIndex.textureId(textureName)
        );
        if (supplier == null) {
            return null;
        }

        try (InputStream stream = supplier.get()) {
            return NativeImage.read(stream);
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Stacks the top half above the bottom half in a new image as wide as the wider input, then
     * closes both inputs. Two 16x16 halves give a 16x32 image.
     */
    private NativeImage composeDoorPreview(NativeImage top, NativeImage bottom) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        int height = top.getHeight() + bottom.getHeight();
        NativeImage door = new NativeImage(NativeImage.Format.RGBA, width, height, false);
        copyImage(top, door, 0, 0);
        copyImage(bottom, door, 0, top.getHeight());
        top.close();
        bottom.close();
        return door;
    }

    /**
     * Copies the whole source to the given offset; the target must be large enough to hold it
     * there.
     */
    private void copyImage(NativeImage source, NativeImage target, int targetX, int targetY) {
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                target.setPixel(targetX + x, targetY + y, source.getPixel(x, y));
            }
        }
    }

    private void copyTextureRegion(
        NativeImage source,
        NativeImage target,
        int sourceX,
        int sourceY,
        int targetX,
        int targetY,
        int width,
        int height
    ) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                target.setPixel(targetX + x, targetY + y, source.getPixel(sourceX + x, sourceY + y));
            }
        }
    }

    /**
     * Optionally keeps only the first animation frame and trims, then hands the final image to a
     * DynamicTexture registered under previewId. The returned width and height are the final
     * image's, which blit needs as the texture size.
     */
    private PreviewImage registerPreview(Identifier previewId, NativeImage image, boolean cropAnimation, boolean trimTransparent) {
        NativeImage previewImage = cropAnimation ? firstAnimationFrame(image) : image;
        if (trimTransparent) {
            previewImage = trimTransparentBounds(previewImage);
        }

        minecraft.getTextureManager().register(
            previewId,
            new DynamicTexture(() -> previewId.toString(), previewImage)
        );
        return new PreviewImage(previewId, previewImage.getWidth(), previewImage.getHeight());
    }

    /**
     * Treats an image taller than it is wide, with a height that is a whole multiple of the width,
     * as a vertical strip of square frames. A 16x64 strip becomes its top 16x16 frame and the
     * strip is closed; 16x16 or 16x24 images are returned unchanged.
     */
    private NativeImage firstAnimationFrame(NativeImage image) {
        if (image.getHeight() <= image.getWidth() || image.getHeight() % image.getWidth() != 0) {
            return image;
        }

        int frameSize = image.getWidth();
        NativeImage frame = new NativeImage(NativeImage.Format.RGBA, frameSize, frameSize, false);
        for (int y = 0; y < frameSize; y++) {
            for (int x = 0; x < frameSize; x++) {
                frame.setPixel(x, y, image.getPixel(x, y));
            }
        }

        image.close();
        return frame;
    }

    /**
     * Finds the bounding box of pixels whose alpha passes hasVisibleAlpha. A fully transparent
     * image, or one already tight to its edges, comes back as the same object. Otherwise a cropped
     * copy replaces it and the original is closed; visible pixels spanning x 5 to 10 and y 2 to 15
     * give a 6x14 image.
     */
    private NativeImage trimTransparentBounds(NativeImage image) {
        int minX = image.getWidth();
        int minY = image.getHeight();
        int maxX = -1;
        int maxY = -1;

        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (!hasVisibleAlpha(image.getPixel(x, y))) {
                    continue;
                }

                minX = Math.min(minX, x);
                minY = Math.min(minY, y);
                maxX = Math.max(maxX, x);
                maxY = Math.max(maxY, y);
            }
        }

        if (maxX < minX || maxY < minY) {
            return image;
        }
        if (minX == 0 && minY == 0 && maxX == image.getWidth() - 1 && maxY == image.getHeight() - 1) {
            return image;
        }

        NativeImage trimmed = new NativeImage(NativeImage.Format.RGBA, maxX - minX + 1, maxY - minY + 1, false);
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                trimmed.setPixel(x - minX, y - minY, image.getPixel(x, y));
            }
        }

        image.close();
        return trimmed;
    }

    private NativeImage cropMobFace(NativeImage image, String textureName) {
        if (image.getWidth() < 16 || image.getHeight() < 16) {
            return image;
        }

        MobPreviewCrop crop = getMobPreviewCrop(textureName);
        if (crop.x() + crop.width() > image.getWidth() || crop.y() + crop.height() > image.getHeight()) {
            return trimTransparentBounds(image);
        }

        NativeImage face = cropImage(image, crop.x(), crop.y(), crop.width(), crop.height());
        if (!hasEnoughVisiblePixels(face)) {
            face.close();
            return trimTransparentBounds(image);
        }

        image.close();
        return face;
    }

    private MobPreviewCrop getMobPreviewCrop(String textureName) {
        if (textureName.startsWith("entity/cow/")) {
            return new MobPreviewCrop(5, 6, 10, 10);
        }
        if (textureName.startsWith("entity/pig/")) {
            return new MobPreviewCrop(8, 8, 8, 16);
        }
        if (textureName.startsWith("entity/chicken/")) {
            return new MobPreviewCrop(0, 0, 16, 16);
        }

        return new MobPreviewCrop(8, 8, 8, 8);
    }

    private NativeImage cropImage(NativeImage image, int x, int y, int width, int height) {
        NativeImage crop = new NativeImage(NativeImage.Format.RGBA, width, height, false);
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                crop.setPixel(column, row, image.getPixel(x + column, y + row));
            }
        }

        return crop;
    }

    private boolean hasEnoughVisiblePixels(NativeImage image) {
        int visiblePixels = 0;
        int totalPixels = image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (hasVisibleAlpha(image.getPixel(x, y))) {
                    visiblePixels++;
                }
            }
        }

        return visiblePixels >= totalPixels / 4;
    }

    /**
     * Reads the alpha from the top byte of the pixel int and treats anything up to 16 as
     * invisible.
     */
    private boolean hasVisibleAlpha(int pixel) {
        return ((pixel >>> 24) & 0xFF) > 16;
    }

    private void closeQuietly(NativeImage image) {
        if (image != null) {
            image.close();
        }
    }

    /**
     * Lowercases the value with the root locale and keeps a-z, 0-9, '_', '-' and '.', replacing
     * anything else with '_'. So "file/My Pack" becomes "file_my_pack".
     */
    private String sanitizePreviewIdPart(String value) {
        StringBuilder sanitized = new StringBuilder();
        for (char c : value.toLowerCase(Locale.ROOT).toCharArray()) {
            if ((c >= 'a' && c <= 'z')
                || (c >= '0' && c <= '9')
                || c == '_'
                || c == '-'
                || c == '.') {
                sanitized.append(c);
            } else {
                sanitized.append('_');
            }
        }

        return sanitized.toString();
    }

    private boolean isDoor(String block) {
        return block.endsWith("_door");
    }

    private int getPreviewSize(String block) {
        return isMobEntry(block) ? MOB_PREVIEW_SIZE : PREVIEW_SIZE;
    }

    private int getPreviewY(String block, int rowTop) {
        return rowTop + (isMobEntry(block) ? 10 : 18);
    }

    /**
     * Black border 2 pixels wide all round, then a grey outline. Stained glass entries also get a
     * light grey fill, so their translucent texture stands out against it.
     */
    private void renderPreviewFrame(GuiGraphicsExtractor graphics, int x, int y, String block, int previewSize) {
        graphics.fill(x - 2, y - 2, x + previewSize + 2, y + previewSize + 2, 0xFF000000);
        if (usesLightPreviewBackground(block)) {
            graphics.fill(x, y, x + previewSize, y + previewSize, 0xFFC8C8C8);
        }
        graphics.outline(x - 2, y - 2, previewSize + 4, previewSize + 4, 0xFFA0A0A0);
    }

    private boolean usesLightPreviewBackground(String block) {
        return block.contains("stained_glass");
    }

    /**
     * Looks up the key in the minecraft namespace, first as a block that has an item, then as an
     * item. An empty default stack counts as failure. The icon is drawn 2 pixels inside the box.
     */
    private boolean renderItemPreview(GuiGraphicsExtractor graphics, String block, int x, int y) {
        Block registeredBlock = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("minecraft", block));
        if (registeredBlock != null) {
            ItemStack stack = registeredBlock.asItem().getDefaultInstance();
            if (!stack.isEmpty()) {
                graphics.fakeItem(stack, x + 2, y + 2);
                return true;
            }
        }

        Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("minecraft", block));
        if (item == null) {
            return false;
        }

        ItemStack stack = item.getDefaultInstance();
        if (stack.isEmpty()) {
            return false;
        }

        graphics.fakeItem(stack, x + 2, y + 2);
        return true;
    }

    /**
     * Square images are drawn at the full box size. Other images are scaled to fit while keeping
     * their aspect ratio, then centred. A 16x32 door in a 20 box uses scale 0.625 and is drawn
     * 10x20 at x + 5.
     */
    private boolean renderTexturePreview(GuiGraphicsExtractor graphics, PreviewImage preview, int x, int y, int previewSize) {
        if (preview == null) {
            return false;
        }

        int drawWidth = previewSize;
        int drawHeight = previewSize;
        if (preview.width() != preview.height()) {
            double scale = Math.min(
                (double) previewSize / preview.width(),
                (double) previewSize / preview.height()
            );
            drawWidth = Math.max(1, (int) Math.round(preview.width() * scale));
            drawHeight = Math.max(1, (int) Math.round(preview.height() * scale));
        }

        int drawX = x + (previewSize - drawWidth) / 2;
        int drawY = y + (previewSize - drawHeight) / 2;
        graphics.blit(
            RenderPipelines.GUI_TEXTURED,
            preview.id(),
            drawX,
            drawY,
            0.0F,
            0.0F,
            drawWidth,
            drawHeight,
            preview.width(),
            preview.height(),
            preview.width(),
            preview.height()
        );
        return true;
    }

    /**
     * Builds a fresh render state on each frame. The Z rotation by pi turns the model upright, and
     * a 10-degree X tilt serves as the camera. The model is raised by half its bounding-box height
     * plus a per-mob offset. MobPreviewTextureOverrides receives the preview id, the overlay id
     * and the flag for the old zombified piglin choice before the entity is drawn.
     */
    private boolean renderMobModelPreview(GuiGraphicsExtractor graphics, String block, PreviewImage preview, int x, int y, int previewSize) {
        if (preview == null || !usesNativeMobModelPreview(block)) {
            return false;
        }

        EntityRenderState state = createMobPreviewState(block, preview.id());
        if (state == null) {
            return false;
        }

        Quaternionf rotation = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf camera = new Quaternionf().rotateX((float) Math.toRadians(10.0));
        rotation.mul(camera);
        Vector3f translation = new Vector3f(0.0F, state.boundingBoxHeight / 2.0F + getMobModelVerticalOffset(block), 0.0F);
        PreviewImage overlay = this.mobOverlayPreviews.get(preview.id());
        boolean oldZombiePigmanPreview = MobTextureRegistry.fromConfigKey(block).equals("zombified_piglin")
            && getTextureChoice(block, getPendingChoiceIndex(block)).source().isOld();
        MobPreviewTextureOverrides.set(state, preview.id(), overlay == null ? null : overlay.id(), oldZombiePigmanPreview);

        graphics.entity(
            state,
            getMobModelScale(block),
            translation,
            rotation,
            camera,
            x,
            y,
            x + previewSize,
            y + previewSize
        );
        return true;
    }

    /**
     * Fills a render state by hand for each supported mob id, with a bounding box per mob that
     * sets the model's vertical placement, and returns null for any other id. Pig, cow and chicken
     * take the preview id through a variant asset, and cat and wolf through their texture field.
     */
    private EntityRenderState createMobPreviewState(String block, Identifier textureId) {
        String mobId = MobTextureRegistry.fromConfigKey(block);
        if (mobId.equals("pig")) {
            PigRenderState state = new PigRenderState();
            prepareLivingPreviewState(state, entityType("pig"), 0.9F, 0.9F);
            ClientAsset.ResourceTexture texture = new ClientAsset.ResourceTexture(textureId, textureId);
            state.variant = new PigVariant(
                new ModelAndTexture(PigVariant.ModelType.NORMAL, texture),
                texture,
                SpawnPrioritySelectors.EMPTY
            );
            state.saddle = ItemStack.EMPTY;
            return state;
        }

        if (mobId.equals("cow")) {
            CowRenderState state = new CowRenderState();
            prepareLivingPreviewState(state, entityType("cow"), 0.9F, 1.4F);
            ClientAsset.ResourceTexture texture = new ClientAsset.ResourceTexture(textureId, textureId);
            state.variant = new CowVariant(
                new ModelAndTexture(CowVariant.ModelType.NORMAL, texture),
                texture,
                SpawnPrioritySelectors.EMPTY
            );
            return state;
        }

        if (mobId.equals("chicken")) {
            ChickenRenderState state = new ChickenRenderState();
            prepareLivingPreviewState(state, entityType("chicken"), 0.4F, 0.7F);
            ClientAsset.ResourceTexture texture = new ClientAsset.ResourceTexture(textureId, textureId);
            state.variant = new ChickenVariant(
                new ModelAndTexture(ChickenVariant.ModelType.NORMAL, texture),
                texture,
                SpawnPrioritySelectors.EMPTY
            );
            state.flap = 0.0F;
            state.flapSpeed = 0.0F;
            return state;
        }

        if (mobId.equals("sheep")) {
            SheepRenderState state = new SheepRenderState();
            prepareLivingPreviewState(state, entityType("sheep"), 0.9F, 1.3F);
            state.headEatPositionScale = 0.0F;
            state.headEatAngleScale = 0.0F;
            state.isSheared = false;
            state.woolColor = DyeColor.WHITE;
            state.isJebSheep = false;
            return state;
        }

        if (mobId.equals("zombie")) {
            ZombieRenderState state = new ZombieRenderState();
            prepareLivingPreviewState(state, entityType("zombie"), 0.6F, 1.95F);
            state.isAggressive = false;
            state.isConverting = false;
            return state;
        }

        // Skeleton and parched share one state shape and one size; only the entity type differs.
        if (mobId.equals("skeleton") || mobId.equals("parched")) {
            SkeletonRenderState state = new SkeletonRenderState();
            prepareLivingPreviewState(state, entityType(mobId), 0.6F, 1.99F);
            state.isAggressive = false;
            state.isShaking = false;
            state.isHoldingBow = false;
            return state;
        }

        if (mobId.equals("wither_skeleton")) {
            SkeletonRenderState state = new SkeletonRenderState();
            prepareLivingPreviewState(state, entityType("wither_skeleton"), 0.7F, 2.4F);
            state.isAggressive = false;
            state.isShaking = false;
            state.isHoldingBow = false;
            return state;
        }

        if (mobId.equals("slime")) {
            SlimeRenderState state = new SlimeRenderState();
            prepareLivingPreviewState(state, entityType("slime"), 0.52F, 0.52F);
            state.squish = 0.0F;
            state.size = 1;
            return state;
        }

        if (mobId.equals("magma_cube")) {
            SlimeRenderState state = new SlimeRenderState();
            prepareLivingPreviewState(state, entityType("magma_cube"), 1.04F, 1.04F);
            state.squish = 0.0F;
            state.size = 2;
            return state;
        }

        if (mobId.equals("blaze")) {
            LivingEntityRenderState state = new LivingEntityRenderState();
            prepareLivingPreviewState(state, entityType("blaze"), 0.6F, 1.8F);
            return state;
        }

        if (mobId.equals("cat")) {
            CatRenderState state = new CatRenderState();
            prepareLivingPreviewState(state, entityType("cat"), 0.6F, 0.7F);
            state.texture = textureId;
            state.isSitting = false;
            state.collarColor = null;
            return state;
        }

        if (mobId.equals("ocelot")) {
            FelineRenderState state = new FelineRenderState();
            prepareLivingPreviewState(state, entityType("ocelot"), 0.6F, 0.7F);
            state.isSitting = false;
            return state;
        }

        if (mobId.equals("wolf")) {
            WolfRenderState state = new WolfRenderState();
            prepareLivingPreviewState(state, entityType("wolf"), 0.6F, 0.85F);
            state.texture = textureId;
            state.isAngry = false;
            state.isSitting = false;
            state.collarColor = null;
            state.bodyArmorItem = ItemStack.EMPTY;
            state.wetShade = 1.0F;
            return state;
        }

        if (mobId.equals("bat")) {
            BatRenderState state = new BatRenderState();
            prepareLivingPreviewState(state, entityType("bat"), 0.5F, 0.9F);
            state.isResting = false;
            return state;
        }

        if (mobId.equals("spider") || mobId.equals("cave_spider")) {
            LivingEntityRenderState state = new LivingEntityRenderState();
            // The cave spider uses a 0.7 by 0.5 box and the regular spider a 1.4 by 0.9 box.
            prepareLivingPreviewState(state, entityType(mobId), mobId.equals("cave_spider") ? 0.7F : 1.4F, mobId.equals("cave_spider") ? 0.5F : 0.9F);
            return state;
        }

        if (mobId.equals("salmon")) {
            SalmonRenderState state = new SalmonRenderState();
            prepareLivingPreviewState(state, entityType("salmon"), 0.7F, 0.4F);
            state.variant = Salmon.Variant.DEFAULT;
            state.isInWater = true;
            return state;
        }

        if (mobId.equals("tropical_fish")) {
            TropicalFishRenderState state = new TropicalFishRenderState();
            prepareLivingPreviewState(state, entityType("tropical_fish"), 0.5F, 0.4F);
            state.pattern = TropicalFish.Pattern.KOB;
            state.baseColor = DyeColor.ORANGE.getTextureDiffuseColor();
            state.patternColor = DyeColor.WHITE.getTextureDiffuseColor();
            state.isInWater = true;
            return state;
        }

        if (mobId.equals("iron_golem")) {
            IronGolemRenderState state = new IronGolemRenderState();
            prepareLivingPreviewState(state, entityType("iron_golem"), 1.4F, 2.7F);
            state.attackTicksRemaining = 0.0F;
            state.offerFlowerTick = 0;
            return state;
        }

        if (mobId.equals("witch")) {
            WitchRenderState state = new WitchRenderState();
            prepareLivingPreviewState(state, entityType("witch"), 0.6F, 1.95F);
            state.entityId = 0;
            state.isHoldingItem = false;
            state.isHoldingPotion = false;
            return state;
        }

        if (mobId.equals("mooshroom")) {
            MushroomCowRenderState state = new MushroomCowRenderState();
            prepareLivingPreviewState(state, entityType("mooshroom"), 0.9F, 1.4F);
            state.variant = MushroomCow.Variant.RED;
            return state;
        }

        if (mobId.equals("horse")) {
            HorseRenderState state = new HorseRenderState();
            prepareLivingPreviewState(state, entityType("horse"), 1.4F, 1.6F);
            state.variant = Variant.WHITE;
            state.markings = Markings.NONE;
            return state;
        }

        if (mobId.equals("skeleton_horse") || mobId.equals("zombie_horse")) {
            HorseRenderState state = new HorseRenderState();
            prepareLivingPreviewState(state, entityType(mobId), 1.4F, 1.6F);
            state.variant = Variant.WHITE;
            state.markings = Markings.NONE;
            return state;
        }

        if (mobId.equals("donkey") || mobId.equals("mule")) {
            DonkeyRenderState state = new DonkeyRenderState();
            prepareLivingPreviewState(state, entityType(mobId), 1.4F, 1.6F);
            state.hasChest = false;
            return state;
        }

        if (mobId.equals("parrot")) {
            ParrotRenderState state = new ParrotRenderState();
            prepareLivingPreviewState(state, entityType("parrot"), 0.5F, 0.9F);
            state.variant = Parrot.Variant.RED_BLUE;
            state.pose = ParrotModel.Pose.STANDING;
            state.flapAngle = 0.0F;
            return state;
        }

        if (mobId.equals("rabbit")) {
            RabbitRenderState state = new RabbitRenderState();
            prepareLivingPreviewState(state, entityType("rabbit"), 0.4F, 0.5F);
            state.jumpCompletion = 0.0F;
            state.isToast = false;
            state.variant = Rabbit.Variant.BROWN;
            return state;
        }

        if (mobId.equals("llama")) {
            LlamaRenderState state = new LlamaRenderState();
            prepareLivingPreviewState(state, entityType("llama"), 0.9F, 1.87F);
            state.variant = Llama.Variant.WHITE;
            state.hasChest = false;
            state.bodyItem = ItemStack.EMPTY;
            state.isTraderLlama = false;
            return state;
        }

        if (mobId.equals("guardian") || mobId.equals("elder_guardian")) {
            GuardianRenderState state = new GuardianRenderState();
            // The elder guardian uses a 1.9975 cube and the regular guardian a 0.85 cube; the
            // animation and targeting fields are zeroed or cleared.
            prepareLivingPreviewState(state, entityType(mobId), mobId.equals("elder_guardian") ? 1.9975F : 0.85F, mobId.equals("elder_guardian") ? 1.9975F : 0.85F);
            state.spikesAnimation = 0.0F;
            state.tailAnimation = 0.0F;
            state.eyePosition = Vec3.ZERO;
            state.lookDirection = Vec3.ZERO;
            state.lookAtPosition = Vec3.ZERO;
            state.attackTargetPosition = null;
            state.attackTime = 0.0F;
            state.attackScale = 0.0F;
            return state;
        }

        if (mobId.equals("zombified_piglin")) {
            ZombifiedPiglinRenderState state = new ZombifiedPiglinRenderState();
            prepareLivingPreviewState(state, entityType("zombified_piglin"), 0.6F, 1.95F);
            state.isAggressive = false;
            state.mainArm = HumanoidArm.RIGHT;
            state.rightHandItemStack = ItemStack.EMPTY;
            state.leftHandItemStack = ItemStack.EMPTY;
            return state;
        }

        if (mobId.equals("evoker")) {
            EvokerRenderState state = new EvokerRenderState();
            prepareIllagerPreviewState(state, entityType("evoker"));
            state.isCastingSpell = false;
            return state;
        }

        if (mobId.equals("illusioner")) {
            IllusionerRenderState state = new IllusionerRenderState();
            prepareIllagerPreviewState(state, entityType("illusioner"));
            state.illusionOffsets = new Vec3[0];
            state.isCastingSpell = false;
            return state;
        }

        if (mobId.equals("vindicator")) {
            IllagerRenderState state = new IllagerRenderState();
            prepareIllagerPreviewState(state, entityType("vindicator"));
            return state;
        }

        if (mobId.equals("vex")) {
            VexRenderState state = new VexRenderState();
            prepareLivingPreviewState(state, entityType("vex"), 0.4F, 0.8F);
            state.isCharging = false;
            state.mainArm = HumanoidArm.RIGHT;
            state.rightHandItemStack = ItemStack.EMPTY;
            state.leftHandItemStack = ItemStack.EMPTY;
            return state;
        }

        if (mobId.equals("phantom")) {
            PhantomRenderState state = new PhantomRenderState();
            prepareLivingPreviewState(state, entityType("phantom"), 0.9F, 0.5F);
            state.flapTime = 0.0F;
            state.size = 0;
            return state;
        }

        if (mobId.equals("dolphin")) {
            DolphinRenderState state = new DolphinRenderState();
            prepareLivingPreviewState(state, entityType("dolphin"), 0.9F, 0.6F);
            state.isMoving = false;
            state.isInWater = true;
            return state;
        }

        if (mobId.equals("turtle")) {
            TurtleRenderState state = new TurtleRenderState();
            prepareLivingPreviewState(state, entityType("turtle"), 1.2F, 0.4F);
            state.isOnLand = true;
            state.isLayingEgg = false;
            state.hasEgg = false;
            return state;
        }

        if (mobId.equals("polar_bear")) {
            PolarBearRenderState state = new PolarBearRenderState();
            prepareLivingPreviewState(state, entityType("polar_bear"), 1.4F, 1.4F);
            state.standScale = 0.0F;
            return state;
        }

        if (mobId.equals("snow_golem")) {
            SnowGolemRenderState state = new SnowGolemRenderState();
            prepareLivingPreviewState(state, entityType("snow_golem"), 0.7F, 1.9F);
            return state;
        }

        if (mobId.equals("squid")) {
            SquidRenderState state = new SquidRenderState();
            prepareLivingPreviewState(state, entityType("squid"), 0.8F, 0.8F);
            state.tentacleAngle = 0.0F;
            state.xBodyRot = 0.0F;
            state.zBodyRot = 0.0F;
            state.isInWater = true;
            return state;
        }

        if (mobId.equals("ghast")) {
            GhastRenderState state = new GhastRenderState();
            prepareLivingPreviewState(state, entityType("ghast"), 4.0F, 4.0F);
            state.isCharging = false;
            return state;
        }

        if (mobId.equals("wither")) {
            WitherRenderState state = new WitherRenderState();
            prepareLivingPreviewState(state, entityType("wither"), 0.9F, 3.5F);
            state.invulnerableTicks = 0.0F;
            state.isPowered = false;
            return state;
        }

        if (mobId.equals("stray")) {
            SkeletonRenderState state = new SkeletonRenderState();
            prepareLivingPreviewState(state, entityType("stray"), 0.6F, 1.99F);
            state.isAggressive = false;
            state.isShaking = false;
            state.isHoldingBow = false;
            return state;
        }

        if (mobId.equals("husk") || mobId.equals("drowned")) {
            ZombieRenderState state = new ZombieRenderState();
            prepareLivingPreviewState(state, entityType(mobId), 0.6F, 1.95F);
            state.isAggressive = false;
            state.isConverting = false;
            return state;
        }

        // Needs a loaded level to look up villager registries, so it returns null when none is
        // loaded; the row then falls back to its flat texture. The Old choice leaves the villager
        // data unset.
        if (mobId.equals("zombie_villager")) {
            VillagerData villagerData = getPreviewVillagerData();
            if (villagerData == null) {
                return null;
            }

            ZombieVillagerRenderState state = new ZombieVillagerRenderState();
            prepareLivingPreviewState(state, entityType("zombie_villager"), 0.6F, 1.95F);
            state.isAggressive = false;
            state.isConverting = false;
            boolean isOldPreview = getTextureChoice(block, getPendingChoiceIndex(block)).source().isOld();
            state.villagerData = isOldPreview ? null : villagerData;
            return state;
        }

        return null;
    }

    /**
     * Plains type, no profession, level 1, taken from the current level's registries; returns null
     * when no level is loaded.
     */
    private VillagerData getPreviewVillagerData() {
        if (Minecraft.getInstance().level == null) {
            return null;
        }

        return new VillagerData(
            Minecraft.getInstance().level.registryAccess()
                .lookupOrThrow(Registries.VILLAGER_TYPE)
                .getOrThrow(VillagerType.PLAINS),
            Minecraft.getInstance().level.registryAccess()
                .lookupOrThrow(Registries.VILLAGER_PROFESSION)
                .getOrThrow(VillagerProfession.NONE),
            1
        );
    }

    private EntityType<?> entityType(String id) {
        return BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("minecraft", id));
    }

    /**
     * Shared setup: no animation, no walking, full scale, adult, visible, standing, no shadow. The
     * eye height is 85% of the box height, and a fixed body rotation of 145 degrees makes every
     * mob face the same way.
     */
    private void prepareLivingPreviewState(LivingEntityRenderState state, EntityType<?> type,
                                           float width, float height) {
        state.entityType = type;
        state.ageInTicks = 0.0F;
        state.boundingBoxWidth = width;
        state.boundingBoxHeight = height;
        state.eyeHeight = height * 0.85F;
        state.lightCoords = 15728880;
        state.outlineColor = 0;
        state.shadowRadius = 0.0F;
        state.shadowPieces.clear();
        state.pose = Pose.STANDING;
        state.bodyRot = 145.0F;
        state.yRot = 0.0F;
        state.xRot = 0.0F;
        state.walkAnimationPos = 0.0F;
        state.walkAnimationSpeed = 0.0F;
        state.scale = 1.0F;
        state.ageScale = 1.0F;
        state.isBaby = false;
        state.isInvisible = false;
        state.isInvisibleToPlayer = false;
    }

    /**
     * Illagers use the standard living setup with a 0.6 by 1.95 box, crossed arms and empty hands.
     */
    private void prepareIllagerPreviewState(IllagerRenderState state, EntityType<?> type) {
        prepareLivingPreviewState(state, type, 0.6F, 1.95F);
        state.isRiding = false;
        state.isAggressive = false;
        state.mainArm = HumanoidArm.RIGHT;
        state.armPose = AbstractIllager.IllagerArmPose.CROSSED;
        state.maxCrossbowChargeDuration = 0;
        state.ticksUsingItem = 0.0F;
        state.rightHandItemStack = ItemStack.EMPTY;
        state.leftHandItemStack = ItemStack.EMPTY;
    }

    /**
     * Only these mob ids are drawn as entity models; any other mob, including salmon and tropical
     * fish, is registered as a flat image from MobModelPreview.
     */
    private boolean usesNativeMobModelPreview(String block) {
        String mobId = MobTextureRegistry.fromConfigKey(block);
        return mobId.equals("pig") || mobId.equals("cow") || mobId.equals("chicken") || mobId.equals("sheep")
            || mobId.equals("zombie") || mobId.equals("skeleton") || mobId.equals("parched")
            || mobId.equals("wither_skeleton") || mobId.equals("slime") || mobId.equals("magma_cube")
            || mobId.equals("blaze") || mobId.equals("cat") || mobId.equals("ocelot") || mobId.equals("wolf")
            || mobId.equals("rabbit") || mobId.equals("bat") || mobId.equals("spider") || mobId.equals("cave_spider")
            || mobId.equals("iron_golem") || mobId.equals("witch") || mobId.equals("mooshroom")
            || mobId.equals("parrot") || mobId.equals("guardian") || mobId.equals("elder_guardian")
            || mobId.equals("zombified_piglin") || mobId.equals("evoker") || mobId.equals("vindicator")
            || mobId.equals("illusioner") || mobId.equals("vex") || mobId.equals("phantom")
            || mobId.equals("dolphin") || mobId.equals("turtle") || mobId.equals("horse")
            || mobId.equals("donkey") || mobId.equals("mule") || mobId.equals("skeleton_horse")
            || mobId.equals("zombie_horse") || mobId.equals("llama") || mobId.equals("polar_bear")
            || mobId.equals("snow_golem") || mobId.equals("squid") || mobId.equals("ghast")
            || mobId.equals("wither") || mobId.equals("stray") || mobId.equals("husk")
            || mobId.equals("drowned") || mobId.equals("zombie_villager");
    }

    /**
     * Per-mob model scale used for the preview box, from 5 for the ghast up to 22 for slimes and
     * small animals; any id not listed uses 20.
     */
    private float getMobModelScale(String block) {
        String mobId = MobTextureRegistry.fromConfigKey(block);
        if (mobId.equals("ghast")) {
            return 5.0F;
        }
        if (mobId.equals("wither")) {
            return 8.0F;
        }
        if (mobId.equals("elder_guardian")) {
            return 9.0F;
        }
        if (mobId.equals("iron_golem")) {
            return 10.0F;
        }
        if (mobId.equals("wither_skeleton")) {
            return 11.0F;
        }
        if (mobId.equals("horse")
            || mobId.equals("donkey") || mobId.equals("mule")
            || mobId.equals("skeleton_horse") || mobId.equals("zombie_horse")
            || mobId.equals("llama") || mobId.equals("polar_bear")) {
            return 12.0F;
        }
        if (mobId.equals("zombie") || mobId.equals("skeleton") || mobId.equals("parched")
            || mobId.equals("zombified_piglin")
            || mobId.equals("evoker") || mobId.equals("vindicator") || mobId.equals("illusioner")
            || mobId.equals("blaze")) {
            return 13.0F;
        }
        if (mobId.equals("stray") || mobId.equals("husk") || mobId.equals("drowned")
            || mobId.equals("witch") || mobId.equals("snow_golem")) {
            return 13.0F;
        }
        if (mobId.equals("zombie_villager")) {
            return 13.0F;
        }
        if (mobId.equals("chicken")) {
            return 20.0F;
        }
        if (mobId.equals("sheep")) {
            return 16.0F;
        }
        if (mobId.equals("magma_cube") || mobId.equals("guardian")) {
            return 17.0F;
        }
        if (mobId.equals("slime")) {
            return 22.0F;
        }
        if (mobId.equals("cow")) {
            return 17.0F;
        }
        if (mobId.equals("cat") || mobId.equals("ocelot") || mobId.equals("wolf")
            || mobId.equals("bat") || mobId.equals("parrot") || mobId.equals("salmon")
            || mobId.equals("tropical_fish") || mobId.equals("rabbit") || mobId.equals("vex")
            || mobId.equals("phantom") || mobId.equals("dolphin") || mobId.equals("turtle")) {
            return 22.0F;
        }
        if (mobId.equals("cave_spider")) {
            return 21.0F;
        }
        if (mobId.equals("spider") || mobId.equals("squid")) {
            return 15.0F;
        }
        return 20.0F;
    }

    /**
     * Extra lift added to half the bounding-box height: 0.22 for tall or long mobs, 0 for the
     * ghast and squid, 0.16 for small mobs, and 0.14 for everything else.
     */
    private float getMobModelVerticalOffset(String block) {
        String mobId = MobTextureRegistry.fromConfigKey(block);
        if (mobId.equals("horse") || mobId.equals("donkey") || mobId.equals("mule")
            || mobId.equals("skeleton_horse") || mobId.equals("zombie_horse")
            || mobId.equals("llama") || mobId.equals("polar_bear")
            || mobId.equals("iron_golem") || mobId.equals("wither")) {
            return 0.22F;
        }
        if (mobId.equals("ghast") || mobId.equals("squid")) {
            return 0.0F;
        }
        if (mobId.equals("cat") || mobId.equals("ocelot") || mobId.equals("wolf") || mobId.equals("bat")
            || mobId.equals("parrot") || mobId.equals("salmon") || mobId.equals("tropical_fish")) {
            return 0.16F;
        }
        if (mobId.equals("slime") || mobId.equals("spider") || mobId.equals("cave_spider")
            || mobId.equals("magma_cube") || mobId.equals("rabbit") || mobId.equals("vex")
            || mobId.equals("phantom") || mobId.equals("dolphin") || mobId.equals("turtle") || mobId.equals("guardian") || mobId.equals("elder_guardian")) {
            return 0.16F;
        }
        return 0.14F;
    }

    private boolean isSheepEntry(String block) {
        return MobTextureRegistry.fromConfigKey(block).equals("sheep");
    }

    private boolean isZombieVillagerEntry(String block) {
        return MobTextureRegistry.fromConfigKey(block).equals("zombie_villager");
    }

    /**
     * Returns the wool texture only when the sheep entry lists it, and null otherwise, which
     * disables the overlay.
     */
    private String getSheepWoolTexture(String block) {
        for (String texture : getEntryTextures(block)) {
            if (texture.equals("entity/sheep/sheep_wool")) {
                return texture;
            }
        }

        return null;
    }

    /**
     * The id registered with the texture manager plus the final pixel size, which
     * renderTexturePreview uses for scaling and for the blit texture size.
     */
    private record PreviewImage(Identifier id, int width, int height) {
    }

    private record MobPreviewCrop(int x, int y, int width, int height) {
    }

    /**
     * One entry in a row's texture cycle: the button label and the source it stands for.
     */
    private record TextureChoice(String label, TextureSource source) {
    }

    /**
     * Declaration order is the cycle order of the category button, and next wraps from MISC back
     * to ALL.
     */
    private enum EntryCategory {
        ALL("All"),
        BLOCKS("Blocks"),
        FOOD("Food"),
        REDSTONE("Redstone"),
        ARMOR("Armor"),
        TOOLS("Tools"),
        MOBS("Mobs"),
        MISC("Misc");

        private final String label;

        EntryCategory(String label) {
            this.label = label;
        }

        private String buttonLabel() {
            return this.label;
        }

        private EntryCategory next() {
            EntryCategory[] values = values();
            return values[(ordinal() + 1) % values.length];
        }
    }

    /**
     * Declaration order sets both the left-to-right layout and the hit-test order of the filters.
     */
    private enum DimensionFilter {
        OVERWORLD("Overworld"),
        NETHER("Nether"),
        END("End");

        private final String label;

        DimensionFilter(String label) {
            this.label = label;
        }

        private String label() {
            return this.label;
        }
    }

    /**
     * Mobs show their registry name followed by " (Mob)", and keys with an override use it. Any
     * other key is split on '_', empty parts are dropped, and each word is capitalised:
     * "red_nether_bricks" becomes "Red Nether Bricks" and "a__b" becomes "A B".
     */
    private String toDisplayName(String block) {
        if (isMobEntry(block)) {
            return MobTextureRegistry.getDisplayNameForKey(block) + " (Mob)";
        }

        String override = DISPLAY_NAME_OVERRIDES.get(block);
        if (override != null) {
            return override;
        }

        String[] parts = block.split("_");
        StringBuilder display = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }

            if (display.length() > 0) {
                display.append(' ');
            }

            display.append(Character.toUpperCase(part.charAt(0)));
            if (part.length() > 1) {
                display.append(part.substring(1));
            }
        }

        return display.toString();
    }

    /**
     * Returns to the parent screen without applying anything, so unapplied pending changes are
     * discarded.
     */
    @Override
    public void onClose() {
        minecraft.setScreenAndShow(this.parent);
    }

    /**
     * Releases every preview id this screen registered with the texture manager, including the mob
     * overlays, which are stored separately.
     */
    @Override
    public void removed() {
        resetMouseCursor();
        for (PreviewImage preview : this.currentPreviews.values()) {
            Minecraft.getInstance().getTextureManager().release(preview.id());
        }
        for (PreviewImage preview : this.oldPreviews.values()) {
            Minecraft.getInstance().getTextureManager().release(preview.id());
        }
        for (Map<String, PreviewImage> previews : this.packPreviews.values()) {
            for (PreviewImage preview : previews.values()) {
                Minecraft.getInstance().getTextureManager().release(preview.id());
            }
        }
        for (PreviewImage preview : this.mobOverlayPreviews.values()) {
            Minecraft.getInstance().getTextureManager().release(preview.id());
        }
    }
}
