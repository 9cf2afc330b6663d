/*
 * Keeps an index of which resource packs change which textures, so each configurable entry can
 * offer those packs as choices. rebuild scans the given packs and compares each block, item and
 * entity texture with the vanilla pack byte for byte. It maps every changed texture to entries:
 * built-in ones from OldTextureRegistry and MobTextureRegistry, or pack-only entries found by
 * name. Packs changing at least one indexed texture become active. All results go into one
 * Snapshot of copied collections, published through a volatile field that every query reads.
 * listSelectedResources then serves textures from the pack each entry is configured to use.
 */
package com.landatro;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ResourcePackTextureIndex {
    private static final String TOGGLEABLE_TEXTURES_PACK_ID = "landatro_old";
    private static final String MINECRAFT_NAMESPACE = "minecraft";
    private static final String BLOCK_TEXTURE_PREFIX = "textures/block/";
    private static final String ITEM_TEXTURE_PREFIX = "textures/item/";
    private static final String ENTITY_TEXTURE_PREFIX = "textures/entity/";
    /**
     * These forms have no trailing slash and are passed to listResources as folders to scan, while
     * the slash-terminated prefixes above are matched against full resource paths.
     */
    private static final String BLOCK_SCAN_PREFIX = "textures/block";
    private static final String ITEM_SCAN_PREFIX = "textures/item";
    private static final String ENTITY_SCAN_PREFIX = "textures/entity";
    /**
     * Packs with these ids never become candidates; the vanilla pack is instead kept apart as the
     * base that every other pack is compared against.
     */
    private static final Set<String> IGNORED_PACK_IDS = Set.of("vanilla", TOGGLEABLE_TEXTURES_PACK_ID);
    /**
     * Each pass of findBlockEntry strips only the first suffix in this list that matches, so order
     * decides which is removed; "_side_overlay" comes off in one step before "_overlay" or "_side"
     * is tried.
     */
    private static final List<String> BLOCK_TEXTURE_SUFFIXES = List.of(
            "_side_overlay", "_overlay", "_top", "_bottom", "_side", "_front", "_back",
            "_end", "_inner", "_inside", "_outside", "_up", "_down", "_north", "_south",
            "_east", "_west", "_on", "_off", "_normal", "_lit", "_open", "_closed",
            "_snow"
    );

    /**
     * rebuild replaces this whole rather than mutating it; being volatile, a newly built snapshot
     * becomes visible to queries on other threads.
     */
    private static volatile Snapshot snapshot = Snapshot.empty();

    private ResourcePackTextureIndex() {
    }

    public static void rebuild(List<PackResources> packs) {
        // Null or empty input resets to the empty snapshot, which also drops the vanilla pack, so
        // getVanillaResource then relies on TextureExtractor alone.
        if (packs == null || packs.isEmpty()) {
            snapshot = Snapshot.empty();
            return;
        }

        Set<String> seenPackIds = new HashSet<>();
        List<ActivePack> candidatePacks = new ArrayList<>();
        PackResources vanillaPack = null;

        for (PackResources pack : packs) {
            if (pack == null) {
                continue;
            }

            String packId = pack.packId();
            // The vanilla pack is caught before the id checks; if more than one pack reports
            // "vanilla", the last one listed is used.
            if ("vanilla".equals(packId)) {
                vanillaPack = pack;
                continue;
            }

            // A null id, an ignored id or an id already seen skips the pack, so only the first
            // pack listed with a given id is kept.
            if (packId == null || IGNORED_PACK_IDS.contains(packId) || !seenPackIds.add(packId)) {
                continue;
            }

            candidatePacks.add(new ActivePack(packId, getPackDisplayName(pack), pack));
        }

        // The dynamic scan must run first: its entry map supplies the pack-only entries and its
        // item set decides the folder each texture id resolves to in the check below.
        DynamicTextures dynamicTextures = findDynamicTextureEntries(candidatePacks, vanillaPack);
        Map<String, List<PackTextureChoice>> choicesByEntry = new HashMap<>();
        List<ActivePack> activePacks = new ArrayList<>();
        Map<String, ActivePack> packsById = new HashMap<>();

        // Choices for an entry follow the order of candidatePacks; a pack that changes no texture
        // of any indexed entry is left out of packsById, so getResource and listSelectedResources
        // ignore it.
        for (ActivePack activePack : candidatePacks) {
            boolean containsIndexedTexture = false;
            for (String entry : getIndexedEntries(dynamicTextures.texturesByEntry())) {
                if (hasChangedTextureForEntry(activePack, entry, dynamicTextures.texturesByEntry(), dynamicTextures.itemTextures(), vanillaPack)) {
                    containsIndexedTexture = true;
                    choicesByEntry
                            .computeIfAbsent(entry, ignored -> new ArrayList<>())
                            .add(new PackTextureChoice(activePack.packId(), activePack.displayName()));
                }
            }

            if (containsIndexedTexture) {
                activePacks.add(activePack);
                packsById.put(activePack.packId(), activePack);
            }
        }

        Map<String, List<PackTextureChoice>> immutableChoices = new HashMap<>();
        choicesByEntry.forEach((entry, choices) -> immutableChoices.put(entry, List.copyOf(choices)));

        // Every map and list here is a copy, so later scans cannot alter a snapshot that readers
        // already hold.
        snapshot = new Snapshot(
                List.copyOf(activePacks),
                Map.copyOf(packsById),
                Map.copyOf(immutableChoices),
                vanillaPack,
                copyTextureMap(dynamicTextures.texturesByEntry()),
                copyTextureMap(dynamicTextures.entriesByTexture()),
                Set.copyOf(dynamicTextures.itemTextures())
        );
    }

    public static List<PackTextureChoice> getChoicesForEntry(String entry) {
        // Unknown entries give an empty list, never null.
        return snapshot.choicesByEntry().getOrDefault(entry, List.of());
    }

    public static Optional<String> getDisplayName(String packId) {
        ActivePack pack = snapshot.packsById().get(packId);
        return pack == null ? Optional.empty() : Optional.of(pack.displayName());
    }

    /**
     * Returns null when the pack is not active or lacks the resource.
     */
    public static IoSupplier<InputStream> getResource(String packId, Identifier id) {
        ActivePack pack = snapshot.packsById().get(packId);
        if (pack == null) {
            return null;
        }

        return pack.resources().getResource(PackType.CLIENT_RESOURCES, id);
    }

    /**
     * Falls back to the current game's bytes from TextureExtractor when no vanilla pack is indexed
     * or it lacks the id; each get opens a fresh stream over the same captured array.
     */
    public static IoSupplier<InputStream> getVanillaResource(Identifier id) {
        PackResources vanillaPack = snapshot.vanillaPack();
        if (vanillaPack != null) {
            IoSupplier<InputStream> supplier = vanillaPack.getResource(PackType.CLIENT_RESOURCES, id);
            if (supplier != null) {
                return supplier;
            }
        }

        // Only the path is passed, so the namespace of id plays no part in this fallback.
        byte[] resourceBytes = TextureExtractor.readCurrentResourceBytes(id.getPath());
        return resourceBytes == null ? null : () -> new ByteArrayInputStream(resourceBytes);
    }

    public static boolean hasPackChoiceForEntry(String entry) {
        return !getChoicesForEntry(entry).isEmpty();
    }

    /**
     * Built-in entries come first, then mob entries, then pack-only entries, which are listed only
     * if at least one pack offers them.
     */
    public static List<String> getMenuEntries() {
        List<String> entries = new ArrayList<>(OldTextureRegistry.CHANGED_BLOCKS.keySet());
        entries.addAll(MobTextureRegistry.getMenuEntries());

        for (String entry : snapshot.packOnlyTexturesByEntry().keySet()) {
            if (hasPackChoiceForEntry(entry)) {
                entries.add(entry);
            }
        }

        return List.copyOf(entries);
    }

    /**
     * Unlike getMenuEntries, pack-only entries count here even when no pack is offered as a choice
     * for them.
     */
    public static boolean isKnownEntry(String entry) {
        return OldTextureRegistry.CHANGED_BLOCKS.containsKey(entry)
                || MobTextureRegistry.isMobKey(entry)
                || snapshot.packOnlyTexturesByEntry().containsKey(entry);
    }

    public static boolean hasOldSource(String entry) {
        return OldTextureRegistry.CHANGED_BLOCKS.containsKey(entry) || MobTextureRegistry.isMobKey(entry);
    }

    public static List<String> getTexturesForEntry(String entry) {
        return getTexturesForEntry(entry, snapshot.packOnlyTexturesByEntry());
    }

    /**
     * Concatenates built-in, mob and pack-only entries into a new list; an entry appearing in more
     * than one source is not removed as a duplicate.
     */
    public static List<String> getEntriesForTexture(String texture) {
        List<String> entries = new ArrayList<>();
        List<String> oldEntries = OldTextureRegistry.getBlocksForTexture(texture);
        if (oldEntries != null) {
            entries.addAll(oldEntries);
        }

        for (MobTextureRegistry.TextureOwner owner : MobTextureRegistry.getOwnersForTexture(texture)) {
            entries.add(MobTextureRegistry.toConfigKey(owner.mobId()));
        }

        entries.addAll(snapshot.packOnlyEntriesByTexture().getOrDefault(texture, List.of()));
        return entries;
    }

    public static boolean isItemTexture(String texture) {
        return isItemTexture(texture, snapshot.packOnlyItemTextures());
    }

    public static boolean isEntityTexture(String texture) {
        // Entity textures are recognized by the "entity/" folder that textureNameFromPath leaves
        // in their names.
        return texture != null && texture.startsWith("entity/");
    }

    /**
     * Emits, for every entry set to a pack source whose pack is active, the texture ids in the
     * texturePrefix group that begin with prefix, each backed by the pack's file for the source
     * texture ConfigManager names, which may differ from the target id.
     */
    public static void listSelectedResources(String texturePrefix, String prefix, PackResources.ResourceOutput consumer) {
        Set<Identifier> emitted = new HashSet<>();

        for (String entry : getIndexedEntries(snapshot.packOnlyTexturesByEntry())) {
            TextureSource source = ConfigManager.getSource(entry);
            if (!source.isPack()) {
                continue;
            }

            ActivePack pack = snapshot.packsById().get(source.packId());
            // A configured pack that is absent or inactive in the current snapshot contributes
            // nothing.
            if (pack == null) {
                continue;
            }

            for (String texture : getTexturesForEntry(entry)) {
                if (!ConfigManager.shouldApplyEntryToTexture(entry, texture) || !matchesTexturePrefix(texture, texturePrefix)) {
                    continue;
                }

                Identifier id = textureId(texture);
                if (!id.getPath().startsWith(prefix)) {
                    continue;
                }

                Identifier sourceId = textureId(ConfigManager.getSourceTextureForEntry(entry, texture));
                IoSupplier<InputStream> supplier = pack.resources().getResource(PackType.CLIENT_RESOURCES, sourceId);
                // emitted.add runs only when the pack has the source file, so a later entry can
                // still supply an id an earlier entry could not; once emitted, an id is never
                // offered twice.
                if (supplier != null && emitted.add(id)) {
                    consumer.accept(id, supplier);
                }
            }
        }
    }

    public static Identifier textureId(String texture) {
        return textureId(texture, snapshot.packOnlyItemTextures());
    }

    /**
     * Linked maps and sets keep first-seen order, by pack and then by block, item and entity
     * folder, and drop repeated entry and texture pairs.
     */
    private static DynamicTextures findDynamicTextureEntries(List<ActivePack> packs, PackResources vanillaPack) {
        Map<String, LinkedHashSet<String>> texturesByEntry = new LinkedHashMap<>();
        Map<String, LinkedHashSet<String>> entriesByTexture = new LinkedHashMap<>();
        Set<String> itemTextures = new HashSet<>();

        for (ActivePack pack : packs) {
            scanChangedTextures(pack, vanillaPack, BLOCK_SCAN_PREFIX, texturesByEntry, entriesByTexture, itemTextures);
            scanChangedTextures(pack, vanillaPack, ITEM_SCAN_PREFIX, texturesByEntry, entriesByTexture, itemTextures);
            scanChangedTextures(pack, vanillaPack, ENTITY_SCAN_PREFIX, texturesByEntry, entriesByTexture, itemTextures);
        }

        return new DynamicTextures(freezeLinkedSetMap(texturesByEntry), freezeLinkedSetMap(entriesByTexture), Set.copyOf(itemTextures));
    }

    private static void scanChangedTextures(
            ActivePack pack,
            PackResources vanillaPack,
            String prefix,
            Map<String, LinkedHashSet<String>> texturesByEntry,
            Map<String, LinkedHashSet<String>> entriesByTexture,
            Set<String> itemTextures
    ) {
        // A runtime failure while listing silently ends the scan of this folder for this pack;
        // pairs recorded before it stay.
        try {
            pack.resources().listResources(PackType.CLIENT_RESOURCES, MINECRAFT_NAMESPACE, prefix, (id, supplier) -> {
                if (!isTextureResource(id)) {
                    return;
                }

                // Both files are read in full and compared, so only textures whose bytes differ
                // from vanilla are indexed.
                if (!resourceDiffersFromVanilla(supplier, vanillaPack, id)) {
                    return;
                }

                String texture = textureNameFromPath(id.getPath());
                if (texture == null) {
                    return;
                }

                List<String> entries = entriesForDynamicTexture(id, texture);
                for (String entry : entries) {
                    // Entries with a built-in old source are indexed elsewhere
                    if (OldTextureRegistry.CHANGED_BLOCKS.containsKey(entry) || MobTextureRegistry.isMobKey(entry)) {
                        continue;
                    }

                    texturesByEntry.computeIfAbsent(entry, ignored -> new LinkedHashSet<>()).add(texture);
                    entriesByTexture.computeIfAbsent(texture, ignored -> new LinkedHashSet<>()).add(entry);
                    // The item flag follows the folder: if a pack changes textures/item/foo.png,
                    // "foo" is recorded as an item texture and textureId then resolves "foo" to
                    // the item folder.
                    if (id.getPath().startsWith(ITEM_TEXTURE_PREFIX)) {
                        itemTextures.add(texture);
                    }
                }
            });
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Built-in mappings from OldTextureRegistry are tried first, whatever the folder; otherwise an
     * item texture maps to the item of the same name, such as textures/item/apple.png to "apple"
     * if the item registry holds it, an entity texture to its mob owners' config keys, and a block
     * texture to findBlockEntry's result.
     */
    private static List<String> entriesForDynamicTexture(Identifier id, String texture) {
        List<String> oldEntries = OldTextureRegistry.getBlocksForTexture(texture);
        if (oldEntries != null && !oldEntries.isEmpty()) {
            return oldEntries;
        }

        if (id.getPath().startsWith(ITEM_TEXTURE_PREFIX)) {
            return isItemEntry(texture) ? List.of(texture) : List.of();
        }

        if (id.getPath().startsWith(ENTITY_TEXTURE_PREFIX)) {
            return MobTextureRegistry.getOwnersForTexture(texture).stream()
                    .map(owner -> MobTextureRegistry.toConfigKey(owner.mobId()))
                    .distinct()
                    .toList();
        }

        if (!id.getPath().startsWith(BLOCK_TEXTURE_PREFIX)) {
            return List.of();
        }

        String directEntry = findBlockEntry(texture);
        return directEntry == null ? List.of() : List.of(directEntry);
    }

    // Strips known texture suffixes one at a time until a registered block id remains
    private static String findBlockEntry(String texture) {
        if (isBlockEntry(texture)) {
            return texture;
        }

        String current = texture;
        boolean changed;
        // Example: for "foo_side_top" the first pass strips "_top" giving "foo_side"; if that is
        // no block, the next pass strips "_side" giving "foo"; when no listed suffix matches, the
        // loop stops and null is returned. Each pass shortens the string, so the loop ends.
        do {
            changed = false;
            for (String suffix : BLOCK_TEXTURE_SUFFIXES) {
                if (!current.endsWith(suffix)) {
                    continue;
                }

                current = current.substring(0, current.length() - suffix.length());
                if (isBlockEntry(current)) {
                    return current;
                }

                changed = true;
                break;
            }
        } while (changed);

        return null;
    }

    private static boolean isBlockEntry(String entry) {
        Identifier id = Identifier.fromNamespaceAndPath(MINECRAFT_NAMESPACE, entry);
        Block block = BuiltInRegistries.BLOCK.getValue(id);
        // The id must also be a registered key; a non-null value alone is not taken as proof.
        return block != null && BuiltInRegistries.BLOCK.containsKey(id);
    }

    private static boolean isItemEntry(String entry) {
        Identifier id = Identifier.fromNamespaceAndPath(MINECRAFT_NAMESPACE, entry);
        Item item = BuiltInRegistries.ITEM.getValue(id);
        return item != null && BuiltInRegistries.ITEM.containsKey(id);
    }

    /**
     * True on the first texture of the entry that the pack supplies with bytes different from
     * vanilla; preview-only textures never count.
     */
    private static boolean hasChangedTextureForEntry(
            ActivePack pack,
            String entry,
            Map<String, List<String>> dynamicTexturesByEntry,
            Set<String> dynamicItemTextures,
            PackResources vanillaPack
    ) {
        for (String texture : getTexturesForEntry(entry, dynamicTexturesByEntry)) {
            if (OldTextureRegistry.isPreviewOnlyTexture(texture)) {
                continue;
            }

            Identifier id = textureId(texture, dynamicItemTextures);
            IoSupplier<InputStream> supplier = pack.resources().getResource(PackType.CLIENT_RESOURCES, id);
            if (supplier != null && resourceDiffersFromVanilla(supplier, vanillaPack, id)) {
                return true;
            }
        }

        return false;
    }

    private static boolean resourceDiffersFromVanilla(IoSupplier<InputStream> packSupplier, PackResources vanillaPack, Identifier id) {
        if (packSupplier == null) {
            return false;
        }
        // With no vanilla pack, or none holding this id, any file the pack supplies counts as
        // changed.
        if (vanillaPack == null) {
            return true;
        }

        IoSupplier<InputStream> vanillaSupplier = vanillaPack.getResource(PackType.CLIENT_RESOURCES, id);
        if (vanillaSupplier == null) {
            return true;
        }

        try (InputStream packStream = packSupplier.get();
             InputStream vanillaStream = vanillaSupplier.get()) {
            return !Arrays.equals(packStream.readAllBytes(), vanillaStream.readAllBytes());
        } catch (IOException | RuntimeException ignored) {
            return false;
        }
    }

    /**
     * The three groups exclude one another: the entity prefix accepts only entity textures, the
     * item prefix only item textures, and any other prefix only the remaining block textures; for
     * example "apple", recorded as an item, fails for "textures/block/".
     */
    private static boolean matchesTexturePrefix(String texture, String texturePrefix) {
        if (OldTextureRegistry.isPreviewOnlyTexture(texture)) {
            return false;
        }
        if (texturePrefix.equals(ENTITY_TEXTURE_PREFIX)) {
            return isEntityTexture(texture);
        }
        if (isEntityTexture(texture)) {
            return false;
        }
        boolean isItemPrefix = texturePrefix.equals(ITEM_TEXTURE_PREFIX);
        return isItemPrefix == isItemTexture(texture);
    }

    /**
     * Builds a new list on each call, in the order built-in, mob, then pack-only entries.
     */
    private static List<String> getIndexedEntries(Map<String, List<String>> dynamicTexturesByEntry) {
        List<String> entries = new ArrayList<>(OldTextureRegistry.CHANGED_BLOCKS.keySet());
        entries.addAll(MobTextureRegistry.getMenuEntries());
        entries.addAll(dynamicTexturesByEntry.keySet());
        return entries;
    }

    /**
     * The scan never stores built-in or mob keys in the dynamic map, so the first branch serves
     * only pack-only entries.
     */
    private static List<String> getTexturesForEntry(String entry, Map<String, List<String>> dynamicTexturesByEntry) {
        List<String> packOnlyTextures = dynamicTexturesByEntry.get(entry);
        if (packOnlyTextures != null) {
            return packOnlyTextures;
        }
        if (MobTextureRegistry.isMobKey(entry)) {
            return MobTextureRegistry.getTextures(MobTextureRegistry.fromConfigKey(entry)).stream()
                    .map(MobTextureRegistry.MobTexture::texture)
                    .toList();
        }
        return OldTextureRegistry.getTextures(entry);
    }

    private static boolean isItemTexture(String texture, Set<String> dynamicItemTextures) {
        return OldTextureRegistry.isItemTexture(texture) || dynamicItemTextures.contains(texture);
    }

    /**
     * Examples: "entity/cow/cow" gives minecraft:textures/entity/cow/cow.png; "apple" recorded as
     * an item gives minecraft:textures/item/apple.png; any other name falls to the block folder.
     */
    private static Identifier textureId(String texture, Set<String> dynamicItemTextures) {
        if (isEntityTexture(texture)) {
            return Identifier.fromNamespaceAndPath(MINECRAFT_NAMESPACE, "textures/" + texture + ".png");
        }

        String folder = isItemTexture(texture, dynamicItemTextures) ? "item" : "block";
        return Identifier.fromNamespaceAndPath(MINECRAFT_NAMESPACE, "textures/" + folder + "/" + texture + ".png");
    }

    private static boolean isTextureResource(Identifier id) {
        return id.getNamespace().equals(MINECRAFT_NAMESPACE)
                && id.getPath().endsWith(".png")
                && (id.getPath().startsWith(BLOCK_TEXTURE_PREFIX)
                || id.getPath().startsWith(ITEM_TEXTURE_PREFIX)
                || id.getPath().startsWith(ENTITY_TEXTURE_PREFIX));
    }

    // Entity textures keep their "entity/" folder in the texture name
    private static String textureNameFromPath(String path) {
        String prefix = null;
        if (path.startsWith(BLOCK_TEXTURE_PREFIX)) {
            prefix = BLOCK_TEXTURE_PREFIX;
        } else if (path.startsWith(ITEM_TEXTURE_PREFIX)) {
            prefix = ITEM_TEXTURE_PREFIX;
        } else if (path.startsWith(ENTITY_TEXTURE_PREFIX)) {
            prefix = "textures/";
        }

        if (prefix == null || !path.endsWith(".png")) {
            return null;
        }

        // Examples: "textures/block/stone.png" gives "stone", "textures/entity/cow/cow.png" gives
        // "entity/cow/cow", and subfolders stay, so "textures/block/a/b.png" gives "a/b".
        return path.substring(prefix.length(), path.length() - ".png".length());
    }

    /**
     * Keeps key order and copies each value set into an unmodifiable list; the outer map itself
     * stays a modifiable LinkedHashMap.
     */
    private static Map<String, List<String>> freezeLinkedSetMap(Map<String, LinkedHashSet<String>> map) {
        Map<String, List<String>> frozen = new LinkedHashMap<>();
        map.forEach((key, values) -> frozen.put(key, List.copyOf(values)));
        return frozen;
    }

    private static Map<String, List<String>> copyTextureMap(Map<String, List<String>> map) {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        map.forEach((key, values) -> copy.put(key, List.copyOf(values)));
        // Map.copyOf has no defined iteration order, so the key order of the linked map is not
        // carried into the result.
        return Map.copyOf(copy);
    }

    /**
     * Uses the trimmed pack title, falling back to the pack id when the title is null, blank or
     * throws while being read.
     */
    private static String getPackDisplayName(PackResources pack) {
        try {
            Component title = pack.location().title();
            String name = title == null ? "" : title.getString().trim();
            return name.isEmpty() ? pack.packId() : name;
        } catch (RuntimeException ignored) {
            return pack.packId();
        }
    }

    /**
     * One pack offered for an entry, with the name shown for it.
     */
    public record PackTextureChoice(String packId, String displayName) {
    }

    private record ActivePack(String packId, String displayName, PackResources resources) {
    }

    private record DynamicTextures(
            Map<String, List<String>> texturesByEntry,
            Map<String, List<String>> entriesByTexture,
            Set<String> itemTextures
    ) {
    }

    /**
     * Everything a query needs, built once per rebuild; the pack-only maps and item set hold only
     * entries and textures found by the dynamic scan.
     */
    private record Snapshot(
            List<ActivePack> activePacks,
            Map<String, ActivePack> packsById,
            Map<String, List<PackTextureChoice>> choicesByEntry,
            PackResources vanillaPack,
            Map<String, List<String>> packOnlyTexturesByEntry,
            Map<String, List<String>> packOnlyEntriesByTexture,
            Set<String> packOnlyItemTextures
    ) {
        private static Snapshot empty() {
            // No packs, no choices and no vanilla pack, so every lookup finds nothing.
            return new Snapshot(List.of(), Map.of(), Map.of(), null, Map.of(), Map.of(), Set.of());
        }
    }
}
