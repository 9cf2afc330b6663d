/*
 * Serves client resources in the minecraft namespace, picking for each requested path between
 * serving nothing, the vanilla file, a file from another selected pack, or an extracted old PNG,
 * based on the configured source of the menu entries that own it. getResource tries the options in
 * a fixed order: colormaps first, then the generated infested stone JSON, then vanilla blockstate,
 * model and item JSON, and texture lookup last. listResources emits the same kinds of resources
 * for a path prefix. Returning null means this pack has nothing for the path. The class keeps no
 * instance state: settings come from ConfigManager, lookups from ResourcePackTextureIndex and old
 * files from TextureExtractor's directory, so answers follow the current config on every call.
 */
package com.landatro;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resource pack that provides old textures for the Toggleable Textures mod.
 */
public class OldTextureResourcePack implements PackResources {
    private static final Logger LOGGER = LoggerFactory.getLogger("TTResourcePack");
    private static final String BLOCK_TEXTURE_PREFIX = "textures/block/";
    private static final String ITEM_TEXTURE_PREFIX = "textures/item/";
    private static final String ENTITY_TEXTURE_PREFIX = "textures/entity/";
    /**
     * Matched against names built by getTextureName for entity paths, which keep the leading
     * "entity/". The "_baby" variant gets the same pixel fix.
     */
    private static final String ZOMBIE_VILLAGER_TEXTURE = "entity/zombie_villager/zombie_villager";
    private static final String BLOCKSTATE_PREFIX = "blockstates/";
    private static final String BLOCK_MODEL_PREFIX = "models/block/";
    private static final String ITEM_MODEL_PREFIX = "items/";
    /**
     * Colormaps live under textures/colormap/, not under the block, item or entity prefixes, so
     * getResource has to catch them before texture parsing.
     */
    private static final String GRASS_COLORMAP_PATH = "textures/colormap/grass.png";
    /**
     * Base name of the grass colormap file in the old textures directory. It is checked so that
     * this file is never listed or served as a block or item texture.
     */
    private static final String GRASS_COLORMAP_TEXTURE = "grass_colormap";
    private static final String FOLIAGE_COLORMAP_PATH = "textures/colormap/foliage.png";
    private static final String FOLIAGE_COLORMAP_TEXTURE = "foliage_colormap";
    private static final String INFESTED_STONE_BLOCKSTATE_PATH = "blockstates/infested_stone.json";
    private static final String INFESTED_STONE_MODEL_PATH = "models/block/infested_stone.json";
    private static final String INFESTED_STONE_ITEM_PATH = "items/infested_stone.json";
    /**
     * Blockstate JSON with one empty-key variant that points at the block model below. It is
     * served only while infested_stone is set to old.
     */
    private static final byte[] INFESTED_STONE_BLOCKSTATE = """
            {
              "variants": {
                "": {
                  "model": "minecraft:block/infested_stone"
                }
              }
            }
            """.getBytes(StandardCharsets.UTF_8);
    /**
     * Cube model that uses the block/infested_stone texture on every face. Loading that texture
     * then goes through the normal texture path in getResource.
     */
    private static final byte[] INFESTED_STONE_MODEL = """
            {
              "parent": "minecraft:block/cube_all",
              "textures": {
                "all": "minecraft:block/infested_stone"
              }
            }
            """.getBytes(StandardCharsets.UTF_8);
    /**
     * Item definition that renders the same block model, so the item matches the placed block.
     */
    private static final byte[] INFESTED_STONE_ITEM = """
            {
              "model": {
                "type": "minecraft:model",
                "model": "minecraft:block/infested_stone"
              }
            }
            """.getBytes(StandardCharsets.UTF_8);

    @Override
    public String packId() {
        return "landatro_old";
    }

