/*
 * Empty client-to-server message that fires Soldier Boy's blast: no payload is written or read,
 * and handle gives the sending player to SoldierBoyEvents.performBlast on the server thread.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.SoldierBoyEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Client -> Server packet: fire Soldier Boy's charged blast.
 */
public class SoldierBoyBlastPacket {

    public static void encode(SoldierBoyBlastPacket msg, PacketBuffer buf) {
        // No data needed - just a signal
    }

    public static SoldierBoyBlastPacket decode(PacketBuffer buf) {
        return new SoldierBoyBlastPacket();
    }

    public static void handle(SoldierBoyBlastPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player == null) return;

            SoldierBoyEvents.performBlast(player);
        });
        // Marked handled right away, while the blast itself runs later, when the queued work is
        // processed.
        ctx.get().setPacketHandled(true);
    }
}
