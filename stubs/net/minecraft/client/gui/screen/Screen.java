// Stand-in for Minecraft's screen: keeps its buttons and records the text it draws.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public class Screen {

    protected final ITextComponent field_230704_d_;
    protected Minecraft field_230706_i_;
    protected int field_230708_k_;
    protected int field_230709_l_;
    protected FontRenderer field_230712_o_;
    private final List<Button> buttons = new ArrayList<>();
    private final List<ITextComponent> drawn = new ArrayList<>();

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.field_230706_i_ = minecraft;
        // Makes a fresh font renderer, where Minecraft's screen takes the client's shared one.
        this.field_230712_o_ = new FontRenderer();
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        buttons.clear();
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    protected <T extends Button> T func_230480_a_(T button) {
        buttons.add(button);
        return button;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void func_231023_e_() {
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    }

    public void func_230446_a_(MatrixStack matrixStack) {
    }

    /**
     * Only records the text, ignoring font, position and colour, where Minecraft draws it centred.
     */
    public void func_238472_a_(MatrixStack matrixStack, FontRenderer font, ITextComponent text, int x, int y, int color) {
        drawn.add(text);
    }

    // One frame of this screen: the text it draws, in order
    public List<ITextComponent> draw() {
        drawn.clear();
        func_230430_a_(new MatrixStack(), 0, 0, 1.0F);
        return new ArrayList<>(drawn);
    }

    public boolean func_231177_au__() {
        return true;
    }
}
