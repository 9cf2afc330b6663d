package com.landatro.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.landatro.client.MobPreviewTextureOverrides;
import com.landatro.client.OldBabyAnimalModelOverrides;

import java.util.Set;

import net.minecraft.client.model.BabyModelTransform;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.sheep.SheepFurModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.SheepWoolLayer;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws a previewed sheep's wool with the preview's wool texture, and a baby sheep's wool with an
 * old-style baby wool model while the sheep entry asks for the old baby wool.
 */
@Mixin(SheepWoolLayer.class)
public abstract class SheepWoolLayerMixin {
    @Unique
    private static final Identifier LANDATRO$BABY_WOOL_TEXTURE =
        Identifier.withDefaultNamespace("textures/entity/sheep/sheep_wool_baby.png");

    @Shadow
    @Final
    private EntityModel<SheepRenderState> adultModel;

    @Shadow
    @Final
    private EntityModel<SheepRenderState> babyModel;

    @Unique
    private SheepFurModel landatro$oldBabyWoolModel;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void landatro$createOldBabyWoolModel(
        CallbackInfo ci
    ) {
        // Built once per layer, with the same baby transform as the old baby sheep body.
        landatro$oldBabyWoolModel = new SheepFurModel(
            SheepFurModel.createFurLayer().apply(
                new BabyModelTransform(false, 6.5F, 4.0F, Set.of("head"))
            ).bakeRoot()
        );
    }

    /**
     * Either case draws the wool itself and cancels the layer; otherwise the layer runs as it is.
     * A sheared sheep has no wool to draw.
     */
    @Inject(
        method = "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/client/renderer/entity/state/SheepRenderState;FF)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void landatro$submitWool(
        PoseStack poseStack,
        SubmitNodeCollector collector,
        int packedLight,
        SheepRenderState state,
        float yRot,
        float xRot,
        CallbackInfo ci
    ) {
        if (state.isSheared) {
            return;
        }

        Identifier overlay = MobPreviewTextureOverrides.getOverlay(state);
        if (overlay != null) {
            RenderLayerInvoker.landatro$coloredCutoutModelCopyLayerRender(
                state.isBaby ? babyModel : adultModel, overlay, poseStack, collector, packedLight, state, state.getWoolColor(), 1);
            ci.cancel();
        } else if (OldBabyAnimalModelOverrides.shouldUseOldBabySheepWoolModel(state)) {
            RenderLayerInvoker.landatro$coloredCutoutModelCopyLayerRender(
                landatro$oldBabyWoolModel, LANDATRO$BABY_WOOL_TEXTURE, poseStack, collector, packedLight, state, state.getWoolColor(), 1);
            ci.cancel();
        }
    }
}
