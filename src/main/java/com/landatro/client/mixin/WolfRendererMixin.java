/*
 * Adds an old-style baby wolf model to the wolf renderer, along with a hook that runs after
 * render-state extraction. The model is built from the adult wolf mesh packed into a 64 by 32
 * texture layer, with a baby transform applied to the head part, and is baked once per renderer.
 * The shared submit hook gets it only when OldBabyAnimalModelOverrides accepts the wolf state's
 * texture; otherwise null keeps the vanilla model.
 */
package com.landatro.client.mixin;

import com.landatro.client.MobVariantRenderOverrides;
import com.landatro.client.OldBabyAnimalModelOverrides;
import com.landatro.client.OldBabyAnimalModelProvider;

import java.util.Set;

import net.minecraft.client.model.BabyModelTransform;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.wolf.AdultWolfModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.world.entity.animal.wolf.Wolf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WolfRenderer.class)
public class WolfRendererMixin implements OldBabyAnimalModelProvider {
    @Unique
    private AdultWolfModel landatro$oldBabyModel;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void landatro$createOldBabyModel(
        CallbackInfo ci
    ) {
        // createBodyLayer returns a mesh here, so LayerDefinition.create wraps it with the 64 by
        // 32 texture size before the transform and bake.
        landatro$oldBabyModel = new AdultWolfModel(
            LayerDefinition.create(
                AdultWolfModel.createBodyLayer(CubeDeformation.NONE), 64, 32)
            .apply(new BabyModelTransform(Set.of("head")))
            .bakeRoot()
        );
    }

    @Inject(
        method = "extractRenderState(Lnet/minecraft/world/entity/animal/wolf/Wolf;Lnet/minecraft/client/renderer/entity/state/WolfRenderState;F)V",
        at = @At("TAIL"))
    private void landatro$applyWolfVariant(
        Wolf wolf,
        WolfRenderState state,
        float tickDelta,
        CallbackInfo ci
    ) {
        // Runs at TAIL, after vanilla has filled the state, including the texture that the baby
        // check later reads; the live wolf is passed along with the state.
        MobVariantRenderOverrides.applyWolf(wolf, state);
    }

    @Override
    public EntityModel<?> landatro$oldBabyAnimalModel(
        LivingEntityRenderState state
    ) {
        if (state instanceof WolfRenderState wolfState
            && OldBabyAnimalModelOverrides.shouldUseOldBabyWolfModel(wolfState)) {
            return landatro$oldBabyModel;
        }

        return null;
    }
}
