/*
 * Creates the mod's single channel, homelander:main, and registers each packet type with an
 * encoder, decoder and handler under a numeric id. The ids come from a counter that goes up by one
 * per registration, so the order of the calls in init is the id table. Client and server must
 * register in the same order, and inserting a packet in the middle shifts every later id. init
 * must run before anything is sent on INSTANCE.
 */
package com.lo.homelander.network;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * Handles all networking for Homelander mod.
 * Registers packets between client and server.
 */
public class NetworkHandler {

    /**
     * Both sides accept a peer only if its version string equals this one, so changing it makes
     * builds with the old value refuse to connect.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("homelander", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void init() {
        // With this order, LaserPacket gets id 0, ToggleFlightPacket gets 1, and so on up to
        // SoldierBoyBlastPacket at 12.
        int id = 0;
        INSTANCE.registerMessage(id++, LaserPacket.class,
                LaserPacket::encode,
                LaserPacket::decode,
                LaserPacket::handle);

        INSTANCE.registerMessage(id++, ToggleFlightPacket.class,
                ToggleFlightPacket::encode,
                ToggleFlightPacket::decode,
                ToggleFlightPacket::handle);

        INSTANCE.registerMessage(id++, SkyLaunchPacket.class,
                SkyLaunchPacket::encode,
                SkyLaunchPacket::decode,
                SkyLaunchPacket::handle);

        INSTANCE.registerMessage(id++, GroundSlamPacket.class,
                GroundSlamPacket::encode,
                GroundSlamPacket::decode,
                GroundSlamPacket::handle);

        INSTANCE.registerMessage(id++, DashPacket.class,
                DashPacket::encode,
                DashPacket::decode,
                DashPacket::handle);

        INSTANCE.registerMessage(id++, ToggleHomelanderPacket.class,
                ToggleHomelanderPacket::encode,
                ToggleHomelanderPacket::decode,
                ToggleHomelanderPacket::handle);

        // Client-bound sync packets share the channel with the server-bound requests; each handler
        // enforces its own side, as the sync handlers do through DistExecutor.
        INSTANCE.registerMessage(id++, HomelanderSyncPacket.class,
                HomelanderSyncPacket::encode,
                HomelanderSyncPacket::decode,
                HomelanderSyncPacket::handle);

        INSTANCE.registerMessage(id++, ToggleATrainPacket.class,
                ToggleATrainPacket::encode,
                ToggleATrainPacket::decode,
                ToggleATrainPacket::handle);

        INSTANCE.registerMessage(id++, ATrainSyncPacket.class,
                ATrainSyncPacket::encode,
                ATrainSyncPacket::decode,
                ATrainSyncPacket::handle);

        INSTANCE.registerMessage(id++, ATrainMovePacket.class,
                ATrainMovePacket::encode,
                ATrainMovePacket::decode,
                ATrainMovePacket::handle);

        INSTANCE.registerMessage(id++, ToggleSoldierBoyPacket.class,
                ToggleSoldierBoyPacket::encode,
                ToggleSoldierBoyPacket::decode,
                ToggleSoldierBoyPacket::handle);

        INSTANCE.registerMessage(id++, SoldierBoySyncPacket.class,
                SoldierBoySyncPacket::encode,
                SoldierBoySyncPacket::decode,
                SoldierBoySyncPacket::handle);

        INSTANCE.registerMessage(id++, SoldierBoyBlastPacket.class,
                SoldierBoyBlastPacket::encode,
                SoldierBoyBlastPacket::decode,
                SoldierBoyBlastPacket::handle);
    }
}
