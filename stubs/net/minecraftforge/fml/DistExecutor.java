// Stand-in for Forge's DistExecutor: this game is a client.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {

    /**
     * The side is fixed to CLIENT here, where Forge detects the actual side.
     */
    public static final Dist SIDE = Dist.CLIENT;

    public interface SafeRunnable extends Runnable, Serializable {
    }

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == SIDE) {
            toRun.get().run();
        }
    }
}
