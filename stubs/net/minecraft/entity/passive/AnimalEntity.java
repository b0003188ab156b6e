// Stand-in for Minecraft's animals (cow, pig, sheep, chicken, rabbit): each drops its raw meat, the cow a leather too.
package net.minecraft.entity.passive;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class AnimalEntity extends LivingEntity {

    private final Item[] drops;

    public AnimalEntity(World world, String kind, float width, float height, float maxHealth, Item... drops) {
        super(world, kind, width, height, maxHealth);
        this.drops = drops;
    }

    @Override
    protected List<ItemStack> getDrops() {
        List<ItemStack> stacks = new ArrayList<>();
        for (Item item : drops) {
            // Always one of each drop in this stub, unlike Minecraft, which rolls drops from loot
            // tables.
            stacks.add(new ItemStack(item, 1));
        }
        return stacks;
    }
}
