/*
 * Creates ten client key bindings, each a keyboard key (KEYSYM) with a default GLFW key code and
 * all in one controls category, then registers them with Forge so they appear in the controls
 * screen and can be polled. The static fields stay null until register() runs, so any code that
 * reads them must run after that call.
 */
package com.lo.homelander.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.lwjgl.glfw.GLFW;

public class KeyBindings {

    /**
     * Public and non-final so other client code can poll them. Assigned only in register().
     */
    public static KeyBinding MENU_KEY;
    public static KeyBinding LASER_KEY;
    public static KeyBinding FLIGHT_KEY;
    public static KeyBinding LASER_BREAK_KEY;
    public static KeyBinding XRAY_KEY;
    public static KeyBinding SKY_LAUNCH_KEY;
    public static KeyBinding GROUND_SLAM_KEY;
    public static KeyBinding DASH_KEY;
    public static KeyBinding ATRAIN_BURST_KEY;
    public static KeyBinding SOLDIER_BLAST_KEY;

    /**
     * Builds every binding first and then registers each one. The first argument of each is a
     * translation key: the last two use the key.atrain and key.soldierboy prefixes instead of
     * key.homelander but share the same category. Calling this twice puts new binding objects in
     * the fields and registers those as well.
     */
    public static void register() {
        MENU_KEY = new KeyBinding("key.homelander.menu", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_H, "key.categories.homelander");
        LASER_KEY = new KeyBinding("key.homelander.laser", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_V, "key.categories.homelander");
        FLIGHT_KEY = new KeyBinding("key.homelander.flight", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_G, "key.categories.homelander");
        LASER_BREAK_KEY = new KeyBinding("key.homelander.laser_break", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_B, "key.categories.homelander");
        XRAY_KEY = new KeyBinding("key.homelander.xray", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_X, "key.categories.homelander");
        SKY_LAUNCH_KEY = new KeyBinding("key.homelander.sky_launch", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_R, "key.categories.homelander");
        GROUND_SLAM_KEY = new KeyBinding("key.homelander.ground_slam", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_Z, "key.categories.homelander");
        DASH_KEY = new KeyBinding("key.homelander.dash", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_C, "key.categories.homelander");
        ATRAIN_BURST_KEY = new KeyBinding("key.atrain.burst", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_T, "key.categories.homelander");
        SOLDIER_BLAST_KEY = new KeyBinding("key.soldierboy.blast", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_Y, "key.categories.homelander");

        // Registration adds each binding to the game's key settings, where the player can rebind
        // it, so the GLFW codes above are only defaults.
        ClientRegistry.registerKeyBinding(MENU_KEY);
        ClientRegistry.registerKeyBinding(LASER_KEY);
        ClientRegistry.registerKeyBinding(FLIGHT_KEY);
        ClientRegistry.registerKeyBinding(LASER_BREAK_KEY);
        ClientRegistry.registerKeyBinding(XRAY_KEY);
        ClientRegistry.registerKeyBinding(SKY_LAUNCH_KEY);
        ClientRegistry.registerKeyBinding(GROUND_SLAM_KEY);
        ClientRegistry.registerKeyBinding(DASH_KEY);
        ClientRegistry.registerKeyBinding(ATRAIN_BURST_KEY);
        ClientRegistry.registerKeyBinding(SOLDIER_BLAST_KEY);
    }
}