    @Override
    public IoSupplier<InputStream> getRootResource(String... segments) {
        // Always null, meaning this pack offers no files at its root.
        return null; // No root resources
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, Identifier id) {
        if (type != PackType.CLIENT_RESOURCES) {
            return null;
        }

        // getNamespaces reports only minecraft, so other namespaces are never served.
        if (!id.getNamespace().equals("minecraft")) {
            return null;
        }

        if (id.getPath().equals(GRASS_COLORMAP_PATH)) {
            return getGrassColormapResource();
        }

        if (id.getPath().equals(FOLIAGE_COLORMAP_PATH)) {
            return getFoliageColormapResource();
        }

        // Checked before vanilla structure lookup, so the generated infested stone JSON wins over
        // any vanilla file at the same path while infested_stone is old.
        IoSupplier<InputStream> virtualResource = getVirtualResource(id.getPath());
        if (virtualResource != null) {
            return virtualResource;
        }

        IoSupplier<InputStream> vanillaStructure = getVanillaStructureResource(id);
        if (vanillaStructure != null) {
            return vanillaStructure;
        }

        // Example: "textures/block/stone.png" gives prefix "textures/block/" and name "stone";
        // "textures/entity/zombie_villager/zombie_villager.png" gives name
        // "entity/zombie_villager/zombie_villager". Paths outside the three prefixes get nothing
        // from this pack.
        String texturePrefix = getTexturePrefix(id.getPath());
        if (texturePrefix == null) {
            return null;
        }

        String textureName = getTextureName(id.getPath(), texturePrefix);
        if (textureName == null) {
            return null;
        }

        // The grass colormap file sits beside the old textures. Without this check,
        // "textures/block/grass_colormap.png" could be served from it.
        if (textureName.equals(GRASS_COLORMAP_TEXTURE)) {
            return null;
        }

        // configured.texture() can differ from textureName when an entry maps a texture onto
        // another source texture, so every lookup below uses configured.texture().
        ConfiguredTexture configured = getConfiguredTexture(textureName, texturePrefix, id);
        TextureSource source = configured.source();
        if (source.isDefault()) {
            return null;
        }

        // Current source serves vanilla's copy of the source texture. getConfiguredTexture picks
        // current only when that copy exists, so the null check covers a lookup that stops
        // returning it.
        if (source.isCurrent()) {
            IoSupplier<InputStream> vanillaResource = ResourcePackTextureIndex
                    .getVanillaResource(ResourcePackTextureIndex.textureId(configured.texture()));
            if (vanillaResource == null) {
                return null;
            }

            LOGGER.debug("Serving vanilla texture for: {}", textureName);
            return vanillaResource;
        }

        // Pack source reads the texture from the selected pack named by source.packId().
        if (source.isPack()) {
            IoSupplier<InputStream> packResource = ResourcePackTextureIndex
                    .getResource(source.packId(), ResourcePackTextureIndex.textureId(configured.texture()));
            if (packResource == null) {
                return null;
            }

            LOGGER.debug("Serving pack texture for: {} from {}", textureName, source.packId());
            return packResource;
        }

        // The remaining case is old. Entity names contain subfolders, so for example
        // "entity/cow/cow" resolves to a nested file inside the old textures directory.
        Path oldTexture = TextureExtractor.getOldTexturesDir().resolve(configured.texture() + ".png");

        // An old source is chosen without checking the file, so a missing extraction is caught
        // here and nothing is served.
        if (!Files.exists(oldTexture)) {
            return null;
        }

        LOGGER.debug("Serving old texture for: {}", textureName);

        return getOldTextureResource(configured.texture(), oldTexture);
    }

