/*
 * Intercepts texture lookups at their start and filters for vanilla block textures whose block is
 * marked old in the config and has a matching file in the extracted old textures directory. In
 * every case the method returns without cancelling, so the normal texture is still returned.
 */
package com.landatro.client.mixin;

import com.landatro.ConfigManager;
import com.landatro.TextureExtractor;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TextureManager.class)
public class TextureManagerMixin {

    @Inject(method = "getTexture", at = @At("HEAD"), cancellable = true)
    private void onGetTexture(
        Identifier id,
        CallbackInfoReturnable<?> cir
    ) {
        if (!id.getNamespace().equals("minecraft")) return;
        if (!id.getPath().startsWith("textures/block/")) return;

        String filename = id.getPath().substring("textures/block/".length());
        if (!filename.endsWith(".png")) return;

        // replace removes every ".png" occurrence, so textures/block/stone.png yields the config
        // key stone.
        String blockName = filename.replace(".png", "");

        // Check if this block is set to use its old texture
        if (!ConfigManager.isOld(blockName)) return;

        Path oldTexture =
            TextureExtractor.getOldTexturesDir().resolve(blockName + ".png");

        if (!Files.exists(oldTexture)) return;

        // The returned texture is left unchanged here.
    }
}
