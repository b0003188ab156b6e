// Stand-in for Minecraft's block list: the blocks this game places.
package net.minecraft.block;

import net.minecraft.item.Items;

public class Blocks {

    public static final Block field_150350_a = new Block("air", 0.0F, false, null);
    public static final Block field_150348_b = new Block("stone", 1.5F, true, Items.COBBLESTONE);
    public static final Block field_150357_h = new Block("bedrock", -1.0F, true, null);
}
