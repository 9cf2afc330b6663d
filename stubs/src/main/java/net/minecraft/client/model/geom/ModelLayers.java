// Stand-in for Minecraft's ModelLayers: the layers the stand-in renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

/**
 * register keeps no set of locations, so a repeated name is accepted here, while Minecraft's
 * ModelLayers throws on a duplicate registration.
 */
public final class ModelLayers {
    public static final ModelLayerLocation CHICKEN = register("chicken");
    public static final ModelLayerLocation CHICKEN_BABY = register("chicken_baby");
    public static final ModelLayerLocation COW = register("cow");
    public static final ModelLayerLocation COW_BABY = register("cow_baby");
    public static final ModelLayerLocation PIG = register("pig");
    public static final ModelLayerLocation PIG_BABY = register("pig_baby");
    public static final ModelLayerLocation SHEEP = register("sheep");
    public static final ModelLayerLocation SHEEP_BABY = register("sheep_baby");
    public static final ModelLayerLocation SHEEP_WOOL = register("sheep", "wool");
    public static final ModelLayerLocation SHEEP_WOOL_BABY = register("sheep_baby", "wool");
    public static final ModelLayerLocation WOLF = register("wolf");
    public static final ModelLayerLocation WOLF_BABY = register("wolf_baby");
    public static final ModelLayerLocation ZOMBIE = register("zombie");
    public static final ModelLayerLocation ZOMBIE_BABY = register("zombie_baby");
    public static final ModelLayerLocation ZOMBIFIED_PIGLIN = register("zombified_piglin");
    public static final ModelLayerLocation ZOMBIFIED_PIGLIN_BABY = register("zombified_piglin_baby");
    public static final ModelLayerLocation ZOMBIFIED_PIGLIN_ARMOR = register("zombified_piglin", "armor");

    private ModelLayers() {
    }

    public static ModelLayerLocation register(String model) {
        return register(model, "main");
    }

    private static ModelLayerLocation register(String model, String layer) {
        return new ModelLayerLocation(Identifier.withDefaultNamespace(model), layer);
    }
}
