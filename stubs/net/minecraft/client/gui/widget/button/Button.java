// Stand-in for Minecraft's button: its place, its text and what pressing it does.
package net.minecraft.client.gui.widget.button;

import net.minecraft.util.text.ITextComponent;

public class Button {

    public interface IPressable {
        void onPress(Button button);
    }

    private ITextComponent message;
    private final IPressable onPress;

    /**
     * Position and size are ignored here, unlike Minecraft, which keeps them.
     */
    public Button(int x, int y, int width, int height, ITextComponent title, IPressable onPress) {
        this.message = title;
        this.onPress = onPress;
    }

    public void func_238482_a_(ITextComponent message) {
        this.message = message;
    }

    public ITextComponent func_230458_i_() {
        return message;
    }

    public void func_230930_b_() {
        onPress.onPress(this);
    }
}
