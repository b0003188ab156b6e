// Stand-in for Minecraft's block: a name, a hardness, whether it is solid and the item it drops (none: null).
package net.minecraft.block;

import net.minecraft.item.Item;

public class Block {

    private final String name;
    final float hardness;
    final boolean solid;
    private final Item drop;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, float hardness, boolean solid, Item drop) {
        this.name = name;
        this.hardness = hardness;
        this.solid = solid;
        this.drop = drop;
    }

    public BlockState func_176223_P() {
        return defaultState;
    }

    public String getName() {
        return name;
    }

    public Item getDrop() {
        return drop;
    }
}
