/*
 * Tells a client whether A-Train mode is on. The server sends a single boolean. On the client, the
 * handler updates ClientATrainState, notifies ClientEvents, removes one potion effect from the
 * local player and shows a coloured status message. The work is queued to the main thread and runs
 * only on the client side.
 */
package com.lo.homelander.network;

import com.lo.homelander.client.ClientATrainState;
import com.lo.homelander.client.ClientEvents;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.potion.Effects;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server -> Client packet to sync A-Train form state.
 */
public class ATrainSyncPacket {

    private final boolean active;

    public ATrainSyncPacket(boolean active) {
        this.active = active;
    }

    public static void encode(ATrainSyncPacket msg, PacketBuffer buf) {
        buf.writeBoolean(msg.active);
    }

    public static ATrainSyncPacket decode(PacketBuffer buf) {
        return new ATrainSyncPacket(buf.readBoolean());
    }

    public static void handle(ATrainSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> () -> {
                applyClient(msg.active);
            })
        );
        ctx.get().setPacketHandled(true);
    }

    private static void applyClient(boolean active) {
        ClientATrainState.setActive(active);
        ClientEvents.onATrainModeChanged(active);

        Minecraft mc = Minecraft.func_71410_x();
        // State and events are updated before this check, so they still change when no local
        // player exists yet.
        if (mc.field_71439_g == null) return;

        // Runs on every change, on or off, so the effect is cleared whether the mode was just
        // entered or just left.
        mc.field_71439_g.func_195063_d(Effects.field_76424_c);

        String key = active ? "message.atrain.mode.on" : "message.atrain.mode.off";
        TextFormatting color = active ? TextFormatting.AQUA : TextFormatting.GRAY;
        // Uses AQUA for on and GRAY for off; the true argument sends the message as a status line
        // instead of as chat.
        mc.field_71439_g.func_146105_b(
            new TranslationTextComponent(key).func_240699_a_(color), true
        );
    }
}
