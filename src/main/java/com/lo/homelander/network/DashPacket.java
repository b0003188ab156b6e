/*
 * Carries no data from client to server to trigger a Homelander dash: encode writes nothing,
 * decode makes an empty instance, and handle passes the sending player to HomelanderEvents.dash.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Client -> Server packet: Homelander dash.
 */
public class DashPacket {

    public static void encode(DashPacket msg, PacketBuffer buf) {
        // No data needed - just a signal
    }

    public static DashPacket decode(PacketBuffer buf) {
        return new DashPacket();
    }

    public static void handle(DashPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Queued onto the main server thread, because Forge calls the handler on a network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player == null) return;

            HomelanderEvents.dash(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
