// Stand-in for Minecraft's PigRenderer: its texture comes from the pig's variant.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.pig.PigModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.state.PigRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.pig.Pig;

/**
 * No saddle layer is added and one adult model serves every variant, while Minecraft's picks the
 * model by variant model type and draws the saddle.
 */
public class PigRenderer extends AgeableMobRenderer<Pig, PigRenderState, PigModel> {
    public PigRenderer(EntityRendererProvider.Context context) {
        super(context, new PigModel(context.bakeLayer(ModelLayers.PIG)), new PigModel(context.bakeLayer(ModelLayers.PIG_BABY)), 0.7F);
    }

    @Override
    public PigRenderState createRenderState() {
        return new PigRenderState();
    }

    @Override
    public void extractRenderState(Pig entity, PigRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.variant = entity.getVariant().value();
    }

    @Override
    public Identifier getTextureLocation(PigRenderState state) {
        return (state.isBaby ? state.variant.babyTexture() : state.variant.modelAndTexture().asset()).texturePath();
    }
}
