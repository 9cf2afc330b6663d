// Stand-in for Minecraft's DynamicTexture: a texture that owns one NativeImage.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

public class DynamicTexture extends AbstractTexture {
    private final NativeImage pixels;

    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
        // Ignores label; Minecraft uploads pixels to GPU here.
        this.pixels = pixels;
    }

    public NativeImage getPixels() {
        return this.pixels;
    }

    @Override
    public void close() {
        this.pixels.close();
    }
}
