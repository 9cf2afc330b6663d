// Stand-in for Minecraft's NativeImage: ARGB pixels held in memory; use after close fails.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    /**
     * This stub ignores format and useCalloc and always starts with zeroed Java ints, unlike
     * Minecraft's NativeImage, which allocates native memory sized by format and zeroes it only
     * with useCalloc.
     */
    public NativeImage(Format format, int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage read(InputStream stream) throws IOException {
        BufferedImage decoded = ImageIO.read(stream);
        if (decoded == null) {
            throw new IOException("Could not load image: not a PNG");
        }
        NativeImage image = new NativeImage(Format.RGBA, decoded.getWidth(), decoded.getHeight(), false);
        decoded.getRGB(0, 0, image.width, image.height, image.pixels, 0, image.width);
        return image;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getPixel(int x, int y) {
        return allocated()[index(x, y)];
    }

    public void setPixel(int x, int y, int color) {
        allocated()[index(x, y)] = color;
    }

    public void fillRect(int x, int y, int width, int height, int color) {
        for (int row = y; row < y + height; row++) {
            for (int column = x; column < x + width; column++) {
                setPixel(column, row, color);
            }
        }
    }

    public boolean isClosed() {
        return this.pixels == null;
    }

    @Override
    public void close() {
        this.pixels = null;
    }

    private int[] allocated() {
        if (this.pixels == null) {
            throw new IllegalStateException("Image is not allocated.");
        }
        return this.pixels;
    }

    private int index(int x, int y) {
        if (x < 0 || x >= this.width || y < 0 || y >= this.height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + this.width + ", " + this.height + ")");
        }
        return y * this.width + x;
    }

    public enum Format {
        RGBA
    }
}
