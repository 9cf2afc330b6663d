// Stand-in for Minecraft's ChickenVariant: the adult and baby textures of one variant.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.core.ClientAsset;
import net.minecraft.world.entity.variant.ModelAndTexture;
import net.minecraft.world.entity.variant.SpawnPrioritySelectors;

public record ChickenVariant(
    ModelAndTexture<ChickenVariant.ModelType> modelAndTexture,
    ClientAsset.ResourceTexture babyTexture,
    SpawnPrioritySelectors spawnConditions
) {
    public enum ModelType {
        NORMAL
    }
}
