/*
 * Attaches a synchronous client-resource reload listener, identified as landatro:old_texture_pack,
 * through Fabric's ResourceManagerHelper; register() creates and registers a new instance each
 * time it is called, and getFabricId gives Fabric that identifier.
 */
package com.landatro;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

public class OldTexturePackProvider implements SimpleSynchronousResourceReloadListener {

	private static final Identifier ID = Identifier.fromNamespaceAndPath("landatro", "old_texture_pack");

	public static void register() {
		ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).registerReloadListener(new OldTexturePackProvider());
	}

	@Override
	public Identifier getFabricId() {
		return ID;
	}

	@Override
	public void onResourceManagerReload(ResourceManager manager) {
	}
}
