/*
 * Gives the sheep renderer an old-style baby body model, baked once from the sheep body layer with
 * a baby transform on the head part. The model goes to the shared submit hook when
 * OldBabyAnimalModelOverrides approves the state. Unlike the other animal mixins, this one has no
 * extraction hook, and the check uses a fixed baby texture path rather than a variant.
 */
package com.landatro.client.mixin;

import com.landatro.client.OldBabyAnimalModelOverrides;
import com.landatro.client.OldBabyAnimalModelProvider;

import java.util.Set;

import net.minecraft.client.model.BabyModelTransform;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.sheep.SheepModel;
import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.SheepRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SheepRenderer.class)
public class SheepRendererMixin implements OldBabyAnimalModelProvider {
    @Unique
    private SheepModel landatro$oldBabyModel;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void landatro$createOldBabyModel(
        CallbackInfo ci
    ) {
        landatro$oldBabyModel = new SheepModel(
            SheepModel.createBodyLayer().apply(
                new BabyModelTransform(false, 6.5F, 4.0F, Set.of("head"))
            ).bakeRoot()
        );
    }

    @Override
    public EntityModel<?> landatro$oldBabyAnimalModel(
        LivingEntityRenderState state
    ) {
        // Non-sheep states and adult sheep fall through to null, which leaves the vanilla model in
        // place.
        if (state instanceof SheepRenderState sheepState
            && OldBabyAnimalModelOverrides.shouldUseOldBabySheepModel(sheepState)) {
            return landatro$oldBabyModel;
        }

        return null;
    }
}
