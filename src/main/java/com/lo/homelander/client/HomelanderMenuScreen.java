/*
 * Settings screen with one toggle button per mode (Homelander, A-Train, Soldier Boy) and a close
 * button. The toggle buttons only send packets to the server and never change client state
 * themselves. Button labels are recomputed every tick and status lines every frame from the
 * Client*State classes, so they update only once that state changes. Everything is centred
 * horizontally and placed at fixed offsets from the vertical middle.
 */
package com.lo.homelander.client;

import com.lo.homelander.network.NetworkHandler;
import com.lo.homelander.network.ToggleATrainPacket;
import com.lo.homelander.network.ToggleHomelanderPacket;
import com.lo.homelander.network.ToggleSoldierBoyPacket;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * The Boys Mod - Ayar Menüsü (Homelander, A-Train, Soldier Boy)
 */
public class HomelanderMenuScreen extends Screen {

    /**
     * Kept so the tick method can relabel these three buttons; the close button needs no
     * reference.
     */
    private Button homelanderButton;
    private Button aTrainButton;
    private Button soldierBoyButton;

    public HomelanderMenuScreen() {
        super(new TranslationTextComponent("gui.homelander.title"));
    }

    @Override
    protected void func_231160_c_() {
        // Buttons are 200 wide starting at centerX - 100, so they sit centred; their rows are at
        // -35, +5 and +45 from the vertical middle, each 20 tall.
        int centerX = this.field_230708_k_ / 2;
        int centerY = this.field_230709_l_ / 2;

        // Homelander etkinleştir/devre dışı
        this.homelanderButton = this.func_230480_a_(new Button(
                centerX - 100, centerY - 35, 200, 20,
                getHomelanderButtonText(),
                button -> {
                    // Sends the request only; the label flips later, when client state changes.
                    NetworkHandler.INSTANCE.sendToServer(new ToggleHomelanderPacket());
                }
        ));

        // A-Train etkinleştir/devre dışı
        this.aTrainButton = this.func_230480_a_(new Button(
                centerX - 100, centerY + 5, 200, 20,
                getATrainButtonText(),
                button -> {
                    NetworkHandler.INSTANCE.sendToServer(new ToggleATrainPacket());
                }
        ));

        // Soldier Boy etkinleştir/devre dışı
        this.soldierBoyButton = this.func_230480_a_(new Button(
                centerX - 100, centerY + 45, 200, 20,
                getSoldierBoyButtonText(),
                button -> {
                    NetworkHandler.INSTANCE.sendToServer(new ToggleSoldierBoyPacket());
                }
        ));

        // Kapat
        this.func_230480_a_(new Button(
                centerX - 50, centerY + 85, 100, 20,
                new TranslationTextComponent("gui.homelander.close"),
                button -> {
                    // Uses the same call ClientEvents uses to open this menu, passing null instead
                    // of a screen.
                    this.field_230706_i_.func_147108_a(null);
                }
        ));
    }

    @Override
    public void func_231023_e_() {
        // Runs the base tick first, then relabels each stored button; the null checks cover ticks
        // before init has created the buttons.
        super.func_231023_e_();
        if (this.homelanderButton != null) {
            this.homelanderButton.func_238482_a_(getHomelanderButtonText());
        }
        if (this.aTrainButton != null) {
            this.aTrainButton.func_238482_a_(getATrainButtonText());
        }
        if (this.soldierBoyButton != null) {
            this.soldierBoyButton.func_238482_a_(getSoldierBoyButtonText());
        }
    }

    /**
     * When the mode is active, returns the plain off label; when inactive, returns the on label in
     * red and bold.
     */
    private ITextComponent getHomelanderButtonText() {
        if (ClientHomelanderState.isActive()) {
            return new TranslationTextComponent("gui.homelander.toggle_off");
        } else {
            return new TranslationTextComponent("gui.homelander.toggle_on")
                    .func_240701_a_(TextFormatting.RED, TextFormatting.BOLD);
        }
    }

