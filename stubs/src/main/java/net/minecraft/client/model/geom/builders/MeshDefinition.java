// Stand-in for Minecraft's MeshDefinition: no geometry.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
}
