// Stand-in for Minecraft's ModelPart: no geometry; each baked part is a distinct object.
package net.minecraft.client.model.geom;

public final class ModelPart {
}
