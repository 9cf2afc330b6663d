// Stand-in for Minecraft's SheepFurModel: no geometry.
package net.minecraft.client.model.animal.sheep;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.SheepRenderState;

public class SheepFurModel extends EntityModel<SheepRenderState> {
    public SheepFurModel(ModelPart root) {
        super(root);
    }

    /**
     * Gives an empty mesh here, while Minecraft's holds the wool's parts.
     */
    public static LayerDefinition createFurLayer() {
        return LayerDefinition.create(new MeshDefinition(), 64, 32);
    }
}
