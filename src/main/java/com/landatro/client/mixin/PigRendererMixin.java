/*
 * Adds an old-style baby pig model to the pig renderer, baked once from the pig body layer with no
 * cube deformation and with PigModel.BABY_TRANSFORMER applied. The shared submit hook receives it
 * only when OldBabyAnimalModelOverrides.shouldUseOldBabyPigModel passes for the state; otherwise
 * null keeps the normal model. Each extracted pig render state is then passed to
 * MobVariantRenderOverrides.applyPig.
 */
package com.landatro.client.mixin;

import com.landatro.client.MobVariantRenderOverrides;
import com.landatro.client.OldBabyAnimalModelOverrides;
import com.landatro.client.OldBabyAnimalModelProvider;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.pig.PigModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.renderer.entity.PigRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.PigRenderState;
import net.minecraft.world.entity.animal.pig.Pig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PigRenderer.class)
public class PigRendererMixin implements OldBabyAnimalModelProvider {
    @Unique
    private PigModel landatro$oldBabyModel;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void landatro$createOldBabyModel(
        CallbackInfo ci
    ) {
        // CubeDeformation.NONE builds the layer without inflating any cube, and the constructor
        // TAIL ensures the field is set before rendering.
        landatro$oldBabyModel = new PigModel(
            PigModel.createBodyLayer(CubeDeformation.NONE)
            .apply(PigModel.BABY_TRANSFORMER)
            .bakeRoot()
        );
    }

    @Inject(
        method = "extractRenderState(Lnet/minecraft/world/entity/animal/pig/Pig;Lnet/minecraft/client/renderer/entity/state/PigRenderState;F)V",
        at = @At("TAIL"))
    private void landatro$applyAllVariant(
        Pig pig,
        PigRenderState state,
        float tickDelta,
        CallbackInfo ci
    ) {
        MobVariantRenderOverrides.applyPig(state);
    }

    @Override
    public EntityModel<?> landatro$oldBabyAnimalModel(
        LivingEntityRenderState state
    ) {
        // The instanceof guard keeps a state of another type from reaching the pig-specific check.
        if (state instanceof PigRenderState pigState
            && OldBabyAnimalModelOverrides.shouldUseOldBabyPigModel(pigState)) {
            return landatro$oldBabyModel;
        }

        return null;
    }
}
