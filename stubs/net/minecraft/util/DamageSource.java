// Stand-in for Minecraft's damage source.
package net.minecraft.util;

import net.minecraft.entity.player.PlayerEntity;

public class DamageSource {

    public static final DamageSource field_76379_h = new DamageSource();
    public static final DamageSource field_76377_j = new DamageSource();

    /**
     * Ignores the player; Minecraft's source records it.
     */
    public static DamageSource func_76365_a(PlayerEntity player) {
        return new DamageSource();
    }
}
