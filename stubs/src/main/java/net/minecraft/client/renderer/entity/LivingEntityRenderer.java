// Stand-in for Minecraft's LivingEntityRenderer: submits its model with its render type, then
// runs its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

/**
 * The shadow radius is dropped. submit skips Minecraft's pose transforms, setupAnim and overlay,
 * and always passes colour -1 where Minecraft's fades a translucent body. getRenderType picks
 * entityTranslucentCull where Minecraft's uses itemEntityTranslucentCull.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
    extends EntityRenderer<T, S> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    protected final boolean addLayer(RenderLayer<S, M> layer) {
        return this.layers.add(layer);
    }

    public abstract Identifier getTextureLocation(S state);

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.isBaby = entity.isBaby();
    }

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        boolean bodyVisible = !state.isInvisible;
        boolean translucent = !bodyVisible && !state.isInvisibleToPlayer;
        RenderType renderType = getRenderType(state, bodyVisible, translucent, state.appearsGlowing());
        if (renderType != null) {
            collector.submitModel(this.model, state, poseStack, renderType, state.lightCoords, -1);
        }
        for (RenderLayer<S, M> layer : this.layers) {
            layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
        }
    }

    protected RenderType getRenderType(S state, boolean bodyVisible, boolean translucent, boolean outline) {
        Identifier texture = getTextureLocation(state);
        if (translucent) {
            return RenderTypes.entityTranslucentCull(texture);
        }
        if (bodyVisible) {
            return this.model.renderType(texture);
        }
        return outline ? RenderTypes.outline(texture) : null;
    }
}
