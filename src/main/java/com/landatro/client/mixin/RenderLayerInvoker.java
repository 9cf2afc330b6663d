/*
 * Exposes RenderLayer's static coloredCutoutModelCopyLayerRender so other code can call it with a
 * model, texture, pose stack, collector, light, state, color and render pass.
 */
package com.landatro.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(RenderLayer.class)
public interface RenderLayerInvoker {
    @Invoker("coloredCutoutModelCopyLayerRender")
    static void landatro$coloredCutoutModelCopyLayerRender(
        Model parentModel,
        Identifier texture,
        PoseStack poseStack,
        SubmitNodeCollector collector,
        int packedLight,
        LivingEntityRenderState state,
        int color,
        int renderPass
    ) {
        // Mixin replaces this body with the real call; reaching it means the invoker was not
        // applied.
        throw new AssertionError();
    }
}
