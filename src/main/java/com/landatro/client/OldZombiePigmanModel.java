package com.landatro.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.ZombifiedPiglinRenderState;

/**
 * The old zombie pigman shape: a humanoid baked from the zombie layers, without the piglin ears.
 */
public class OldZombiePigmanModel extends HumanoidModel<ZombifiedPiglinRenderState> {
    public OldZombiePigmanModel(ModelPart root) {
        super(root);
    }
}
