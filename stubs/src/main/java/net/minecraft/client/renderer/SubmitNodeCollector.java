// Stand-in for Minecraft's SubmitNodeCollector: records each model submitted for drawing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;

/**
 * Draws nothing and keeps only the model, state, render type and colour of each call, dropping the
 * pose stack and light.
 */
public class SubmitNodeCollector {
    private final List<Submission> submissions = new ArrayList<>();

    public void submitModel(Model model, Object state, PoseStack poseStack, RenderType renderType, int packedLight, int color) {
        this.submissions.add(new Submission(model, state, renderType, color));
    }

    public List<Submission> submissions() {
        return List.copyOf(this.submissions);
    }

    public record Submission(Model model, Object state, RenderType renderType, int color) {
    }
}
