/*
 * Builds a throwaway game folder and drives the client inside it. jar and file lay out version
 * JARs and loose files and return this, so calls chain. start then builds the client over that
 * folder, after which served, frame and the click and lookup helpers work through
 * Minecraft.getInstance(). The image helpers make solid-colour PNGs and decode them again, and
 * configFile and oldTexture give the paths the mod uses under config/landatro.
 */
package com.landatro;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.Identifier;

/**
 * A temporary game folder that tests fill with tiny JARs, PNGs and packs, and the ways a player
 * acts on a screen.
 */
public final class TestGame {
    public final Path dir;

    public TestGame() {
        try {
            // Each instance gets a new folder under the system temp directory, so two TestGame
            // objects never share files.
            this.dir = Files.createTempDirectory("landatro-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static BufferedImage image(int width, int height, int argb) {
        // TYPE_INT_ARGB keeps the alpha byte, so a transparent pixel stays transparent in the PNG.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, argb);
            }
        }
        return image;
    }

    public static byte[] png(int width, int height, int argb) {
        return png(image(width, height, argb));
    }

    public static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Writing to an in-memory stream still declares IOException, so it is rethrown
            // unchecked to keep the builder calls free of throws clauses.
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    public static BufferedImage decode(byte[] png) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(png));
    }

    /**
     * versions/&lt;version&gt;/&lt;version&gt;.jar holding the given entry names and contents, in
     * that order.
     */
    public TestGame jar(String version, Object... namesAndContents) {
        Path jar = this.dir.resolve("versions").resolve(version).resolve(version + ".jar");
        try {
            Files.createDirectories(jar.getParent());
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(jar))) {
                // Arguments alternate between a String entry name and its byte array. An odd count
                // ends in an index error and a wrong type in a ClassCastException, while no
                // arguments give an empty JAR file that still exists on disk.
                for (int i = 0; i < namesAndContents.length; i += 2) {
                    zip.putNextEntry(new ZipEntry((String) namesAndContents[i]));
                    zip.write((byte[]) namesAndContents[i + 1]);
                    zip.closeEntry();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public TestGame file(String path, byte[] contents) {
        Path file = this.dir.resolve(path);
        try {
            Files.createDirectories(file.getParent());
            // Replaces any file already at the path, which tests use to overwrite an extracted
            // texture.
            Files.write(file, contents);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public Minecraft start() {
        return new Minecraft(this.dir);
    }

    public Path configFile() {
        return this.dir.resolve("config/landatro/landatro.json");
    }

    /**
     * Deletes the config file and loads the config again, so each test starts from defaults.
     */
    public void clearConfig() {
        try {
            Files.deleteIfExists(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ConfigManager.load();
    }

    public Path oldTexture(String name) {
        return this.dir.resolve("config/landatro/textures/old/" + name + ".png");
    }

    /**
     * The bytes the client's resource manager serves for minecraft:{@code path}, or null.
     */
    public static byte[] served(String path) throws IOException {
        var resource = Minecraft.getInstance().getResourceManager().getResource(Identifier.withDefaultNamespace(path));
        if (resource.isEmpty()) {
            return null;
        }
        try (InputStream stream = resource.get().open()) {
            return stream.readAllBytes();
        }
    }

    public static GuiGraphicsExtractor frame(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Fixed mouse position and zero partial tick make repeated frames comparable.
        screen.extractRenderState(graphics, 0, 0, 0.0F);
        return graphics;
    }

    public static void click(Screen screen, double x, double y) {
        screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    public static void click(Screen screen, AbstractWidget widget) {
        // Clicks one pixel inside the top-left corner so the click lands within the widget's
        // bounds.
        click(screen, widget.getX() + 1, widget.getY() + 1);
    }

    public static void type(Screen screen, String text) {
        for (char character : text.toCharArray()) {
            // Fails on the first character no widget takes, so lost focus shows up before later
            // checks run.
            assertTrue(screen.charTyped(character), "typed text reached no focused widget");
        }
    }

    public static AbstractWidget widget(Screen screen, String label) {
        // Compares the whole label text and returns the first match in child order.
        return screen.children().stream().filter(widget -> widget.getMessage().getString().equals(label))
            .findFirst().orElseThrow(() -> new AssertionError("no widget " + label + " on screen"));
    }

    /**
     * The y of the row whose name the screen drew, or -1.
     */
    public static int rowTop(Screen screen, String name) {
        // Looks through the drawn calls for text at x 32 equal to the name and takes the first
        // match's y as the row top.
        return frame(screen).calls().stream()
            .filter(call -> call.kind().equals("text") && call.subject().equals(name) && call.x() == 32)
            .mapToInt(GuiGraphicsExtractor.Call::y).findFirst().orElse(-1);
    }

    /**
     * The texture button of the row with that name.
     */
    public static AbstractWidget rowButton(Screen screen, String name) {
        int top = rowTop(screen, name);
        // The row's button is the child 18 below the row name at the same x of 32; if the name was
        // not drawn, top is -1 and the search looks at y 17, throwing the AssertionError when
        // nothing is there.
        return screen.children().stream().filter(widget -> widget.getY() == top + 18 && widget.getX() == 32)
            .findFirst().orElseThrow(() -> new AssertionError("no row " + name + " on screen"));
    }
}
