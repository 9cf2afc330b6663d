/*
 * Lets a renderer supply an old zombie pigman model chosen by the baby flag; null skips.
 */
package com.landatro.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.ZombifiedPiglinRenderState;

public interface OldZombiePigmanModelProvider {
    EntityModel<ZombifiedPiglinRenderState> landatro$oldZombiePigmanModel(boolean baby);
}
