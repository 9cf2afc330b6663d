// Stand-in for Minecraft's EntityRenderState: what a renderer reads to draw one entity.
package net.minecraft.client.renderer.entity.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
    public EntityType<?> entityType;
    public float ageInTicks;
    public float boundingBoxWidth;
    public float boundingBoxHeight;
    public float eyeHeight;
    public int lightCoords = 15728880;
    public int outlineColor;
    public float shadowRadius;
    public final List<Object> shadowPieces = new ArrayList<>();
    public boolean isInvisible;

    public boolean appearsGlowing() {
        return this.outlineColor != 0;
    }
}
