// Stand-in for Minecraft's animals (cow, pig, sheep, chicken, rabbit): each drops its raw meat.
package net.minecraft.entity.passive;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class AnimalEntity extends LivingEntity {

    private final Item meat;

    public AnimalEntity(World world, String kind, float width, float height, float maxHealth, Item meat) {
        super(world, kind, width, height, maxHealth);
        this.meat = meat;
    }

    @Override
    protected List<ItemStack> getDrops() {
        return Collections.singletonList(new ItemStack(meat, 1));
    }
}
