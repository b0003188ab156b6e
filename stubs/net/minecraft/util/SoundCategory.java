// Stand-in for Minecraft's sound category.
package net.minecraft.util;

public enum SoundCategory {
    PLAYERS
}
