/*
 * Empty client-to-server signal for the ground slam: the server resolves the sender and hands it
 * to HomelanderEvents.groundSlam on the main server thread.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Client -> Server packet: Homelander ground slam.
 */
public class GroundSlamPacket {

    public static void encode(GroundSlamPacket msg, PacketBuffer buf) {
        // No data needed - just a signal
    }

    public static GroundSlamPacket decode(PacketBuffer buf) {
        return new GroundSlamPacket();
    }

    public static void handle(GroundSlamPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            // getSender is null when no server player sent the message, and then nothing runs.
            if (player == null) return;

            HomelanderEvents.groundSlam(player);
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
