// Stand-in for Minecraft's WolfRenderer: the texture is the wolf's own.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.wolf.AdultWolfModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.wolf.Wolf;

/**
 * Adds no collar or armour layer and copies only anger and texture, while Minecraft's also reads
 * collar colour, tail angle and wetness.
 */
public class WolfRenderer extends AgeableMobRenderer<Wolf, WolfRenderState, AdultWolfModel> {
    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context, new AdultWolfModel(context.bakeLayer(ModelLayers.WOLF)), new AdultWolfModel(context.bakeLayer(ModelLayers.WOLF_BABY)), 0.5F);
    }

    @Override
    public WolfRenderState createRenderState() {
        return new WolfRenderState();
    }

    @Override
    public void extractRenderState(Wolf entity, WolfRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.isAngry = entity.isAngry();
        state.texture = entity.getTexture();
    }

    @Override
    public Identifier getTextureLocation(WolfRenderState state) {
        return state.texture;
    }
}
