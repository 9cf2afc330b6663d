// Stand-in for Minecraft's CowRenderer: its texture comes from the cow's variant.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.state.CowRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.cow.Cow;

/**
 * One adult model serves every variant here, while Minecraft's picks the model by the variant's
 * model type.
 */
public class CowRenderer extends AgeableMobRenderer<Cow, CowRenderState, CowModel> {
    public CowRenderer(EntityRendererProvider.Context context) {
        super(context, new CowModel(context.bakeLayer(ModelLayers.COW)), new CowModel(context.bakeLayer(ModelLayers.COW_BABY)), 0.7F);
    }

    @Override
    public CowRenderState createRenderState() {
        return new CowRenderState();
    }

    @Override
    public void extractRenderState(Cow entity, CowRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.variant = entity.getVariant().value();
    }

    @Override
    public Identifier getTextureLocation(CowRenderState state) {
        return (state.isBaby ? state.variant.babyTexture() : state.variant.modelAndTexture().asset()).texturePath();
    }
}