    /**
     * Same pattern as the Homelander label, using aqua for the on label.
     */
    private ITextComponent getATrainButtonText() {
        if (ClientATrainState.isActive()) {
            return new TranslationTextComponent("gui.atrain.toggle_off");
        } else {
            return new TranslationTextComponent("gui.atrain.toggle_on")
                    .func_240701_a_(TextFormatting.AQUA, TextFormatting.BOLD);
        }
    }

    /**
     * Same pattern as the Homelander label, using gold for the on label.
     */
    private ITextComponent getSoldierBoyButtonText() {
        if (ClientSoldierBoyState.isActive()) {
            return new TranslationTextComponent("gui.soldierboy.toggle_off");
        } else {
            return new TranslationTextComponent("gui.soldierboy.toggle_on")
                    .func_240701_a_(TextFormatting.GOLD, TextFormatting.BOLD);
        }
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTick) {
        // Draws the background first and calls super last, so the widgets are drawn over the text.
        this.func_230446_a_(matrixStack);

        int centerX = this.field_230708_k_ / 2;
        // The title sits 85 above the middle in white (16777215 equals 0xFFFFFF); status lines
        // follow at -65, -5 and +35.
        this.func_238472_a_(matrixStack, this.field_230712_o_, this.field_230704_d_, centerX, this.field_230709_l_ / 2 - 85, 16777215);

        // Homelander durum
        drawStatusLine(matrixStack, centerX, this.field_230709_l_ / 2 - 65,
                "gui.homelander.status_on", "gui.homelander.status_off",
                ClientHomelanderState.isActive(), TextFormatting.RED);

        // A-Train durum
        drawStatusLine(matrixStack, centerX, this.field_230709_l_ / 2 - 5,
                "gui.atrain.status_on", "gui.atrain.status_off",
                ClientATrainState.isActive(), TextFormatting.AQUA);

        // Soldier Boy durum
        drawStatusLine(matrixStack, centerX, this.field_230709_l_ / 2 + 35,
                "gui.soldierboy.status_on", "gui.soldierboy.status_off",
                ClientSoldierBoyState.isActive(), TextFormatting.GOLD);

        // Alt ipucu
        if (!ClientHomelanderState.isActive() && !ClientATrainState.isActive() && !ClientSoldierBoyState.isActive()) {
            // Hint priority: with no mode active, the general hint shows; otherwise A-Train's hint
            // wins over Soldier Boy's, and with only Homelander active no hint is drawn. Each hint
            // sits 110 below the middle.
            this.func_238472_a_(matrixStack, this.field_230712_o_,
                    new TranslationTextComponent("gui.menu.hint")
                            .func_240699_a_(TextFormatting.DARK_GRAY),
                    centerX, this.field_230709_l_ / 2 + 110, 0x888888);
        } else if (ClientATrainState.isActive()) {
            this.func_238472_a_(matrixStack, this.field_230712_o_,
                    new TranslationTextComponent("gui.atrain.hint")
                            .func_240699_a_(TextFormatting.DARK_AQUA),
                    centerX, this.field_230709_l_ / 2 + 110, 0x55AAAA);
        } else if (ClientSoldierBoyState.isActive()) {
            this.func_238472_a_(matrixStack, this.field_230712_o_,
                    new TranslationTextComponent("gui.soldierboy.hint")
                            .func_240699_a_(TextFormatting.GOLD),
                    centerX, this.field_230709_l_ / 2 + 110, 0xFFAA00);
        }

        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTick);
    }

    private void drawStatusLine(MatrixStack matrixStack, int centerX, int y, String onKey, String offKey, boolean active, TextFormatting activeColor) {
        // Picks the key and colour together: activeColor when active, gray otherwise. The int
        // colour argument is white in both cases.
        String key = active ? onKey : offKey;
        TextFormatting color = active ? activeColor : TextFormatting.GRAY;
        this.func_238472_a_(matrixStack, this.field_230712_o_,
                new TranslationTextComponent(key).func_240699_a_(color),
                centerX, y, 16777215);
    }

    @Override
    public boolean func_231177_au__() {
        // Returns false for this Screen query regardless of which modes are active.
        return false;
    }
}
