/*
 * Asks the server to flip Soldier Boy mode for the sending player, with no data carried. handle
 * gets the new state from SoldierBoyEvents.toggleSoldierBoyMode and returns it to that player only
 * in a SoldierBoySyncPacket.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.SoldierBoyEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Client -> Server packet: toggle Soldier Boy mode.
 */
public class ToggleSoldierBoyPacket {

    public static void encode(ToggleSoldierBoyPacket msg, PacketBuffer buf) {
        // No data needed
    }

    public static ToggleSoldierBoyPacket decode(PacketBuffer buf) {
        return new ToggleSoldierBoyPacket();
    }

    public static void handle(ToggleSoldierBoyPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            // With no sending player there is nothing to toggle, and no reply is sent.
            if (player == null) return;

            // Sending back the server's result, rather than letting the client assume it, keeps
            // both sides matched.
            boolean active = SoldierBoyEvents.toggleSoldierBoyMode(player);
            NetworkHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SoldierBoySyncPacket(active)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
