/*
 * Client-to-server signal with an empty body asking for a sky launch: only the sender matters, and
 * it is resolved on the server and given to HomelanderEvents.skyLaunch.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Client -> Server packet: Homelander sky launch.
 */
public class SkyLaunchPacket {

    public static void encode(SkyLaunchPacket msg, PacketBuffer buf) {
        // No data needed - just a signal
    }

    public static SkyLaunchPacket decode(PacketBuffer buf) {
        return new SkyLaunchPacket();
    }

    public static void handle(SkyLaunchPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the launch on the main server thread, not on the network thread that
        // calls handle.
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player == null) return;

            HomelanderEvents.skyLaunch(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
