// Stand-in for Minecraft's BabyModelTransform: the mesh passes through unchanged.
package net.minecraft.client.model;

import java.util.Set;

import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;

public record BabyModelTransform(boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset, Set<String> headParts)
    implements MeshTransformer {
    public BabyModelTransform(Set<String> headParts) {
        this(false, 5.0F, 2.0F, headParts);
    }

    @Override
    public MeshDefinition apply(MeshDefinition mesh) {
        // Minecraft's version rescales the parts for a baby model.
        return mesh;
    }
}
