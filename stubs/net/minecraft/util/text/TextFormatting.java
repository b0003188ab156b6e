// Stand-in for Minecraft's text colours and styles.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_AQUA,
    DARK_GRAY,
    GOLD,
    GRAY,
    AQUA,
    RED,
    BOLD
}
