package com.lo.homelander.util;

import net.minecraft.entity.player.ServerPlayerEntity;

/**
 * Homelander ve A-Train acikken aclik barini dolu tutar.
 */
public class PowerFoodUtils {

    public static void applyInfiniteSaturation(ServerPlayerEntity player) {
        // Food and saturation both go back to 20, the full bar, on every call.
        player.func_71024_bL().func_75114_a(20);
        player.func_71024_bL().func_75119_b(20.0F);
    }
}
