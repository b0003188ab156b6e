// Stand-in for Minecraft's key binding: held or let go by the game.
package net.minecraft.client.settings;

import net.minecraft.client.util.InputMappings;

public class KeyBinding {

    private final String description;
    private final int keyCode;
    private final String category;
    private boolean pressed;

    /**
     * The input type is ignored and nothing registers the binding, unlike Minecraft.
     */
    public KeyBinding(String description, InputMappings.Type type, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    public void func_225593_a_(boolean pressed) {
        this.pressed = pressed;
    }

    public String func_151464_g() {
        return description;
    }

    public String func_151466_e() {
        return category;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
