// Stand-in for Minecraft's RenderSystem: there is no renderer here, so each call does nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {

    public static void disableTexture() {
    }

    public static void enableTexture() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }
}
