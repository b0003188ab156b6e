/*
 * Carries one movement input for A-Train mode from the client to the server: a yaw angle, forward
 * and strafe amounts, and a burst flag. On the server, handle passes these values to
 * ATrainEvents.handleMove for the player who sent the packet.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.ATrainEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet sent from client to server for A-Train movement.
 * Carries camera yaw and movement direction so the server can move the player.
 */
public class ATrainMovePacket {

    private final float yaw;
    private final float forward;
    private final float strafe;
    private final boolean burst;

    public ATrainMovePacket(float yaw, float forward, float strafe, boolean burst) {
        this.yaw = yaw;
        this.forward = forward;
        this.strafe = strafe;
        this.burst = burst;
    }

    public static void encode(ATrainMovePacket msg, PacketBuffer buf) {
        buf.writeFloat(msg.yaw);
        buf.writeFloat(msg.forward);
        buf.writeFloat(msg.strafe);
        buf.writeBoolean(msg.burst);
    }

    /**
     * Java evaluates constructor arguments left to right, so the reads fill yaw, forward, strafe,
     * then burst. This matches the write order in encode, and both methods must change together.
     */
    public static ATrainMovePacket decode(PacketBuffer buf) {
        return new ATrainMovePacket(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean());
    }

    public static void handle(ATrainMovePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            // getSender is null when the packet did not come from a player connection, so the
            // input is dropped.
            if (player == null) return;

            ATrainEvents.handleMove(player, msg.yaw, msg.forward, msg.strafe, msg.burst);
        });
        ctx.get().setPacketHandled(true);
    }
}
