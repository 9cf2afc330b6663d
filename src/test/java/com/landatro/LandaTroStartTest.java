/*
 * Runs the real game entry point on a temporary folder holding three version JARs and a config
 * file. It then checks that start-up loaded the config, extracted an old texture, recorded the
 * extractor version and left the mod's screen open with a row showing the configured source.
 */
package com.landatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landatro.client.LandaTroScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class LandaTroStartTest {
    @Test
    void startLoadsConfigExtractsOldTexturesAndTheKeyOpensTheScreen() throws Exception {
        // The 1.12.2 and 1.13.2 JARs are empty, yet with them present the version file is expected
        // to be written.
        TestGame game = new TestGame()
            .jar("1.5.1", "textures/blocks/stone.png", TestGame.png(16, 16, 0xFF00FF00))
            .jar("1.12.2").jar("1.13.2")
            .file("config/landatro/landatro.json", "{\"abandoned_camp_map\": \"old\"}".getBytes(StandardCharsets.UTF_8));

        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured because the screen's frame is printed there; the finally
        // restores it even when main throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[] {"--gameDir", game.dir.toString()});
        } finally {
            System.setOut(stdout);
        }

        assertTrue(ConfigManager.isOld("abandoned_camp_map"));
        assertTrue(Files.exists(game.oldTexture("stone")));
        assertTrue(Files.exists(game.dir.resolve("config/landatro/textures/old/.extractor-version")));
        assertInstanceOf(LandaTroScreen.class, Minecraft.getInstance().screen);
        // The printed frame shows the first row, Abandoned Camp Map, with the source the config gave it.
        String frame = printed.toString(StandardCharsets.UTF_8);
        assertTrue(frame.contains("Abandoned Camp Map") && frame.contains("Texture: Old"), frame);
        assertEquals("Texture: Old", TestGame.rowButton(Minecraft.getInstance().screen, "Abandoned Camp Map").getMessage().getString());
    }
}
