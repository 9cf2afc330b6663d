/*
 * Extends the zombified piglin renderer with two extra OldZombiePigmanModel instances, one adult
 * and one baby, built from the vanilla zombie geometry rather than the piglin layers the
 * constructor receives. Both are created once, right after the renderer's constructor finishes,
 * and kept on the renderer instance. Code that renders the entity picks one through the provider
 * method by passing the baby flag. Until the constructor injection has run, both fields are null.
 */
package com.landatro.client.mixin;

import com.landatro.client.OldZombiePigmanModel;
import com.landatro.client.OldZombiePigmanModelProvider;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombifiedPiglinRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives the ZombifiedPiglinRenderer old-style zombie pigman models,
 * baked from the zombie model layers, for adults and babies.
 */
@Mixin(ZombifiedPiglinRenderer.class)
public abstract class ZombifiedPiglinRendererMixin implements OldZombiePigmanModelProvider {
    @Unique
    private OldZombiePigmanModel landatro$oldAdultModel;
    @Unique
    private OldZombiePigmanModel landatro$oldBabyModel;

    /**
     * The handler's parameters must mirror the constructor's arguments followed by CallbackInfo,
     * or Mixin cannot apply it.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void landatro$createOldZombiePigmanModels(
            EntityRendererProvider.Context context, ModelLayerLocation adultLayer,
            ModelLayerLocation babyLayer, ArmorModelSet<ModelLayerLocation> adultArmor,
            ArmorModelSet<ModelLayerLocation> babyArmor, CallbackInfo ci
    ) {
        // The adultLayer and babyLayer arguments are ignored on purpose, so the shape comes from
        // the zombie layers.
        this.landatro$oldAdultModel = new OldZombiePigmanModel(context.bakeLayer(ModelLayers.ZOMBIE));
        this.landatro$oldBabyModel = new OldZombiePigmanModel(context.bakeLayer(ModelLayers.ZOMBIE_BABY));
    }

    @Override
    public OldZombiePigmanModel landatro$oldZombiePigmanModel(boolean baby) {
        // Passing true returns the model baked from ZOMBIE_BABY, and false returns the one from
        // ZOMBIE.
        return baby ? this.landatro$oldBabyModel : this.landatro$oldAdultModel;
    }
}
