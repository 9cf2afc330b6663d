/*
 * Checks how start-up extraction turns legacy JAR images into old textures under the config
 * folder: files that were renamed, block against item folders, mob sheets fitted or remapped to
 * current layouts, and the version file that lets later runs skip work. One game is built without
 * a 1.12.2 JAR, so the first test sees a partial extraction; a later test adds that JAR, fills
 * every missing output and tries the skip and forced-rerun paths.
 */
package com.landatro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// The start's checks come first: a later test adds the missing JAR and fills in every output.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TextureExtractorTest {
    private static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;
    private static final int BLUE = 0xFF0000FF;
    private static final int YELLOW = 0xFFFFFF00;
    private static TestGame game;

    @BeforeAll
    static void start() {
        BufferedImage pigman = TestGame.image(64, 32, GREEN);
        // One red pixel at (4,16) on the green legacy sheet marks the leg that gets mirrored.
        pigman.setRGB(4, 16, RED);
        // No 1.12.2 JAR: its textures are skipped with a warning, the others still extracted.
        game = new TestGame()
            .jar("1.5.1",
                "textures/items/stone.png", TestGame.png(16, 16, RED),
                "textures/blocks/stone.png", TestGame.png(16, 16, GREEN),
                "textures/blocks/melon.png", TestGame.png(16, 16, RED),
                "textures/items/melon.png", TestGame.png(16, 16, BLUE),
                "textures/blocks/stonebrick.png", TestGame.png(16, 16, YELLOW),
                "textures/items/fishingRod.png", TestGame.png(16, 16, RED),
                "textures/items/fishingRod_empty.png", TestGame.png(16, 16, BLUE),
                "misc/foliagecolor.png", TestGame.png(8, 8, GREEN),
                "misc/grasscolor.png", TestGame.png(8, 8, GREEN),
                "mob/zombie.png", TestGame.png(64, 32, BLUE))
            .jar("1.13.2",
                "assets/minecraft/textures/entity/zombie_pigman.png", TestGame.png(pigman),
                "assets/minecraft/textures/entity/rabbit/brown.png", TestGame.png(64, 32, BLUE))
            .jar("26.1",
                "assets/minecraft/textures/entity/zombie/zombie.png", TestGame.png(64, 64, RED),
                "assets/minecraft/textures/entity/rabbit/rabbit_brown.png", TestGame.png(64, 64, YELLOW),
                "assets/minecraft/textures/entity/rabbit/rabbit_brown_baby.png", TestGame.png(32, 32, YELLOW));
        game.start();
    }

    private static BufferedImage old(String name) throws Exception {
        // Reads the extracted file for a texture name and decodes it; it fails if extraction never
        // wrote that file.
        return TestGame.decode(Files.readAllBytes(game.oldTexture(name)));
    }

    /**
     * Order(1) makes this run first; the unannotated tests get JUnit's default order value, which
     * sorts after it.
     */
    @Test
    @Order(1)
    void startExtractsOldTexturesByFileNameAndSkipsAMissingJar() throws Exception {
        assertEquals(YELLOW, old("cobblestone").getRGB(0, 0), "renamed in 1.5.1 from stonebrick");
        assertEquals(GREEN, old("foliage_colormap").getRGB(0, 0));
        assertEquals(RED, old("fishing_rod").getRGB(0, 0), "the uncast rod, renamed in 1.5.1 from fishingRod");
        // cow_temperate would come from the missing 1.12.2 JAR, so it is absent and the version
        // file stays unwritten.
        assertFalse(Files.exists(game.oldTexture("entity/cow/cow_temperate")), "its JAR is missing");
        assertFalse(Files.exists(game.dir.resolve("config/landatro/textures/old/.extractor-version")), "not recorded while a JAR is missing");
    }

    @Test
    void blockTexturesPreferTheBlocksFolderAndItemTexturesTheItemsFolder() throws Exception {
        // The 1.5.1 JAR has stone and melon in both folders: stone and infested_stone take the
        // green blocks image, while melon_slice takes the blue items image over the red block one.
        assertEquals(GREEN, old("stone").getRGB(0, 0));
        assertEquals(GREEN, old("infested_stone").getRGB(0, 0));
        assertEquals(BLUE, old("melon_slice").getRGB(0, 0));
    }

    @Test
    void mobTexturesAreFittedToTheCurrentSizeOrRemappedToTheCurrentLayout() throws Exception {
        // Generic: the 64x32 sheet keeps its pixels at the top of the current 64x64 size.
        BufferedImage zombie = old("entity/zombie/zombie");
        // The 64x32 sheet grows to 64 rows: row 31 keeps the blue fill and row 32 begins the
        // padding, checked as alpha 0.
        assertEquals(64, zombie.getHeight());
        assertEquals(BLUE, zombie.getRGB(0, 31));
        assertEquals(0, zombie.getRGB(0, 32) >>> 24);

        // Zombified piglin: the right leg is mirrored into the empty left-leg area.
        BufferedImage pigman = old("entity/piglin/zombified_piglin");
        assertEquals(64, pigman.getHeight());
        // The red pixel at (4,16) shows up at (23,48) in the left-leg area while (20,48) holds the
        // fill, so the leg is mirrored, not just shifted down and right.
        assertEquals(RED, pigman.getRGB(23, 48));
        assertEquals(GREEN, pigman.getRGB(20, 48));

        // Rabbit: the legacy sheet is drawn over the current one, which shows where it is empty.
        BufferedImage rabbit = old("entity/rabbit/rabbit_brown");
        // Legacy blue covers the top left, and current yellow shows at row 40, below the 32 legacy
        // rows.
        assertEquals(BLUE, rabbit.getRGB(0, 0));
        assertEquals(YELLOW, rabbit.getRGB(0, 40));
        BufferedImage baby = old("entity/rabbit/rabbit_brown_baby");
        // The baby sheet keeps its current width of 32; blue at (31,15) and yellow at (0,16) mark
        // where the legacy pixels end and the current sheet shows through.
        assertEquals(32, baby.getWidth());
        assertEquals(BLUE, baby.getRGB(31, 15));
        assertEquals(YELLOW, baby.getRGB(0, 16));
    }

    @Test
    void extractionIsSkippedWhenEverythingIsThereAndRunsAgainForANewCacheVersion() throws Exception {
        Path versionFile = game.dir.resolve("config/landatro/textures/old/.extractor-version");
        // An empty 1.12.2 JAR now exists, and every listed block and mob texture still missing
        // gets a 1x1 placeholder, so nothing is left to extract.
        game.jar("1.12.2");
        byte[] placeholder = TestGame.png(1, 1, RED);
        for (String block : OldTextureRegistry.CHANGED_BLOCKS.keySet()) {
            for (String texture : OldTextureRegistry.getTextures(block)) {
                createIfMissing(game.oldTexture(texture), placeholder);
            }
        }
        for (MobTextureRegistry.MobEntry mob : MobTextureRegistry.getChangedMobs().values()) {
            for (MobTextureRegistry.MobTexture texture : mob.textures()) {
                createIfMissing(game.oldTexture(texture.texture()), placeholder);
            }
        }
        // With nothing missing this run should record the version; stone is then overwritten so
        // that any later rewrite would show.
        TextureExtractor.extractIfNeeded();
        Files.write(game.oldTexture("stone"), placeholder);

        TextureExtractor.extractIfNeeded();
        // The placeholder is still there, so the second call skipped extraction.
        assertArrayEquals(placeholder, Files.readAllBytes(game.oldTexture("stone")));

        // A stale version value forces a rerun, which restores the green stone and writes a
        // different version.
        Files.writeString(versionFile, "0");
        TextureExtractor.extractIfNeeded();
        assertEquals(GREEN, old("stone").getRGB(0, 0));
        assertFalse(Files.readString(versionFile).equals("0"));
    }

    private static void createIfMissing(Path file, byte[] contents) throws Exception {
        // Placeholders never replace files the earlier extraction wrote.
        if (!Files.exists(file)) {
            Files.createDirectories(file.getParent());
            Files.write(file, contents);
        }
    }
}
