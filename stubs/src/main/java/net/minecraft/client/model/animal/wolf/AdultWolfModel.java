// Stand-in for Minecraft's AdultWolfModel: no geometry.
package net.minecraft.client.model.animal.wolf;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.WolfRenderState;

/**
 * createBodyLayer ignores its deformation argument, which Minecraft's uses to grow the cubes it
 * builds.
 */
public class AdultWolfModel extends EntityModel<WolfRenderState> {
    public AdultWolfModel(ModelPart root) {
        super(root);
    }

    public static MeshDefinition createBodyLayer(CubeDeformation deformation) {
        return new MeshDefinition();
    }
}
