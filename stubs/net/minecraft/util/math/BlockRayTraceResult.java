// Stand-in for Minecraft's block ray trace result: MISS, or the block and where the ray enters it.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public class BlockRayTraceResult extends RayTraceResult {

    private final BlockPos pos;
    private final boolean miss;

    public BlockRayTraceResult(Vector3d hitVec, BlockPos pos, boolean miss) {
        super(hitVec);
        this.pos = pos;
        this.miss = miss;
    }

    @Override
    public Type func_216346_c() {
        return miss ? Type.MISS : Type.BLOCK;
    }

    public BlockPos func_216350_a() {
        return pos;
    }
}
