/*
 * Extends the chicken renderer with a prebuilt old-style baby model and a hook that runs after
 * render-state extraction. The model is baked once per renderer from the adult chicken layer, with
 * a baby transform applied to the head part. It goes to the shared submit hook only when
 * OldBabyAnimalModelOverrides approves the state; otherwise null lets the renderer keep its normal
 * model. After each extraction, MobVariantRenderOverrides may adjust the state using the live
 * chicken.
 */
package com.landatro.client.mixin;

import com.landatro.client.MobVariantRenderOverrides;
import com.landatro.client.OldBabyAnimalModelOverrides;
import com.landatro.client.OldBabyAnimalModelProvider;

import java.util.Set;

import net.minecraft.client.model.BabyModelTransform;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.chicken.AdultChickenModel;
import net.minecraft.client.renderer.entity.ChickenRenderer;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.animal.chicken.Chicken;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChickenRenderer.class)
public class ChickenRendererMixin implements OldBabyAnimalModelProvider {
    @Unique
    private AdultChickenModel landatro$oldBabyModel;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void landatro$createOldBabyModel(
        CallbackInfo ci
    ) {
        // Baked at the end of the constructor, so the field is set before any submit can ask for
        // it.
        landatro$oldBabyModel = new AdultChickenModel(
            AdultChickenModel.createBodyLayer().apply(
                new BabyModelTransform(Set.of("head")))
            .bakeRoot()
        );
    }

    @Inject(
        method = "extractRenderState(Lnet/minecraft/world/entity/animal/chicken/Chicken;Lnet/minecraft/client/renderer/entity/state/ChickenRenderState;F)V",
        at = @At("TAIL"))
    private void landatro$applyAllVariant(
        Chicken chicken,
        ChickenRenderState state,
        float tickDelta,
        CallbackInfo ci
    ) {
        // Runs at TAIL so the overrides see fields that vanilla extraction already filled,
        // including the variant that the baby model check later reads.
        MobVariantRenderOverrides.applyChicken(chicken, state);
    }

    @Override
    public EntityModel<?> landatro$oldBabyAnimalModel(
        LivingEntityRenderState state
    ) {
        if (state instanceof ChickenRenderState chickenState
            && OldBabyAnimalModelOverrides.shouldUseOldBabyChickenModel(chickenState)) {
            return landatro$oldBabyModel;
        }

        return null;
    }
}
