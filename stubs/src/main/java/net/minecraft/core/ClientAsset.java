// Stand-in for Minecraft's ClientAsset.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface ClientAsset {
    Identifier id();

    /**
     * An asset id such as minecraft:entity/pig/pig_cold names the texture
     * minecraft:textures/entity/pig/pig_cold.png.
     */
    record ResourceTexture(Identifier id, Identifier texturePath) implements ClientAsset {
        public ResourceTexture(Identifier id) {
            this(id, Identifier.fromNamespaceAndPath(id.getNamespace(), "textures/" + id.getPath() + ".png"));
        }
    }
}
