// Stand-in for Minecraft's dropped item.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemEntity extends Entity {

    private ItemStack item;

    /**
     * No random starting motion is given here, unlike Minecraft.
     */
    public ItemEntity(World world, double x, double y, double z, ItemStack item) {
        super(world, "item", 0.25F, 0.25F);
        func_70107_b(x, y, z);
        this.item = item;
    }

    public ItemStack func_92059_d() {
        return item;
    }

    public void func_92058_a(ItemStack item) {
        this.item = item;
    }
}
