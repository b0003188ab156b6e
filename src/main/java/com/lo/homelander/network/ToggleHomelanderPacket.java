/*
 * Asks the server to flip Homelander mode for the sending player; the packet itself is only a
 * signal. handle gets the resulting state from HomelanderEvents.toggleHomelanderMode and sends it
 * to that player alone in a HomelanderSyncPacket.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Packet sent from client to server to toggle Homelander mode.
 */
public class ToggleHomelanderPacket {

    public static void encode(ToggleHomelanderPacket msg, PacketBuffer buf) {
        // No data needed - just a signal
    }

    public static ToggleHomelanderPacket decode(PacketBuffer buf) {
        return new ToggleHomelanderPacket();
    }

    public static void handle(ToggleHomelanderPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            // A missing sender means no player to toggle, so no reply is sent either.
            if (player == null) return;

            // The reply carries the state the server actually set, which keeps client and server
            // in agreement.
            boolean active = HomelanderEvents.toggleHomelanderMode(player);
            NetworkHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player),
                new HomelanderSyncPacket(active)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
