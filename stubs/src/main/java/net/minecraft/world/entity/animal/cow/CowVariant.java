// Stand-in for Minecraft's CowVariant: the adult and baby textures of one variant.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.core.ClientAsset;
import net.minecraft.world.entity.variant.ModelAndTexture;
import net.minecraft.world.entity.variant.SpawnPrioritySelectors;

public record CowVariant(
    ModelAndTexture<CowVariant.ModelType> modelAndTexture,
    ClientAsset.ResourceTexture babyTexture,
    SpawnPrioritySelectors spawnConditions
) {
    public enum ModelType {
        NORMAL
    }
}
