// Stand-in for Minecraft's block state.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.World;

public class BlockState {

    private final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public Block func_177230_c() {
        return block;
    }

    public boolean func_196958_f() {
        return block == Blocks.field_150350_a;
    }

    public VoxelShape func_196952_d(World world, BlockPos pos) {
        // Full cube or empty by solidity only, unlike Minecraft's per-block shapes.
        return block.solid ? VoxelShape.FULL_CUBE : VoxelShape.EMPTY;
    }

    public float func_185887_b(World world, BlockPos pos) {
        return block.hardness;
    }
}
