// Stand-in for Minecraft's SheepWoolLayer: an unsheared sheep's wool, tinted with its colour.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.sheep.SheepFurModel;
import net.minecraft.client.model.animal.sheep.SheepModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.resources.Identifier;

public class SheepWoolLayer extends RenderLayer<SheepRenderState, SheepModel> {
    private static final Identifier SHEEP_WOOL_LOCATION = Identifier.withDefaultNamespace("textures/entity/sheep/sheep_wool.png");
    private static final Identifier SHEEP_WOOL_BABY_LOCATION = Identifier.withDefaultNamespace("textures/entity/sheep/sheep_wool_baby.png");
    private final EntityModel<SheepRenderState> adultModel;
    private final EntityModel<SheepRenderState> babyModel;

    public SheepWoolLayer(EntityRendererProvider.Context context) {
        this.adultModel = new SheepFurModel(context.bakeLayer(ModelLayers.SHEEP_WOOL));
        this.babyModel = new SheepFurModel(context.bakeLayer(ModelLayers.SHEEP_WOOL_BABY));
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, SheepRenderState state, float yRot, float xRot) {
        if (state.isSheared) {
            return;
        }
        // Unlike Minecraft, whose layer still draws an outline of an invisible but glowing sheep,
        // this stub draws nothing for any invisible sheep, because the shared helper skips them.
        coloredCutoutModelCopyLayerRender(
            state.isBaby ? this.babyModel : this.adultModel,
            state.isBaby ? SHEEP_WOOL_BABY_LOCATION : SHEEP_WOOL_LOCATION,
            poseStack, collector, packedLight, state, state.getWoolColor(), 1);
    }
}
