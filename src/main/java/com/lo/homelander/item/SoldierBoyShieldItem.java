/*
 * Defines a shield item that keeps all vanilla shield behaviour and only sets its properties: an
 * item group, the value 672, and setNoRepair to block repairing.
 */
package com.lo.homelander.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ShieldItem;

/**
 * Soldier Boy's shield, built on the vanilla ShieldItem.
 */
public class SoldierBoyShieldItem extends ShieldItem {

    public SoldierBoyShieldItem() {
        super(new Item.Properties()
                .func_200916_a(ItemGroup.field_78037_j)
                .func_200918_c(672)
                .setNoRepair());
    }
}
