// Stand-in for Minecraft's block: a name, a hardness and whether it is solid.
package net.minecraft.block;

public class Block {

    private final String name;
    final float hardness;
    final boolean solid;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, float hardness, boolean solid) {
        this.name = name;
        this.hardness = hardness;
        this.solid = solid;
    }

    public BlockState func_176223_P() {
        return defaultState;
    }

    public String getName() {
        return name;
    }
}
