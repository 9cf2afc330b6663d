// Stand-in for Minecraft's DyeColor: the colours the mod names.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE(0xFFF9FFFE),
    ORANGE(0xFFF9801D);

    private final int textureDiffuseColor;

    DyeColor(int textureDiffuseColor) {
        this.textureDiffuseColor = textureDiffuseColor;
    }

    public int getTextureDiffuseColor() {
        return this.textureDiffuseColor;
    }
}
