/*
 * Feeds solid or partly transparent NativeImage skins to MobModelPreview.create and checks the
 * size of the picture it returns. It also checks whether the skin it was given is still open. In
 * these cases, when create returns a new image the input skin is closed; when it returns the skin
 * itself, the skin stays open.
 */
package com.landatro.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.NativeImage;

import org.junit.jupiter.api.Test;

class MobModelPreviewTest {
    private static NativeImage skin(int width, int height, int color) {
        NativeImage image = new NativeImage(NativeImage.Format.RGBA, width, height, false);
        image.fillRect(0, 0, width, height, color);
        return image;
    }

    @Test
    void pigCowAndRabbitSkinsBecomeAPictureOfTheModel() {
        NativeImage pig = skin(64, 64, 0xFFE0A0A0);
        NativeImage picture = MobModelPreview.create(pig, "entity/pig/pig_temperate");
        assertNotSame(pig, picture);
        assertTrue(pig.isClosed());
        assertTrue(picture.getWidth() <= 48 && picture.getHeight() <= 48);

        // A skin with nothing where the model samples it falls back to the face.
        NativeImage faceOnly = skin(64, 64, 0);
        // An 8x4 opaque strip at (8, 16) is expected to give an 8x16 picture.
        faceOnly.fillRect(8, 16, 8, 4, 0xFFE0A0A0);
        NativeImage face = MobModelPreview.create(faceOnly, "entity/pig/pig_temperate");
        assertEquals(8, face.getWidth());
        assertEquals(16, face.getHeight());
    }

    @Test
    void horseAndLlamaSkinsAreCroppedToTheirCornerAndTrimmed() {
        // Sizes after cropping and trimming: a 64x64 horse skin gives 32x32, and a 128x64 llama
        // skin gives 64x48.
        NativeImage horse = MobModelPreview.create(skin(64, 64, 0xFF806040), "entity/horse/horse_white");
        assertEquals(32, horse.getWidth());
        assertEquals(32, horse.getHeight());
        NativeImage llama = MobModelPreview.create(skin(128, 64, 0xFFFFFFFF), "entity/llama/llama_white");
        assertEquals(64, llama.getWidth());
        assertEquals(48, llama.getHeight());
    }

    @Test
    void otherSkinsShowTheirFaceOrElseTheTrimmedSkin() {
        // A fully opaque zombie skin gives its 8x8 face.
        NativeImage zombie = MobModelPreview.create(skin(64, 64, 0xFF00AA00), "entity/zombie/zombie");
        assertEquals(8, zombie.getWidth());
        assertEquals(8, zombie.getHeight());

        NativeImage faceless = skin(64, 64, 0);
        // A 4x6 opaque patch in an otherwise transparent skin is trimmed to exactly 4x6.
        faceless.fillRect(40, 40, 4, 6, 0xFF00AA00);
        NativeImage trimmed = MobModelPreview.create(faceless, "entity/zombie/zombie");
        assertEquals(4, trimmed.getWidth());
        assertEquals(6, trimmed.getHeight());

        // The dragon's face lies outside a 64x64 skin, and an opaque skin has nothing to trim.
        NativeImage dragon = skin(64, 64, 0xFF000000);
        assertSame(dragon, MobModelPreview.create(dragon, "entity/enderdragon/dragon"));
        assertFalse(dragon.isClosed());
    }

    @Test
    void skinsUnderSixteenPixelsComeBackUnchanged() {
        // 8 pixels wide is under 16, so the very same object comes back, still open.
        NativeImage tiny = skin(8, 32, 0xFFFFFFFF);
        assertSame(tiny, MobModelPreview.create(tiny, "entity/pig/pig_temperate"));
        assertFalse(tiny.isClosed());
    }
}
