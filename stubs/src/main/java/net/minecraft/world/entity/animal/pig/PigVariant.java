// Stand-in for Minecraft's PigVariant: the adult and baby textures of one variant.
package net.minecraft.world.entity.animal.pig;

import net.minecraft.core.ClientAsset;
import net.minecraft.world.entity.variant.ModelAndTexture;
import net.minecraft.world.entity.variant.SpawnPrioritySelectors;

public record PigVariant(
    ModelAndTexture<PigVariant.ModelType> modelAndTexture,
    ClientAsset.ResourceTexture babyTexture,
    SpawnPrioritySelectors spawnConditions
) {
    public enum ModelType {
        NORMAL
    }
}
