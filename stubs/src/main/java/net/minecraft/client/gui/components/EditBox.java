// Stand-in for Minecraft's EditBox: a text field that appends typed characters and runs its
// responder on each edit.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setBordered(boolean bordered) {
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String value) {
        this.value = value;
        if (this.responder != null) {
            this.responder.accept(value);
        }
    }

    @Override
    public boolean charTyped(char character) {
        if (!isFocused()) {
            return false;
        }
        // Characters are appended at the end, with no length cap and no character filter.
        // Minecraft's edit box inserts at the cursor, filters characters and caps the text at 32
        // characters by default.
        setValue(this.value + character);
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!this.value.isEmpty()) {
            graphics.text(this.font, Component.literal(this.value), this.x + 4, this.y + (this.height - 8) / 2, 0xFFE0E0E0);
        } else if (this.hint != null && !isFocused()) {
            graphics.text(this.font, this.hint, this.x + 4, this.y + (this.height - 8) / 2, 0xFF808080);
        }
    }
}
