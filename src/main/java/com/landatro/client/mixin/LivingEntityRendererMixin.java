/*
 * Hooks every living entity renderer to swap in substitute models and preview textures. At the
 * start of submit, a renderer that also implements OldBabyAnimalModelProvider or
 * OldZombiePigmanModelProvider may replace its shadowed model field. A baby animal model takes
 * precedence and ends the hook. When a render type is chosen, a preview texture from
 * MobPreviewTextureOverrides replaces the vanilla lookup entirely.
 */
package com.landatro.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.landatro.ConfigManager;
import com.landatro.MobTextureRegistry;
import com.landatro.client.MobPreviewTextureOverrides;
import com.landatro.client.OldBabyAnimalModelProvider;
import com.landatro.client.OldZombiePigmanModelProvider;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.ZombifiedPiglinRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {
    private static final String ZOMBIFIED_PIGLIN_KEY = MobTextureRegistry.toConfigKey("zombified_piglin");

    /**
     * Shadow of the renderer's model field; writing here changes which model the rest of submit
     * and getRenderType use.
     */
    @Shadow
    protected EntityModel<?> model;

    @Inject(
        method = "submit(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V",
        at = @At("HEAD")
    )
    private void landatro$useOldEntityModel(
        LivingEntityRenderState state,
        PoseStack poseStack,
        SubmitNodeCollector collector,
        CameraRenderState camera,
        CallbackInfo ci
    ) {
        // The instanceof test can succeed because the per-species mixins add this interface to
        // their renderer classes at runtime, which the compiler cannot see.
        if (this instanceof OldBabyAnimalModelProvider provider) {
            EntityModel<?> oldBabyModel = provider.landatro$oldBabyAnimalModel(state);
            if (oldBabyModel != null) {
                model = oldBabyModel;
                // Returning here keeps the zombie pigman check from running once a baby model has
                // been chosen.
                return;
            }
        }

        // All three conditions must hold: the state is a zombified piglin, the old model is
        // wanted, and the renderer offers one; the baby flag then picks which model.
        if (state instanceof ZombifiedPiglinRenderState zombifiedPiglinState
            && landatro$shouldUseOldZombiePigmanModel(state)
            && this instanceof OldZombiePigmanModelProvider provider) {
            EntityModel<?> oldModel = provider.landatro$oldZombiePigmanModel(zombifiedPiglinState.isBaby);
            if (oldModel != null) {
                model = oldModel;
            }
        }
    }

    @Inject(
        method = "getRenderType",
        at = @At("HEAD"),
        cancellable = true
    )
    private void landatro$usePreviewTexture(
        LivingEntityRenderState state,
        boolean bodyVisible,
        boolean translucent,
        boolean outline,
        CallbackInfoReturnable<RenderType> cir
    ) {
        Identifier texture = MobPreviewTextureOverrides.get(state);
        if (texture == null) {
            return;
        }

        // Translucent wins over a visible body, which wins over outline; the model's own
        // renderType is used only in the visible-body case.
        if (translucent) {
            cir.setReturnValue(RenderTypes.entityTranslucentCull(texture));
        } else if (bodyVisible) {
            cir.setReturnValue(this.model.renderType(texture));
        } else if (outline) {
            cir.setReturnValue(RenderTypes.outline(texture));
        } else {
            // Cancelling with null still bypasses the vanilla lookup for states that have a
            // preview texture.
            cir.setReturnValue(null);
        }
    }

    /**
     * When a preview texture exists, MobPreviewTextureOverrides decides the pigman model
     * regardless of config; only without one does the zombified piglin config entry apply.
     */
    private boolean landatro$shouldUseOldZombiePigmanModel(LivingEntityRenderState state) {
        if (MobPreviewTextureOverrides.get(state) != null) {
            return MobPreviewTextureOverrides.usesOldZombiePigmanModel(state);
        }

        return ConfigManager.isOld(ZOMBIFIED_PIGLIN_KEY);
    }
}
