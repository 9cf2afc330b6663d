// Stand-in for Minecraft's PigModel: no geometry.
package net.minecraft.client.model.animal.pig;

import java.util.Set;

import net.minecraft.client.model.BabyModelTransform;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.renderer.entity.state.PigRenderState;

/**
 * createBodyLayer ignores its deformation argument, which Minecraft's uses to grow the cubes it
 * builds.
 */
public class PigModel extends EntityModel<PigRenderState> {
    public static final MeshTransformer BABY_TRANSFORMER = new BabyModelTransform(Set.of("head"));

    public PigModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer(CubeDeformation deformation) {
        return LayerDefinition.create(new MeshDefinition(), 64, 64);
    }
}
