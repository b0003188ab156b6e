/*
 * Tells a client whether Soldier Boy mode is on. The server sends one boolean. On the client, the
 * handler stores it in ClientSoldierBoyState, notifies ClientEvents and shows a gold or gray
 * status message to the local player. The work is queued to the main thread and runs only on the
 * client side.
 */
package com.lo.homelander.network;

import com.lo.homelander.client.ClientEvents;
import com.lo.homelander.client.ClientSoldierBoyState;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server -> Client packet to sync Soldier Boy mode state.
 */
public class SoldierBoySyncPacket {

    private final boolean active;

    public SoldierBoySyncPacket(boolean active) {
        this.active = active;
    }

    public static void encode(SoldierBoySyncPacket msg, PacketBuffer buf) {
        buf.writeBoolean(msg.active);
    }

    public static SoldierBoySyncPacket decode(PacketBuffer buf) {
        return new SoldierBoySyncPacket(buf.readBoolean());
    }

    public static void handle(SoldierBoySyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> () -> applyClient(msg.active))
        );
        ctx.get().setPacketHandled(true);
    }

    private static void applyClient(boolean active) {
        ClientSoldierBoyState.setActive(active);
        ClientEvents.onSoldierBoyModeChanged(active);

        Minecraft mc = Minecraft.func_71410_x();
        // The state and the event hook are updated before this check, so only the message depends
        // on a local player being present.
        if (mc.field_71439_g == null) return;

        String key = active ? "message.soldierboy.mode.on" : "message.soldierboy.mode.off";
        TextFormatting color = active ? TextFormatting.GOLD : TextFormatting.GRAY;

        // The true argument sends the message as a status line rather than as chat.
        mc.field_71439_g.func_146105_b(
            new TranslationTextComponent(key).func_240699_a_(color), true
        );
    }
}
