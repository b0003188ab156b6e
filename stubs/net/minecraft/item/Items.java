// Stand-in for Minecraft's item list: the raw and cooked meats and fish, and the other drops of this game.
package net.minecraft.item;

public class Items {

    public static final Item field_151082_bd = item("beef");
    public static final Item field_151083_be = item("cooked_beef");
    public static final Item field_151147_al = item("porkchop");
    public static final Item field_151157_am = item("cooked_porkchop");
    public static final Item field_179561_bm = item("mutton");
    public static final Item field_179557_bn = item("cooked_mutton");
    public static final Item field_151076_bf = item("chicken");
    public static final Item field_151077_bg = item("cooked_chicken");
    public static final Item field_179558_bo = item("rabbit");
    public static final Item field_179559_bp = item("cooked_rabbit");
    public static final Item field_196086_aW = item("cod");
    public static final Item field_196102_ba = item("cooked_cod");
    public static final Item field_196087_aX = item("salmon");
    public static final Item field_196104_bb = item("cooked_salmon");
    public static final Item LEATHER = item("leather");
    public static final Item COBBLESTONE = item("cobblestone");

    /**
     * Each item gets default properties, with no group, food or durability, unlike Minecraft's
     * items.
     */
    private static Item item(String name) {
        return new Item(new Item.Properties()).setRegistryName("minecraft", name);
    }
}
