/*
 * Rewrites the pack list passed to the resource manager's constructor before the constructor uses
 * it. For client resources, it rebuilds the texture index from the incoming packs and then appends
 * the mod's pack unless a pack with id "landatro_old" is already listed. Server data packs pass
 * through untouched.
 */
package com.landatro.mixin;

import com.landatro.ResourcePackTextureIndex;
import com.landatro.LandaTroMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(MultiPackResourceManager.class)
public class ResourceManagerMixin {

    @ModifyVariable(method = "<init>", at = @At(value = "HEAD"), argsOnly = true)
    private static List<PackResources> injectOurPack(List<PackResources> list, PackType type) {
        if (type != PackType.CLIENT_RESOURCES) return list;
        // The index is rebuilt on every client reload and only sees the packs already in the list,
        // before the mod's pack is added.
        ResourcePackTextureIndex.rebuild(list);
        if (list.stream().anyMatch(p -> p.packId().equals("landatro_old"))) return list;
        System.out.println("TTMixin: injecting our resource pack");
        // The caller's list is copied rather than changed, and the mod's pack goes last.
        List<PackResources> modified = new ArrayList<>(list);
        modified.add(LandaTroMod.RESOURCE_PACK);
        return modified;
    }

}
