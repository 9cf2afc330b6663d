/*
 * Decides, per render state, whether a baby chicken, cow, pig, wolf or sheep is drawn with its old
 * model. Each public check rejects null or adult states and takes a texture path from the state.
 * It then hands off to a private helper, which requires the species' config entry to be marked old
 * and ConfigManager to accept that entry for the texture path. Sheep use fixed texture paths
 * instead of reading one from the state.
 */
package com.landatro.client;

import com.landatro.ConfigManager;
import com.landatro.MobTextureRegistry;

import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.client.renderer.entity.state.CowRenderState;
import net.minecraft.client.renderer.entity.state.PigRenderState;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;

public final class OldBabyAnimalModelOverrides {
    /**
     * Config keys are computed once at class load through MobTextureRegistry, so each check passes
     * a ready-made key to ConfigManager.
     */
    private static final String CHICKEN_KEY = MobTextureRegistry.toConfigKey("chicken");
    private static final String COW_KEY = MobTextureRegistry.toConfigKey("cow");
    private static final String PIG_KEY = MobTextureRegistry.toConfigKey("pig");
    private static final String SHEEP_KEY = MobTextureRegistry.toConfigKey("sheep");
    private static final String WOLF_KEY = MobTextureRegistry.toConfigKey("wolf");

    private OldBabyAnimalModelOverrides() {}

    public static boolean shouldUseOldBabyChickenModel(ChickenRenderState state) {
        // A null variant returns false before babyTexture() is dereferenced; the cow and pig
        // checks repeat the same guard.
        if (state == null || !state.isBaby || state.variant == null) {
            return false;
        }

        ClientAsset.ResourceTexture babyTexture = state.variant.babyTexture();
        return shouldUseOldBabyModel(CHICKEN_KEY, babyTexture.texturePath());
    }

    public static boolean shouldUseOldBabyCowModel(CowRenderState state) {
        if (state == null || !state.isBaby || state.variant == null) {
            return false;
        }

        ClientAsset.ResourceTexture babyTexture = state.variant.babyTexture();
        return shouldUseOldBabyModel(COW_KEY, babyTexture.texturePath());
    }

    public static boolean shouldUseOldBabyPigModel(PigRenderState state) {
        if (state == null || !state.isBaby || state.variant == null) {
            return false;
        }

        ClientAsset.ResourceTexture babyTexture = state.variant.babyTexture();
        return shouldUseOldBabyModel(PIG_KEY, babyTexture.texturePath());
    }

    public static boolean shouldUseOldBabyWolfModel(WolfRenderState state) {
        if (state == null || !state.isBaby) {
            return false;
        }

        // The wolf state holds a full texture Identifier rather than a variant path, so it goes
        // through the Identifier overload, which normalizes it first.
        return shouldUseOldBabyModel(WOLF_KEY, state.texture);
    }

    public static boolean shouldUseOldBabySheepModel(SheepRenderState state) {
        return state != null && state.isBaby && shouldUseOldBabyModel(SHEEP_KEY, "entity/sheep/sheep_baby");
    }

    public static boolean shouldUseOldBabySheepWoolModel(SheepRenderState state) {
        return state != null && state.isBaby && shouldUseOldBabyModel(SHEEP_KEY, "entity/sheep/sheep_wool_baby");
    }

    private static boolean shouldUseOldBabyModel(String entry, Identifier texture) {
        return ConfigManager.isOld(entry) && ConfigManager.shouldApplyEntryToTexture(entry, normalizeTexturePath(texture));
    }

    private static boolean shouldUseOldBabyModel(String entry, String texture) {
        return ConfigManager.isOld(entry) && ConfigManager.shouldApplyEntryToTexture(entry, texture);
    }

    /**
     * Strips a leading "textures/" and a trailing ".png" so Identifier paths compare like the
     * plain paths used for the other species; for example textures/entity/wolf/wolf.png becomes
     * entity/wolf/wolf, and a null texture yields an empty string.
     */
    private static String normalizeTexturePath(Identifier texture) {
        if (texture == null) {
            return "";
        }

        String path = texture.getPath();
        if (path.startsWith("textures/")) {
            path = path.substring("textures/".length());
        }
        if (path.endsWith(".png")) {
            path = path.substring(0, path.length() - ".png".length());
        }
        return path;
    }
}
