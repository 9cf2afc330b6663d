/*
 * Remembers, per entity render state, which texture, optional overlay texture and old zombie
 * pigman model flag a preview should use. The setters store a record in a synchronized weak map,
 * and the public getters read it back, answering null or false when nothing was stored. Weak keys
 * let entries drop once the state object is otherwise unreferenced.
 */
package com.landatro.client;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

public final class MobPreviewTextureOverrides {
	private static final Map<EntityRenderState, PreviewTextures> OVERRIDES = Collections.synchronizedMap(new WeakHashMap<>());

	private MobPreviewTextureOverrides() {
	}

	static void set(EntityRenderState state, Identifier texture) {
		set(state, texture, null, false);
	}

	static void set(EntityRenderState state, Identifier texture, Identifier overlayTexture) {
		set(state, texture, overlayTexture, false);
	}

	/**
	 * Each call replaces any earlier record for the state, so the shorter overloads reset the
	 * overlay to null and the flag to false.
	 */
	static void set(EntityRenderState state, Identifier texture, Identifier overlayTexture, boolean oldZombiePigmanModel) {
		OVERRIDES.put(state, new PreviewTextures(texture, overlayTexture, oldZombiePigmanModel));
	}

	public static Identifier get(EntityRenderState state) {
		PreviewTextures textures = OVERRIDES.get(state);
		return textures == null ? null : textures.base();
	}

	public static Identifier getOverlay(EntityRenderState state) {
		PreviewTextures textures = OVERRIDES.get(state);
		return textures == null ? null : textures.overlay();
	}

	public static boolean usesOldZombiePigmanModel(EntityRenderState state) {
		PreviewTextures textures = OVERRIDES.get(state);
		return textures != null && textures.oldZombiePigmanModel();
	}

	private record PreviewTextures(Identifier base, Identifier overlay, boolean oldZombiePigmanModel) {
	}
}
