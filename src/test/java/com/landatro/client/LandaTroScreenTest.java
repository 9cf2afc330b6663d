/*
 * Drives LandaTroScreen on one TestGame client and reads back what it draws and saves. The client
 * is built once from jars for 26.1, 1.5.1 and 1.12.2 and from a resource pack named Alpha. Before
 * each test the config is cleared and a new screen opened. The tests click and type at screen
 * points or on labelled buttons. They check row names from the captured frame, the config file,
 * the bytes that TestGame.served returns for a texture path, and preview textures under the
 * landatro namespace.
 */
package com.landatro.client;

import static com.landatro.TestGame.click;
import static com.landatro.TestGame.frame;
import static com.landatro.TestGame.rowButton;
import static com.landatro.TestGame.rowTop;
import static com.landatro.TestGame.type;
import static com.landatro.TestGame.widget;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landatro.ConfigManager;
import com.landatro.TestGame;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LandaTroScreenTest {
    /**
     * Solid 16x16 PNGs in three different colours, so assertArrayEquals on the served bytes shows
     * which jar or pack a texture came from.
     */
    private static final byte[] OLD_BEDROCK = TestGame.png(16, 16, 0xFF00FF00);
    private static final byte[] ALPHA_BEDROCK = TestGame.png(16, 16, 0xFFFF0000);
    private static final byte[] OLD_GRASS = TestGame.png(16, 16, 0xFF00AA00);
    private static TestGame game;
    private static Minecraft minecraft;
    private Screen screen;

    @BeforeAll
    static void start() {
        // A 16x32 image is two stacked 16x16 frames; the preview test expects the current bedrock
        // preview to be 16 high, the first frame only.
        BufferedImage animated = TestGame.image(16, 32, 0xFF0000FF);
        // Transparent 16x16 with only columns 7 and 8 opaque, which the preview test expects
        // trimmed to a width of 2.
        BufferedImage rod = TestGame.image(16, 16, 0);
        for (int y = 0; y < 16; y++) {
            rod.setRGB(7, y, 0xFFFFFFFF);
            rod.setRGB(8, y, 0xFFFFFFFF);
        }
        // The 26.1 jar holds the current assets, the 1.5.1 jar old textures in its textures/blocks
        // and misc layout, 1.12.2 a 64x32 cow skin, and the Alpha pack a bedrock of its own.
        game = new TestGame()
            .jar("26.1",
                "assets/minecraft/textures/block/bedrock.png", TestGame.png(animated),
                "assets/minecraft/textures/block/end_rod.png", TestGame.png(rod),
                "assets/minecraft/textures/block/oak_door_bottom.png", TestGame.png(16, 16, 0xFF111111),
                "assets/minecraft/textures/block/oak_door_top.png", TestGame.png(16, 16, 0xFF222222),
                "assets/minecraft/textures/entity/cow/cow_temperate.png", TestGame.png(64, 64, 0xFF333333),
                "assets/minecraft/items/bread.json", "{}".getBytes(StandardCharsets.UTF_8))
            .jar("1.5.1", "textures/blocks/bedrock.png", OLD_BEDROCK,
                "textures/blocks/grass_top.png", OLD_GRASS,
                "misc/grasscolor.png", OLD_GRASS)
            .jar("1.12.2", "assets/minecraft/textures/entity/cow/cow.png", TestGame.png(64, 32, 0xFF444444))
            .file("resourcepacks/Alpha/assets/minecraft/textures/block/bedrock.png", ALPHA_BEDROCK);
        minecraft = game.start();
    }

    @BeforeEach
    void openScreen() {
        game.clearConfig();
        // Opened only after clearConfig, so the screen is built on the cleared choices.
        minecraft.setScreenAndShow(new LandaTroScreen(null));
        this.screen = minecraft.screen;
    }

    private void search(String query) {
        // (460, 40) is the point the tests click to focus the search box before typing.
        click(this.screen, 460, 40);
        type(this.screen, query);
    }

    private String label(String row) {
        return rowButton(this.screen, row).getMessage().getString();
    }

    private List<String> rows() {
        // Row names are taken as the text calls drawn at x 32 in the captured frame, in drawing
        // order.
        return frame(this.screen).calls().stream()
            .filter(call -> call.kind().equals("text") && call.x() == 32).map(call -> (String) call.subject()).toList();
    }

    private static Object texture(String preview) {
        // The close test expects null here once the screen has released its previews.
        return minecraft.getTextureManager().getTexture(Identifier.fromNamespaceAndPath("landatro", "preview/" + preview));
    }

    @Test
    void theTextureButtonCyclesChoicesApplyWritesAndReloadsAndDoneDropsWhatIsPending() throws Exception {
        // Bedrock starts on Pack: Alpha because the Alpha pack supplies a bedrock texture, and
        // Apply is inactive while nothing is pending.
        search("bedrock");
        assertEquals(List.of("Bedrock"), rows());
        assertEquals("Texture: Pack: Alpha", label("Bedrock"));
        assertFalse(widget(this.screen, "Apply").active);

        // Each click moves to the next choice, Pack: Alpha to Current to Old, and any pending
        // change makes Apply active.
        click(this.screen, rowButton(this.screen, "Bedrock"));
        assertEquals("Texture: Current", label("Bedrock"));
        assertTrue(widget(this.screen, "Apply").active);
        click(this.screen, rowButton(this.screen, "Bedrock"));
        assertEquals("Texture: Old", label("Bedrock"));
        click(this.screen, widget(this.screen, "Apply"));

        // Apply writes bedrock = old to the config file and serves the 1.5.1 bytes under the
        // modern path, then Apply turns inactive again.
        assertEquals("old", JsonParser.parseString(Files.readString(game.configFile())).getAsJsonObject().get("bedrock").getAsString());
        assertArrayEquals(OLD_BEDROCK, TestGame.served("textures/block/bedrock.png"));
        assertFalse(widget(this.screen, "Apply").active);

        // From Old the cycle wraps back to Pack: Alpha, whose bytes are then served.
        click(this.screen, rowButton(this.screen, "Bedrock"));
        assertEquals("Texture: Pack: Alpha", label("Bedrock"));
        click(this.screen, widget(this.screen, "Apply"));
        assertArrayEquals(ALPHA_BEDROCK, TestGame.served("textures/block/bedrock.png"));

        // A pending change followed by Done closes the screen without saving it, so the source
        // stays the file/Alpha pack.
        click(this.screen, rowButton(this.screen, "Bedrock"));
        click(this.screen, widget(this.screen, "gui.done"));
        assertNull(minecraft.screen);
        assertTrue(ConfigManager.getSource("bedrock").isPack("file/Alpha"));
    }

    @Test
    void theGrassBlockRowReachesOldAndApplyServesItsOldTextureAndColormap() throws Exception {
        // With no pack texture for grass, a single click already reaches Old.
        search("grass block");
        click(this.screen, rowButton(this.screen, "Grass Block"));
        assertEquals("Texture: Old", label("Grass Block"));
        click(this.screen, widget(this.screen, "Apply"));
        // The 1.5.1 top texture and colormap are served under their modern paths.
        assertArrayEquals(OLD_GRASS, TestGame.served("textures/block/grass_block_top.png"));
        assertArrayEquals(OLD_GRASS, TestGame.served("textures/colormap/grass.png"));
    }

    @Test
    void searchAliasesCategoryAndDimensionFiltersNarrowTheRows() {
        // No row name contains bark, so these four logs match through aliases.
        search("bark");
        assertEquals(List.of("Birch Log / Wood", "Jungle Log / Wood", "Oak Log / Wood", "Spruce Log / Wood"), rows());

        minecraft.setScreenAndShow(new LandaTroScreen(null));
        this.screen = minecraft.screen;
        // Each click on the category button advances its label; after All through Tools it reads
        // Mobs and only mob rows remain.
        for (String category : List.of("All", "Blocks", "Food", "Redstone", "Armor", "Tools")) {
            click(this.screen, widget(this.screen, category));
        }
        assertEquals("Mobs", widget(this.screen, "Mobs").getMessage().getString());
        assertTrue(rows().stream().allMatch(row -> row.endsWith(" (Mob)")), rows().toString());

        // Finds where the Nether filter text was drawn and clicks one pixel below its top so the
        // click lands on it.
        GuiGraphicsExtractor.Call nether = frame(this.screen).calls().stream()
            .filter(call -> "Nether".equals(call.subject())).findFirst().orElseThrow();
        click(this.screen, nether.x(), nether.y() + 1);
        assertEquals(List.of("Blaze (Mob)", "Ghast (Mob)", "Wither (Mob)", "Wither Skeleton (Mob)", "Zombified Piglin (Mob)"), rows());
        // A second click turns the filter off: Blaze still leads but Ghast is no longer second, so
        // the other mobs are back.
        click(this.screen, nether.x(), nether.y() + 1);
        assertEquals("Blaze (Mob)", rows().get(0));
        assertNotEquals("Ghast (Mob)", rows().get(1));
    }

    @Test
    void clickingTheSearchIconFocusesTheSearchBoxForTyping() {
        // (597, 42) is the search icon; typing works right after clicking it, with no click on the
        // box itself.
        click(this.screen, 597, 42);
        type(this.screen, "bark");
        assertEquals(List.of("Birch Log / Wood", "Jungle Log / Wood", "Oak Log / Wood", "Spruce Log / Wood"), rows());
    }

    @Test
    void applyToAllAndApplyToBabiesBoxesToggleAndAreSavedOnApply() throws Exception {
        search("cow");
        // The two boxes sit 26 and 38 pixels below the row's top at x 195; one click each turns
        // them off and counts as a pending change.
        int top = rowTop(this.screen, "Cow (Mob)");
        click(this.screen, 195, top + 26);
        click(this.screen, 195, top + 38);
        assertTrue(widget(this.screen, "Apply").active);
        click(this.screen, widget(this.screen, "Apply"));

        JsonObject config = JsonParser.parseString(Files.readString(game.configFile())).getAsJsonObject();
        assertFalse(config.get("apply_all_instances:mob:cow").getAsBoolean());
        assertFalse(config.get("apply_to_babies:mob:cow").getAsBoolean());
    }

    @Test
    void theWheelAndTheScrollbarMoveTheList() {
        String first = rows().get(0);
        // A wheel step of -1 scrolls down, so the first row changes.
        this.screen.mouseScrolled(100, 100, 0, -1);
        assertNotEquals(first, rows().get(0));

        // Pressing the scrollbar at (625, 90) and dragging 310 pixels down to y 400 reaches the
        // end, so the last row is Zombified Piglin.
        this.screen.mouseClicked(new MouseButtonEvent(625, 90, 0), false);
        this.screen.mouseDragged(new MouseButtonEvent(625, 400, 0), 0, 310);
        this.screen.mouseReleased(new MouseButtonEvent(625, 400, 0));
        List<String> rows = rows();
        assertEquals("Zombified Piglin (Mob)", rows.get(rows.size() - 1));
    }

    @Test
    void previewsAreRegisteredForEachChoiceDrawnAndReleasedOnClose() {
        // Previews exist as soon as the screen opens: bedrock keeps one frame, the end rod keeps
        // its 2 opaque columns, and the door stacks two 16-high halves to 32.
        assertEquals(16, ((DynamicTexture) texture("current_bedrock")).getPixels().getHeight(), "first animation frame");
        assertEquals(2, ((DynamicTexture) texture("current_end_rod")).getPixels().getWidth(), "trimmed");
        assertEquals(32, ((DynamicTexture) texture("current_oak_door")).getPixels().getHeight(), "both halves");
        assertTrue(texture("old_bedrock") instanceof DynamicTexture);
        assertTrue(texture("pack_file_alpha_bedrock") instanceof DynamicTexture);

        // The bedrock row blits the preview of its current choice, the Alpha pack.
        search("bedrock");
        assertTrue(frame(this.screen).calls().stream().anyMatch(call -> call.kind().equals("blit")
            && call.subject().equals(Identifier.fromNamespaceAndPath("landatro", "preview/pack_file_alpha_bedrock"))));
        minecraft.setScreenAndShow(new LandaTroScreen(null));
        this.screen = minecraft.screen;
        search("bread");
        // Bread has only an item model file and no texture, so an item icon is drawn instead of a
        // preview.
        assertTrue(frame(this.screen).calls().stream().anyMatch(call -> call.kind().equals("item")), "no texture: the item icon");
        minecraft.setScreenAndShow(new LandaTroScreen(null));
        this.screen = minecraft.screen;
        search("cow");
        // The cow's preview is a model submitted through the frame's collector, textured with its
        // current skin preview.
        List<SubmitNodeCollector.Submission> cow = frame(this.screen).collector().submissions();
        assertEquals(Identifier.fromNamespaceAndPath("landatro", "preview/current_mob_cow"), cow.get(0).renderType().texture());

        // Closing the screen releases every preview, so each lookup gives null.
        minecraft.setScreenAndShow(null);
        assertNull(texture("current_bedrock"));
        assertNull(texture("old_bedrock"));
        assertNull(texture("pack_file_alpha_bedrock"));
        assertNull(texture("current_mob_cow"));
    }
}
