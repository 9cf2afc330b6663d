// Stand-in for Minecraft's Font: every character advances the same width.
package net.minecraft.client.gui;

public class Font {
    public static final int CHARACTER_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * CHARACTER_WIDTH;
    }
}