    @Override
    public void listResources(PackType type, String namespace, String prefix, ResourceOutput consumer) {
        // Emits, in order: colormaps, infested stone JSON, old block, item and entity textures,
        // vanilla current textures, vanilla structure JSON, then textures chosen from other packs.
        if (type != PackType.CLIENT_RESOURCES) {
            return;
        }

        if (!namespace.equals("minecraft")) {
            return;
        }

        // The test is on the full path, so broad prefixes such as "textures" or
        // "textures/colormap" both include the colormap.
        if (GRASS_COLORMAP_PATH.startsWith(prefix)) {
            IoSupplier<InputStream> grassColormap = getGrassColormapResource();
            if (grassColormap != null) {
                consumer.accept(Identifier.fromNamespaceAndPath("minecraft", GRASS_COLORMAP_PATH), grassColormap);
            }
        }

        if (FOLIAGE_COLORMAP_PATH.startsWith(prefix)) {
            IoSupplier<InputStream> foliageColormap = getFoliageColormapResource();
            if (foliageColormap != null) {
                consumer.accept(Identifier.fromNamespaceAndPath("minecraft", FOLIAGE_COLORMAP_PATH), foliageColormap);
            }
        }

        listVirtualResource(prefix, consumer, INFESTED_STONE_BLOCKSTATE_PATH);
        listVirtualResource(prefix, consumer, INFESTED_STONE_MODEL_PATH);
        listVirtualResource(prefix, consumer, INFESTED_STONE_ITEM_PATH);

        // Without the extracted directory, only the old listings are skipped. Current, structure
        // and pack resources are still listed.
        Path oldDir = TextureExtractor.getOldTexturesDir();
        if (Files.exists(oldDir)) {
            listTextureResources(prefix, consumer, oldDir, BLOCK_TEXTURE_PREFIX);
            listTextureResources(prefix, consumer, oldDir, ITEM_TEXTURE_PREFIX);
            listEntityTextureResources(prefix, consumer, oldDir);
        }

        listVanillaCurrentTextureResources(prefix, consumer, BLOCK_TEXTURE_PREFIX);
        listVanillaCurrentTextureResources(prefix, consumer, ITEM_TEXTURE_PREFIX);
        listVanillaCurrentTextureResources(prefix, consumer, ENTITY_TEXTURE_PREFIX);
        listVanillaStructureResources(prefix, consumer);

        ResourcePackTextureIndex.listSelectedResources(BLOCK_TEXTURE_PREFIX, prefix, consumer);
        ResourcePackTextureIndex.listSelectedResources(ITEM_TEXTURE_PREFIX, prefix, consumer);
        ResourcePackTextureIndex.listSelectedResources(ENTITY_TEXTURE_PREFIX, prefix, consumer);
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        if (type == PackType.CLIENT_RESOURCES) {
            return Set.of("minecraft");
        }
        return Set.of();
    }

    private void listTextureResources(String prefix, ResourceOutput consumer, Path oldDir, String texturePrefix) {
        // Runs when the request prefix is broader than texturePrefix (such as "textures") or lies
        // inside it (such as "textures/block/"). A prefix on another branch skips the directory
        // scan.
        if (!texturePrefix.startsWith(prefix) && !prefix.startsWith(texturePrefix)) {
            return;
        }

        // Files.list reads only the top level, so entity textures in subfolders are never found
        // here and are listed by listEntityTextureResources. Each top-level PNG is tried under
        // both the block and item prefix, and matchesTexturePrefix inside getConfiguredTexture
        // keeps only the matching one.
        try (Stream<Path> files = Files.list(oldDir)) {
            files.filter(p -> p.toString().endsWith(".png"))
                    .forEach(p -> {
                        String textureName = p.getFileName().toString().replace(".png", "");
                        if (textureName.equals(GRASS_COLORMAP_TEXTURE)) {
                            return;
                        }

                        Identifier id = Identifier.fromNamespaceAndPath("minecraft", texturePrefix + textureName + ".png");
                        if (!id.getPath().startsWith(prefix)) {
                            return;
                        }

                        // Only textures whose resolved source is old are emitted. Current and pack
                        // textures are listed by their own methods.
                        if (getConfiguredTexture(textureName, texturePrefix, id).source().isOld()) {
                            consumer.accept(id, () -> Files.newInputStream(p));
                        }
                    });
        } catch (IOException e) {
            LOGGER.error("Error listing old textures: {}", e.getMessage());
        }
    }

