/*
 * Tells a client whether Homelander mode is on. The server sends one boolean. On the client, the
 * handler stores it in ClientHomelanderState, notifies ClientEvents and shows a red or gray status
 * message to the local player. The work is queued to the main thread and runs only on the client
 * side.
 */
package com.lo.homelander.network;

import com.lo.homelander.client.ClientEvents;
import com.lo.homelander.client.ClientHomelanderState;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet sent from server to client to sync Homelander mode state.
 */
public class HomelanderSyncPacket {

    private final boolean active;

    public HomelanderSyncPacket(boolean active) {
        this.active = active;
    }

    public static void encode(HomelanderSyncPacket msg, PacketBuffer buf) {
        buf.writeBoolean(msg.active);
    }

    public static HomelanderSyncPacket decode(PacketBuffer buf) {
        return new HomelanderSyncPacket(buf.readBoolean());
    }

    public static void handle(HomelanderSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> () -> applyClient(msg.active))
        );
        ctx.get().setPacketHandled(true);
    }

    private static void applyClient(boolean active) {
        ClientHomelanderState.setActive(active);
        ClientEvents.onHomelanderModeChanged(active);

        Minecraft mc = Minecraft.func_71410_x();
        // The state update and event hook above still run when there is no local player; only the
        // message is skipped.
        if (mc.field_71439_g == null) return;

        String key = active ? "message.homelander.mode.on" : "message.homelander.mode.off";
        TextFormatting color = active ? TextFormatting.RED : TextFormatting.GRAY;

        // The true flag sends this as a brief status line instead of a chat entry.
        mc.field_71439_g.func_146105_b(
            new TranslationTextComponent(key).func_240699_a_(color), true
        );
    }
}
