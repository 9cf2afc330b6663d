// Stand-in for Minecraft's TextureManager: registered textures by id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureManager {
    private final Map<Identifier, AbstractTexture> byPath = new HashMap<>();

    public void register(Identifier id, AbstractTexture texture) {
        AbstractTexture previous = this.byPath.put(id, texture);
        if (previous != null && previous != texture) {
            previous.close();
        }
    }

    /**
     * Null when nothing is registered under the id.
     */
    public AbstractTexture getTexture(Identifier id) {
        // Minecraft would load and register a missing id instead of giving null.
        return this.byPath.get(id);
    }

    public void release(Identifier id) {
        AbstractTexture texture = this.byPath.remove(id);
        if (texture != null) {
            texture.close();
        }
    }
}