    /**
     * Walks mob menu entries set to old and emits each texture the entry applies to, using the
     * entry's source file. Sources that were not extracted are skipped.
     */
    private void listEntityTextureResources(String prefix, ResourceOutput consumer, Path oldDir) {
        if (!ENTITY_TEXTURE_PREFIX.startsWith(prefix) && !prefix.startsWith(ENTITY_TEXTURE_PREFIX)) {
            return;
        }

        // If two entries cover the same texture, the first one emitted wins for the rest of this
        // listing.
        Set<Identifier> emitted = new HashSet<>();
        for (String entry : MobTextureRegistry.getMenuEntries()) {
            if (!ConfigManager.getSource(entry).isOld()) {
                continue;
            }

            for (String texture : ResourcePackTextureIndex.getTexturesForEntry(entry)) {
                if (!ConfigManager.shouldApplyEntryToTexture(entry, texture)) {
                    continue;
                }

                String sourceTexture = ConfigManager.getSourceTextureForEntry(entry, texture);
                Path texturePath = oldDir.resolve(sourceTexture + ".png");
                if (!Files.exists(texturePath)) {
                    continue;
                }

                Identifier id = ResourcePackTextureIndex.textureId(texture);
                if (id.getPath().startsWith(prefix) && emitted.add(id)) {
                    // Goes through getOldTextureResource so that listed zombie villager textures
                    // get the same pixel fix as direct lookups.
                    consumer.accept(id, getOldTextureResource(sourceTexture, texturePath));
                }
            }
        }
    }

    /**
     * Returns a lazy supplier: the file is opened, and for zombie villager textures patched, only
     * when the caller reads it.
     */
    private IoSupplier<InputStream> getOldTextureResource(String textureName, Path texturePath) {
        if (!isZombieVillagerTexture(textureName)) {
            return () -> Files.newInputStream(texturePath);
        }

        return () -> openFixedZombieVillagerTexture(texturePath);
    }

    private boolean isZombieVillagerTexture(String textureName) {
        return textureName.equals(ZOMBIE_VILLAGER_TEXTURE)
                || textureName.equals(ZOMBIE_VILLAGER_TEXTURE + "_baby");
    }

    /**
     * Reads and decodes the whole file on every open. If ImageIO cannot decode it (null), or
     * either side is under 64 pixels, the original bytes are returned unchanged, which keeps the
     * fixed copy below inside the image.
     */
    private InputStream openFixedZombieVillagerTexture(Path texturePath) throws IOException {
        byte[] originalBytes = Files.readAllBytes(texturePath);
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(originalBytes));
        if (source == null || source.getWidth() < 64 || source.getHeight() < 64) {
            return new ByteArrayInputStream(originalBytes);
        }

        // Drawing into a new ARGB image gives a writable copy of any source type. The region copy
        // then reads from the untouched source and writes only to the copy.
        BufferedImage target = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = target.getGraphics();
        try {
            graphics.drawImage(source, 0, 0, null);
        } finally {
            graphics.dispose();
        }

        // Copies a 16x16 block from x 40–55, y 40–55 to x 44–59, y 22–37. Both fit inside the
        // 64x64 minimum checked above.
        copyTextureRegion(source, target, 40, 40, 44, 22, 16, 16);

