/*
 * Exercises the mod's resource pack, which the client stacks after the vanilla JAR and the file
 * packs Alpha and Beta, and the index of packs that change an entry. One game is started for the
 * class, with a different solid stone image for each source, so served bytes show where they came
 * from. Each test clears the config first, and tests that build their own resource managers reload
 * the client packs at the end, because building a client manager rebuilds the shared index.
 */
package com.landatro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.Resource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OldTextureResourcePackTest {
    private static final byte[] VANILLA_STONE = TestGame.png(16, 16, 0xFF808080);
    private static final byte[] OLD_STONE = TestGame.png(16, 16, 0xFF00FF00);
    private static final byte[] ALPHA_STONE = TestGame.png(16, 16, 0xFFFF0000);
    private static final byte[] VANILLA_INFESTED = "{\"vanilla\": true}".getBytes(StandardCharsets.UTF_8);
    private static TestGame game;

    @BeforeAll
    static void start() {
        BufferedImage zombieVillager = TestGame.image(64, 64, 0xFF0000FF);
        // A single marked pixel lets the arm move be traced into the served sheet.
        zombieVillager.setRGB(40, 40, 0xFFFF0000);
        game = new TestGame()
            .jar("26.1",
                "assets/minecraft/textures/block/stone.png", VANILLA_STONE,
                "assets/minecraft/blockstates/stone.json", "{}".getBytes(StandardCharsets.UTF_8),
                "assets/minecraft/blockstates/infested_stone.json", VANILLA_INFESTED,
                "assets/minecraft/blockstates/calcite.json", "{}".getBytes(StandardCharsets.UTF_8),
                "assets/minecraft/blockstates/basalt.json", "{}".getBytes(StandardCharsets.UTF_8),
                "assets/minecraft/items/amethyst_shard.json", "{}".getBytes(StandardCharsets.UTF_8))
            .jar("1.5.1",
                "textures/blocks/stone.png", OLD_STONE,
                "textures/blocks/furnace_side.png", OLD_STONE,
                "misc/foliagecolor.png", TestGame.png(8, 8, 0xFF00FF00),
                "mob/zombie_villager.png", TestGame.png(zombieVillager))
            .file("resourcepacks/Alpha/assets/minecraft/textures/block/stone.png", ALPHA_STONE)
            .file("resourcepacks/Alpha/assets/minecraft/textures/block/calcite.png", ALPHA_STONE)
            .file("resourcepacks/Alpha/assets/minecraft/textures/block/basalt_side.png", ALPHA_STONE)
            .file("resourcepacks/Alpha/assets/minecraft/textures/item/amethyst_shard.png", ALPHA_STONE)
            .file("resourcepacks/Beta/assets/minecraft/textures/block/stone.png", VANILLA_STONE);
        game.start();
    }

    @BeforeEach
    void clearConfig() {
        game.clearConfig();
    }

    /**
     * Throws when no pack provides the path, so it is used only where the resource must exist.
     */
    private static Resource resource(String path) {
        return Minecraft.getInstance().getResourceManager().getResource(Identifier.withDefaultNamespace(path)).orElseThrow();
    }

    @Test
    void everyClientResourceManagerGetsTheModPackOnceAndRebuildsThePackIndex() {
        // The mod pack, landatro_old, comes last, after the vanilla and file packs, and appears
        // only once.
        assertEquals(List.of("vanilla", "file/Alpha", "file/Beta", "landatro_old"),
            Minecraft.getInstance().getResourceManager().listPacks().map(PackResources::packId).toList());
        // Only Alpha counts as a stone choice, because Beta's stone has the same bytes as
        // vanilla's.
        assertEquals(1, ResourcePackTextureIndex.getChoicesForEntry("stone").size());

        // A client manager that is already given the mod pack adds no second copy, and a
        // server-data manager gets none.
        assertEquals(1, new MultiPackResourceManager(PackType.CLIENT_RESOURCES, List.of(LandaTroMod.RESOURCE_PACK)).listPacks().count());
        assertEquals(0, new MultiPackResourceManager(PackType.SERVER_DATA, List.of()).listPacks().count());
        // The index now reflects the one-pack client manager built above rather than the game's,
        // and reloading the game's packs brings Alpha back.
        assertEquals(0, ResourcePackTextureIndex.getChoicesForEntry("stone").size(), "rebuilt from the last client list");
        Minecraft.getInstance().reloadResourcePacks();
        assertEquals(1, ResourcePackTextureIndex.getChoicesForEntry("stone").size());
    }

    @Test
    void texturesAreServedFromTheConfiguredSource() throws Exception {
        // With no source chosen the mod pack does not claim stone, so the topmost file pack serves
        // it.
        assertEquals("file/Beta", resource("textures/block/stone.png").sourcePackId(), "no choice: the last pack decides");
        ConfigManager.setSource("stone", TextureSource.current());
        // Choosing current moves stone to the mod pack, which then serves the vanilla bytes
        // itself.
        assertEquals("landatro_old", resource("textures/block/stone.png").sourcePackId());
        assertArrayEquals(VANILLA_STONE, TestGame.served("textures/block/stone.png"));
        ConfigManager.setSource("stone", TextureSource.old());
        assertArrayEquals(OLD_STONE, TestGame.served("textures/block/stone.png"));
        ConfigManager.setSource("stone", TextureSource.pack("file/Alpha"));
        assertArrayEquals(ALPHA_STONE, TestGame.served("textures/block/stone.png"));

        // A pack without the texture passes it on to the texture's next entry.
        ConfigManager.setSource("dispenser", TextureSource.pack("file/Alpha"));
        // furnace_side belongs to both the dispenser and dropper entries; Alpha lacks it, so the
        // dropper's old source is what gets served.
        ConfigManager.setSource("dropper", TextureSource.old());
        assertArrayEquals(OLD_STONE, TestGame.served("textures/block/furnace_side.png"));

        // The old zombie villager's arms are moved to where the current model reads them.
        ConfigManager.setSource("mob:zombie_villager", TextureSource.old());
        // The red pixel set at (40,40) of the legacy sheet is expected at (44,22) in the served
        // texture, while the stored old file still holds the blue fill there, so the move happens
        // when serving, not when extracting.
        BufferedImage served = TestGame.decode(TestGame.served("textures/entity/zombie_villager/zombie_villager.png"));
        assertEquals(0xFFFF0000, served.getRGB(44, 22));
        assertEquals(0xFF0000FF, TestGame.decode(Files.readAllBytes(game.oldTexture("entity/zombie_villager/zombie_villager"))).getRGB(44, 22));
    }

    @Test
    void colormapsInfestedStoneAndBlockJsonFollowTheirEntries() throws Exception {
        // No pack serves the foliage colormap until an entry that uses it, oak_leaves, is set to
        // old.
        assertNull(TestGame.served("textures/colormap/foliage.png"));
        ConfigManager.setSource("oak_leaves", TextureSource.old());
        assertArrayEquals(Files.readAllBytes(game.oldTexture("foliage_colormap")), TestGame.served("textures/colormap/foliage.png"));

        // The infested stone blockstate stays vanilla's until its entry is old; then the served
        // JSON refers to the minecraft:block/infested_stone model.
        assertArrayEquals(VANILLA_INFESTED, TestGame.served("blockstates/infested_stone.json"));
        ConfigManager.setSource("infested_stone", TextureSource.old());
        assertTrue(new String(TestGame.served("blockstates/infested_stone.json"), StandardCharsets.UTF_8).contains("minecraft:block/infested_stone"));

        // Blockstate JSON follows the entry as well: any chosen source, even current, moves
        // stone's blockstate to the mod pack.
        assertEquals("vanilla", resource("blockstates/stone.json").sourcePackId());
        ConfigManager.setSource("stone", TextureSource.current());
        assertEquals("landatro_old", resource("blockstates/stone.json").sourcePackId());
    }

    @Test
    void listingPublishesTheTexturesOfChosenSources() throws Exception {
        ConfigManager.setSource("stone", TextureSource.old());
        ConfigManager.setSource("calcite", TextureSource.pack("file/Alpha"));
        ConfigManager.setSource("mob:zombie_villager", TextureSource.old());
        // Listing goes through the whole manager, so each listed texture must come from the pack
        // chosen for its entry.
        Map<Identifier, Resource> textures = Minecraft.getInstance().getResourceManager().listResources("textures", id -> true);
        assertEquals("landatro_old", textures.get(Identifier.withDefaultNamespace("textures/block/stone.png")).sourcePackId());
        try (var stream = textures.get(Identifier.withDefaultNamespace("textures/block/calcite.png")).open()) {
            assertArrayEquals(ALPHA_STONE, stream.readAllBytes());
        }
        // Only the adult zombie villager sheet is in the old JAR, yet the baby path is listed from
        // the mod pack too.
        assertEquals("landatro_old", textures.get(Identifier.withDefaultNamespace("textures/entity/zombie_villager/zombie_villager_baby.png")).sourcePackId());

        List<String> listed = new ArrayList<>();
        // The prefix cuts into a file name, and stone is the only chosen texture that matches it;
        // calcite and the entity sheets are left out.
        LandaTroMod.RESOURCE_PACK.listResources(PackType.CLIENT_RESOURCES, "minecraft", "textures/block/sto", (id, supplier) -> listed.add(id.getPath()));
        assertEquals(List.of("textures/block/stone.png"), listed);
    }

    @Test
    void thePackIndexOffersPacksThatChangeAnEntryAndPackOnlyEntries() {
        assertEquals(List.of(new ResourcePackTextureIndex.PackTextureChoice("file/Alpha", "Alpha")),
            ResourcePackTextureIndex.getChoicesForEntry("stone"), "Beta's stone is the vanilla one");
        // Entries whose textures exist only in a pack, such as calcite, basalt and amethyst_shard,
        // are added to the menu.
        List<String> entries = ResourcePackTextureIndex.getMenuEntries();
        assertTrue(entries.containsAll(List.of("calcite", "basalt", "amethyst_shard")), entries.toString());
        // An entry can map to a texture with another name, as basalt does to basalt_side.
        assertEquals(List.of("basalt_side"), ResourcePackTextureIndex.getTexturesForEntry("basalt"));
        // amethyst_shard is found under textures/item, so its id points there and not at
        // textures/block.
        assertEquals(Identifier.withDefaultNamespace("textures/item/amethyst_shard.png"), ResourcePackTextureIndex.textureId("amethyst_shard"));
    }

    @Test
    void aRepeatedPackIdIsIndexedFromItsFirstPack() throws Exception {
        game.file("same1/assets/minecraft/textures/block/stone.png", ALPHA_STONE)
            .file("same2/assets/minecraft/textures/block/stone.png", OLD_STONE);
        // Building a client manager rebuilds the index; here two packs share the id file/Same but
        // hold different stone bytes.
        new MultiPackResourceManager(PackType.CLIENT_RESOURCES, List.of(
            pack("vanilla", "versions/26.1/26.1.jar"), pack("file/Same", "same1"), pack("file/Same", "same2")));
        // The first pack with that id wins, so Alpha's bytes come back.
        try (var stream = ResourcePackTextureIndex.getResource("file/Same", Identifier.withDefaultNamespace("textures/block/stone.png")).get()) {
            assertArrayEquals(ALPHA_STONE, stream.readAllBytes());
        }
        // Restores the game's own pack list and index for the other tests.
        Minecraft.getInstance().reloadResourcePacks();
    }

    /**
     * Wraps a path under the game folder as a pack whose id also serves as its title.
     */
    private static PackResources pack(String id, String path) {
        return new PathPackResources(new PackLocationInfo(id, Component.literal(id), PackSource.DEFAULT, Optional.empty()), game.dir.resolve(path));
    }
}
