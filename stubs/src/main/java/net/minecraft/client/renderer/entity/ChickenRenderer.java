// Stand-in for Minecraft's ChickenRenderer: its texture comes from the chicken's variant.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.chicken.AdultChickenModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.chicken.Chicken;

/**
 * One adult model serves every variant here, while Minecraft's picks the model by the variant's
 * model type.
 */
public class ChickenRenderer extends AgeableMobRenderer<Chicken, ChickenRenderState, AdultChickenModel> {
    public ChickenRenderer(EntityRendererProvider.Context context) {
        super(context, new AdultChickenModel(context.bakeLayer(ModelLayers.CHICKEN)), new AdultChickenModel(context.bakeLayer(ModelLayers.CHICKEN_BABY)), 0.3F);
    }

    @Override
    public ChickenRenderState createRenderState() {
        return new ChickenRenderState();
    }

    @Override
    public void extractRenderState(Chicken entity, ChickenRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.variant = entity.getVariant().value();
    }

    @Override
    public Identifier getTextureLocation(ChickenRenderState state) {
        return (state.isBaby ? state.variant.babyTexture() : state.variant.modelAndTexture().asset()).texturePath();
    }
}
