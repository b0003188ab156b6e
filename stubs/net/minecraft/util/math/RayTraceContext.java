// Stand-in for Minecraft's ray trace request.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class RayTraceContext {

    public enum BlockMode {
        COLLIDER
    }

    public enum FluidMode {
        NONE
    }

    private final Vector3d start;
    private final Vector3d end;

    /**
     * Ignores the modes and the entity, which Minecraft uses to choose shapes.
     */
    public RayTraceContext(Vector3d start, Vector3d end, BlockMode blockMode, FluidMode fluidMode, Entity entity) {
        this.start = start;
        this.end = end;
    }

    public Vector3d getStartVec() {
        return start;
    }

    public Vector3d getEndVec() {
        return end;
    }
}
