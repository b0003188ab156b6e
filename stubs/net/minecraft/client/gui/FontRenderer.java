// Stand-in for Minecraft's font renderer; the screen records the text it is asked to draw.
package net.minecraft.client.gui;

public class FontRenderer {
}
