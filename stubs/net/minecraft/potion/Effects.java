// Stand-in for Minecraft's effect list: the ones the mod uses.
package net.minecraft.potion;

public class Effects {

    public static final Effect field_76424_c = new Effect("speed");
    public static final Effect field_76439_r = new Effect("night_vision");
}
