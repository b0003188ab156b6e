/*
 * Turns raw meat drops into cooked ones for animals marked through markForCookedDrop. Marks are
 * entity ids in a concurrent set. onLivingDrops consumes a mark and swaps each matching drop's
 * stack, while onLivingUpdate discards marks of entities whose field_70128_L is set.
 */
package com.lo.homelander.event;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "homelander")
public class LaserKillHandler {

    // Entity ids of animals whose drops should come out cooked
    private static final Set<Integer> laserCookedDrops = ConcurrentHashMap.newKeySet();

    public static void markForCookedDrop(AnimalEntity animal) {
        laserCookedDrops.add(animal.func_145782_y());
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // The mark is removed before the type check, so it is used up even when the entity isn't
        // an AnimalEntity.
        if (!laserCookedDrops.remove(event.getEntityLiving().func_145782_y())) {
            return;
        }
        if (!(event.getEntityLiving() instanceof AnimalEntity)) {
            return;
        }
        Iterator<ItemEntity> iterator = event.getDrops().iterator();
        while (iterator.hasNext()) {
            ItemEntity drop = iterator.next();
            // Each ItemEntity is changed in place; drops with no cooked mapping keep their stack,
            // and the list itself never changes.
            ItemStack cooked = cookMeat(drop.func_92059_d());
            if (!cooked.func_190926_b()) {
                drop.func_92058_a(cooked);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        // Clears marks left on entities that never produced a drops event, so the id set doesn't
        // keep growing.
        if (event.getEntityLiving().field_70128_L && laserCookedDrops.contains(event.getEntityLiving().func_145782_y())) {
            laserCookedDrops.remove(event.getEntityLiving().func_145782_y());
        }
    }

    /**
     * Returns an empty stack both for empty input and for items with no mapping; otherwise the
     * stack size is kept and the func_77978_p value is carried over.
     */
    private static ItemStack cookMeat(ItemStack stack) {
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        Item cooked = getCookedVariant(stack.func_77973_b());
        if (cooked == null) {
            return ItemStack.field_190927_a;
        }
        ItemStack result = new ItemStack(cooked, stack.func_190916_E());
        result.func_77982_d(stack.func_77978_p());
        return result;
    }

    /**
     * Seven fixed pairs compared by identity; any other item gives null.
     */
    private static Item getCookedVariant(Item raw) {
        if (raw == Items.field_151082_bd) {
            return Items.field_151083_be;
        }
        if (raw == Items.field_151147_al) {
            return Items.field_151157_am;
        }
        if (raw == Items.field_179561_bm) {
            return Items.field_179557_bn;
        }
        if (raw == Items.field_151076_bf) {
            return Items.field_151077_bg;
        }
        if (raw == Items.field_179558_bo) {
            return Items.field_179559_bp;
        }
        if (raw == Items.field_196086_aW) {
            return Items.field_196102_ba;
        }
        if (raw == Items.field_196087_aX) {
            return Items.field_196104_bb;
        }
        return null;
    }
}
