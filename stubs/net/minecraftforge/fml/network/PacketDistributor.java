// Stand-in for Forge's packet targets: one player.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {

    /**
     * PLAYER is the only target this stub offers; Forge has many kinds of target.
     */
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(target.get());
    }

    public static class PacketTarget {

        public final Object target;

        PacketTarget(Object target) {
            this.target = target;
        }
    }
}
