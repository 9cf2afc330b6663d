// Stand-in for Minecraft's RenderTypes: the entity render types the mod and renderers use.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {
    }

    public static RenderType entityCutoutNoCull(Identifier texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType entityTranslucentCull(Identifier texture) {
        return new RenderType("entity_translucent_cull", texture);
    }

    public static RenderType outline(Identifier texture) {
        return new RenderType("outline", texture);
    }
}
