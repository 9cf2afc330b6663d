/*
 * Gives the cow renderer an old-style baby model, baked once from the cow body layer with
 * CowModel.BABY_TRANSFORMER. The model goes to the shared submit hook only for states that
 * OldBabyAnimalModelOverrides approves, and null is returned otherwise. After vanilla fills each
 * render state, MobVariantRenderOverrides.applyCow adjusts it; unlike the chicken and wolf hooks,
 * it receives only the state, not the entity.
 */
package com.landatro.client.mixin;

import com.landatro.client.MobVariantRenderOverrides;
import com.landatro.client.OldBabyAnimalModelOverrides;
import com.landatro.client.OldBabyAnimalModelProvider;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.renderer.entity.CowRenderer;
import net.minecraft.client.renderer.entity.state.CowRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.animal.cow.Cow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CowRenderer.class)
public class CowRendererMixin implements OldBabyAnimalModelProvider {
    @Unique
    private CowModel landatro$oldBabyModel;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void landatro$createOldBabyModel(
        CallbackInfo ci
    ) {
        // Created at constructor TAIL so the field is set before the first submit.
        landatro$oldBabyModel = new CowModel(
            CowModel.createBodyLayer().apply(CowModel.BABY_TRANSFORMER)
            .bakeRoot()
        );
    }

    @Inject(
        method = "extractRenderState(Lnet/minecraft/world/entity/animal/cow/Cow;Lnet/minecraft/client/renderer/entity/state/CowRenderState;F)V",
        at = @At("TAIL"))
    private void landatro$applyAllVariant(
        Cow cow,
        CowRenderState state,
        float tickDelta,
        CallbackInfo ci
    ) {
        // TAIL placement lets the override work on values vanilla already wrote, such as the
        // variant that is later read for the baby texture.
        MobVariantRenderOverrides.applyCow(state);
    }

    @Override
    public EntityModel<?> landatro$oldBabyAnimalModel(
        LivingEntityRenderState state
    ) {
        if (state instanceof CowRenderState cowState
            && OldBabyAnimalModelOverrides.shouldUseOldBabyCowModel(cowState)) {
            return landatro$oldBabyModel;
        }

        return null;
    }
}
