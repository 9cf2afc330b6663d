// Stand-in for Minecraft's MouseButtonEvent: where a mouse button acted, and which (0 is left).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
