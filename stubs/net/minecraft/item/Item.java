// Stand-in for Minecraft's item: a registry entry with its group, durability and repairability.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {

    private final ItemGroup group;
    private final int maxDamage;
    private final boolean canRepair;

    public Item(Properties properties) {
        this.group = properties.group;
        this.maxDamage = properties.maxDamage;
        this.canRepair = properties.canRepair;
    }

    public ItemGroup func_77640_w() {
        return group;
    }

    public int func_77612_l() {
        return maxDamage;
    }

    public boolean isRepairable() {
        return canRepair;
    }

    public static class Properties {

        private ItemGroup group;
        private int maxDamage;
        private boolean canRepair = true;

        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }

        /**
         * Unlike Minecraft, this does not also cap the stack size at one.
         */
        public Properties func_200918_c(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        public Properties setNoRepair() {
            this.canRepair = false;
            return this;
        }
    }
}