        // The patched image is encoded back to PNG in memory, so callers always get PNG bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(target, "png", out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Copies pixel by pixel with getRGB and setRGB and does no bounds checks. The caller must keep
     * both rectangles inside the images.
     */
    private void copyTextureRegion(
            BufferedImage source,
            BufferedImage target,
            int sourceX,
            int sourceY,
            int targetX,
            int targetY,
            int width,
            int height
    ) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                target.setRGB(targetX + x, targetY + y, source.getRGB(sourceX + x, sourceY + y));
            }
        }
    }

    /**
     * For entries set to current, emits vanilla's copy of each applicable texture under the target
     * texture's id. Preview-only textures and textures of another category (block, item or entity)
     * are skipped. The source id can name a different texture than the emitted id.
     */
    private void listVanillaCurrentTextureResources(String prefix, ResourceOutput consumer, String texturePrefix) {
        if (!texturePrefix.startsWith(prefix) && !prefix.startsWith(texturePrefix)) {
            return;
        }

        Set<Identifier> emitted = new HashSet<>();
        for (String entry : ResourcePackTextureIndex.getMenuEntries()) {
            if (!ConfigManager.getSource(entry).isCurrent()) {
                continue;
            }

            for (String texture : ResourcePackTextureIndex.getTexturesForEntry(entry)) {
                if (OldTextureRegistry.isPreviewOnlyTexture(texture)
                        || !ConfigManager.shouldApplyEntryToTexture(entry, texture)
                        || !matchesTexturePrefix(texture, texturePrefix)) {
                    continue;
                }

                Identifier id = ResourcePackTextureIndex.textureId(texture);
                if (!id.getPath().startsWith(prefix)) {
                    continue;
                }

                Identifier sourceId = ResourcePackTextureIndex
                        .textureId(ConfigManager.getSourceTextureForEntry(entry, texture));

                IoSupplier<InputStream> supplier = ResourcePackTextureIndex.getVanillaResource(sourceId);
                // A texture is emitted only when vanilla has its source and the same id has not
                // been emitted yet, so the first matching entry wins.
                if (supplier != null && emitted.add(id)) {
                    consumer.accept(id, supplier);
                }
            }
        }
    }

    /**
     * For each non-mob entry set to old or current, lists vanilla's blockstate, block model and
     * item JSON. Example: entry "stone" gives "blockstates/stone.json", "models/block/stone.json"
     * and "items/stone.json".
     */
    private void listVanillaStructureResources(String prefix, ResourceOutput consumer) {
        for (String entry : ResourcePackTextureIndex.getMenuEntries()) {
            if (MobTextureRegistry.isMobKey(entry) || !shouldServeVanillaStructure(entry)) {
                continue;
            }

            listVanillaStructureResource(prefix, consumer, BLOCKSTATE_PREFIX + entry + ".json");
            listVanillaStructureResource(prefix, consumer, BLOCK_MODEL_PREFIX + entry + ".json");
            listVanillaStructureResource(prefix, consumer, ITEM_MODEL_PREFIX + entry + ".json");
        }
    }

    private void listVanillaStructureResource(String prefix, ResourceOutput consumer, String path) {
        // The full path must start with the request prefix. Files that vanilla lacks are skipped
        // silently.
        if (!path.startsWith(prefix)) {
            return;
        }

        Identifier id = Identifier.fromNamespaceAndPath("minecraft", path);
        IoSupplier<InputStream> supplier = ResourcePackTextureIndex.getVanillaResource(id);
        if (supplier != null) {
            consumer.accept(id, supplier);
        }
    }

    /**
     * Resolves which source serves a texture. Preview-only textures, textures of the wrong
     * category and textures with no owner entries fall back to default. Otherwise owners are tried
     * in list order. An owner is used if its source is not default, it applies to the texture, and
     * its source is available: current needs the vanilla file, pack needs the pack file, and old
     * is accepted at once because the caller checks the file. If no owner qualifies, the result is
     * default.
     */
    private ConfiguredTexture getConfiguredTexture(String textureName, String texturePrefix, Identifier id) {
        if (OldTextureRegistry.isPreviewOnlyTexture(textureName)) {
            return ConfiguredTexture.defaultTexture(textureName);
        }

        if (!matchesTexturePrefix(textureName, texturePrefix)) {
            return ConfiguredTexture.defaultTexture(textureName);
        }

        List<String> ownerEntries = ResourcePackTextureIndex.getEntriesForTexture(textureName);
        if (ownerEntries.isEmpty()) {
            return ConfiguredTexture.defaultTexture(textureName);
        }

        for (String ownerEntry : ownerEntries) {
            TextureSource source = ConfigManager.getSource(ownerEntry);
            if (source.isDefault() || !ConfigManager.shouldApplyEntryToTexture(ownerEntry, textureName)) {
                continue;
            }

            String sourceTexture = ConfigManager.getSourceTextureForEntry(ownerEntry, textureName);
            if (source.isCurrent()
                    && ResourcePackTextureIndex.getVanillaResource(ResourcePackTextureIndex.textureId(sourceTexture)) != null) {
                return new ConfiguredTexture(source, sourceTexture);
            }

            if (source.isOld()) {
                return new ConfiguredTexture(source, sourceTexture);
            }

            if (source.isPack()
                    && ResourcePackTextureIndex.getResource(source.packId(), ResourcePackTextureIndex.textureId(sourceTexture)) != null) {
                return new ConfiguredTexture(source, sourceTexture);
            }
        }

        return ConfiguredTexture.defaultTexture(textureName);
    }

    /**
     * The entity prefix accepts only entity textures. The other prefixes reject entity textures
     * and then compare categories. Example: an item texture with the block prefix gives false ==
     * true, which is false, while a block texture with the block prefix gives false == false,
     * which is true.
     */
    private boolean matchesTexturePrefix(String texture, String texturePrefix) {
        if (texturePrefix.equals(ENTITY_TEXTURE_PREFIX)) {
            return ResourcePackTextureIndex.isEntityTexture(texture);
        }

        if (ResourcePackTextureIndex.isEntityTexture(texture)) {
            return false;
        }

        return texturePrefix.equals(ITEM_TEXTURE_PREFIX) == ResourcePackTextureIndex.isItemTexture(texture);
    }

    private IoSupplier<InputStream> getVanillaStructureResource(Identifier id) {
        // Only JSON under the three structure prefixes has an owner. Anything else, including
        // textures, falls through to texture handling.
        String owner = getStructureOwner(id.getPath());
        if (owner != null && shouldServeVanillaStructure(owner)) {
            return ResourcePackTextureIndex.getVanillaResource(id);
        }

        return null;
    }

    /**
     * Structure JSON is served only for known non-mob entries set to old or current. Pack and
     * default sources leave it to other packs.
     */
    private boolean shouldServeVanillaStructure(String owner) {
        if (MobTextureRegistry.isMobKey(owner)) {
            return false;
        }

        if (!ResourcePackTextureIndex.isKnownEntry(owner)) {
            return false;
        }

        TextureSource source = ConfigManager.getSource(owner);
        return source.isOld() || source.isCurrent();
    }

    /**
     * Strips the prefix and ".json". For example "models/block/oak_leaves.json" gives
     * "oak_leaves", and "blockstates/a/b.json" gives "a/b".
     */
    private String getStructureOwner(String path) {
        if (path.startsWith(BLOCKSTATE_PREFIX) && path.endsWith(".json")) {
            return path.substring(BLOCKSTATE_PREFIX.length(), path.length() - ".json".length());
        }

        if (path.startsWith(BLOCK_MODEL_PREFIX) && path.endsWith(".json")) {
            return path.substring(BLOCK_MODEL_PREFIX.length(), path.length() - ".json".length());
        }

        if (path.startsWith(ITEM_MODEL_PREFIX) && path.endsWith(".json")) {
            return path.substring(ITEM_MODEL_PREFIX.length(), path.length() - ".json".length());
        }

        return null;
    }

    private String getTexturePrefix(String path) {
        if (path.startsWith(BLOCK_TEXTURE_PREFIX)) {
            return BLOCK_TEXTURE_PREFIX;
        }
        if (path.startsWith(ITEM_TEXTURE_PREFIX)) {
            return ITEM_TEXTURE_PREFIX;
        }
        if (path.startsWith(ENTITY_TEXTURE_PREFIX)) {
            return ENTITY_TEXTURE_PREFIX;
        }
        return null;
    }

    private String getTextureName(String path, String texturePrefix) {
        if (!path.endsWith(".png")) {
            return null;
        }

        // Entity names keep "entity/" because their old files and zombie villager checks use that
        // form. Block and item names drop the whole prefix: "textures/item/apple.png" gives
        // "apple".
        if (texturePrefix.equals(ENTITY_TEXTURE_PREFIX)) {
            return path.substring("textures/".length(), path.length() - ".png".length());
        }

        return path.substring(texturePrefix.length(), path.length() - ".png".length());
    }

    /**
     * Pairs the chosen source with the texture name to read. The default variant keeps the
     * requested name and tells getResource to serve nothing.
     */
    private record ConfiguredTexture(TextureSource source, String texture) {
        private static ConfiguredTexture defaultTexture(String texture) {
            return new ConfiguredTexture(TextureSource.defaultSource(), texture);
        }
    }

    /**
     * Gated on infested_stone being old, so listing and lookup both stop offering the JSON when it
     * is switched off. Each open builds a fresh stream over the shared constant bytes.
     */
    private IoSupplier<InputStream> getVirtualResource(String path) {
        if (!ConfigManager.isOld("infested_stone")) {
            return null;
        }

        if (path.equals(INFESTED_STONE_BLOCKSTATE_PATH)) {
            return () -> new ByteArrayInputStream(INFESTED_STONE_BLOCKSTATE);
        }

        if (path.equals(INFESTED_STONE_MODEL_PATH)) {
            return () -> new ByteArrayInputStream(INFESTED_STONE_MODEL);
        }

        if (path.equals(INFESTED_STONE_ITEM_PATH)) {
            return () -> new ByteArrayInputStream(INFESTED_STONE_ITEM);
        }

        return null;
    }

    private void listVirtualResource(String prefix, ResourceOutput consumer, String path) {
        IoSupplier<InputStream> resource = getVirtualResource(path);
        // getVirtualResource has already applied the config gate, so only the prefix needs
        // checking here.
        if (resource != null && path.startsWith(prefix)) {
            consumer.accept(Identifier.fromNamespaceAndPath("minecraft", path), resource);
        }
    }

    private IoSupplier<InputStream> getGrassColormapResource() {
        // The old grass colormap is tied to the grass_block setting and is served only if its file
        // was extracted.
        if (!ConfigManager.isOld("grass_block")) {
            return null;
        }

        Path oldTexture = TextureExtractor.getOldTexturesDir().resolve(GRASS_COLORMAP_TEXTURE + ".png");
        if (!Files.exists(oldTexture)) {
            return null;
        }

        LOGGER.debug("Serving old grass colormap");
        return () -> Files.newInputStream(oldTexture);
    }

    private IoSupplier<InputStream> getFoliageColormapResource() {
        // The old foliage colormap is served when any changed block whose key ends in "_leaves" is
        // set to old. A single leaves entry is enough.
        boolean oldLeavesEnabled = OldTextureRegistry.CHANGED_BLOCKS.keySet().stream()
                .anyMatch(block -> block.endsWith("_leaves") && ConfigManager.isOld(block));

        if (!oldLeavesEnabled) {
            return null;
        }

        Path oldTexture = TextureExtractor.getOldTexturesDir().resolve(FOLIAGE_COLORMAP_TEXTURE + ".png");
        if (!Files.exists(oldTexture)) {
            return null;
        }

        LOGGER.debug("Serving old foliage colormap");
        return () -> Files.newInputStream(oldTexture);
    }

    @Override
    public <T> T getMetadataSection(MetadataSectionType<T> type) {
        // Returns null for every section type, so this pack supplies no metadata.
        return null;
    }

    @Override
    public PackLocationInfo location() {
        // A new location is built on each call. Its id matches packId(), its source is built-in,
        // and it carries no known pack info.
        return new PackLocationInfo(
                "landatro_old",
                Component.literal("Toggleable Textures Old Textures"),
                PackSource.BUILT_IN,
                Optional.empty());
    }

    @Override
    public void close() {
        // Nothing to close
    }
}
