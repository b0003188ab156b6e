/*
 * Signal from client to server that toggles Homelander flight, with no payload: the handler passes
 * the sender to HomelanderEvents.toggleFlight on the main server thread.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Client -> Server packet: toggle Homelander flight.
 */
public class ToggleFlightPacket {

    public static void encode(ToggleFlightPacket msg, PacketBuffer buf) {
        // No data needed - just a signal
    }

    public static ToggleFlightPacket decode(PacketBuffer buf) {
        return new ToggleFlightPacket();
    }

    public static void handle(ToggleFlightPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            // A null sender stops the toggle before it reaches the event code.
            if (player == null) return;

            HomelanderEvents.toggleFlight(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
