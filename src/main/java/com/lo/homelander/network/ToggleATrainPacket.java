/*
 * Asks the server to flip A-Train mode for the sending player, with no data in the packet. handle
 * gets the new state from ATrainEvents.toggleATrainMode and sends an ATrainSyncPacket back to that
 * player only.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.ATrainEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Client -> Server packet: toggle A-Train mode.
 */
public class ToggleATrainPacket {

    /**
     * There is no payload, so decode reads nothing and builds a fresh instance.
     */
    public static void encode(ToggleATrainPacket msg, PacketBuffer buf) {
    }

    public static ToggleATrainPacket decode(PacketBuffer buf) {
        return new ToggleATrainPacket();
    }

    public static void handle(ToggleATrainPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player == null) return;

            // The client's view is set from the server's result, not guessed on the client.
            boolean active = ATrainEvents.toggleATrainMode(player);
            NetworkHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player),
                new ATrainSyncPacket(active)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
