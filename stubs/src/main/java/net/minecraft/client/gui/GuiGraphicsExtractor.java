// Stand-in for Minecraft's GuiGraphicsExtractor: records each draw call of a frame, and hands
// entities to their renderers, whose submissions it collects.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class GuiGraphicsExtractor {
    private final List<Call> calls = new ArrayList<>();
    private final SubmitNodeCollector collector = new SubmitNodeCollector();

    public void text(Font font, Component text, int x, int y, int color) {
        this.calls.add(new Call("text", text.getString(), x, y, color));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text.getString()) / 2, y, color);
    }

    /**
     * Keeps only x0 and y0, unlike Minecraft's fill, which covers the rectangle out to x1 and y1.
     */
    public void fill(int x0, int y0, int x1, int y1, int color) {
        this.calls.add(new Call("fill", null, x0, y0, color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        this.calls.add(new Call("outline", null, x, y, color));
    }

    /**
     * Ignores the pipeline, UVs and sizes, which Minecraft's blit uses to pick and place the
     * texture region.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        this.calls.add(new Call("blit", texture, x, y, 0));
    }

    public void fakeItem(ItemStack stack, int x, int y) {
        this.calls.add(new Call("item", stack, x, y, 0));
    }

    /**
     * Ignores scale, translation and both rotations, unlike Minecraft.
     */
    public void entity(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation,
                       Quaternionf cameraOrientation, int x0, int y0, int x1, int y1) {
        this.calls.add(new Call("entity", state, x0, y0, 0));
        Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(state)
            .submit(state, new PoseStack(), this.collector, new CameraRenderState());
    }

    public List<Call> calls() {
        return List.copyOf(this.calls);
    }

    /**
     * The strings of every text call, in drawing order.
     */
    public List<String> texts() {
        return this.calls.stream().filter(call -> call.kind().equals("text")).map(call -> (String) call.subject()).toList();
    }

    public SubmitNodeCollector collector() {
        return this.collector;
    }

    /**
     * kind is text, fill, outline, blit, item or entity; subject is the string, texture id, item
     * stack or render state drawn.
     */
    public record Call(String kind, Object subject, int x, int y, int color) {
    }
}
