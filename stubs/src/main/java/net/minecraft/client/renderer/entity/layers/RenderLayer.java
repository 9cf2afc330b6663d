// Stand-in for Minecraft's RenderLayer: something drawn over a renderer's model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public abstract class RenderLayer<S extends EntityRenderState, M extends EntityModel<? super S>> {
    /**
     * Draws {@code model} tinted with {@code color} and textured with {@code texture}, unless the
     * entity is invisible.
     */
    protected static <S extends LivingEntityRenderState> void coloredCutoutModelCopyLayerRender(
        Model model, Identifier texture, PoseStack poseStack, SubmitNodeCollector collector,
        int packedLight, S state, int color, int order
    ) {
        if (!state.isInvisible) {
            collector.submitModel(model, state, poseStack, RenderTypes.entityCutoutNoCull(texture), packedLight, color);
        }
    }

    public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot);
}
