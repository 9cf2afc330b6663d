// Stand-in for Minecraft's SheepRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.DyeColor;

public class SheepRenderState extends LivingEntityRenderState {
    public float headEatPositionScale;
    public float headEatAngleScale;
    public boolean isSheared;
    public DyeColor woolColor = DyeColor.WHITE;
    public boolean isJebSheep;

    public int getWoolColor() {
        return this.woolColor.getTextureDiffuseColor();
    }
}
