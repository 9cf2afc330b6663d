// Stand-in for Minecraft's client Main: starts the client, then, as a player, presses key 46,
// lets one tick pass, and prints the text of one frame of the screen that opened.
package net.minecraft.client.main;

import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        Path gameDir = Path.of(".");
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        Minecraft minecraft = new Minecraft(gameDir);
        KeyMapping.click(46);
        minecraft.tick();
        if (minecraft.screen != null) {
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            minecraft.screen.extractRenderState(graphics, 0, 0, 0.0F);
            graphics.texts().forEach(System.out::println);
        }
    }
}
