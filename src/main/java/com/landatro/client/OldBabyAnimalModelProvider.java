/*
 * Lets a renderer supply a substitute baby model for a state; null means none.
 */
package com.landatro.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public interface OldBabyAnimalModelProvider {
    EntityModel<?> landatro$oldBabyAnimalModel(LivingEntityRenderState state);
}
