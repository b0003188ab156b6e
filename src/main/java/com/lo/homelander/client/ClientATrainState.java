package com.lo.homelander.client;

/**
 * Client-side flag for A-Train mode, set by ATrainSyncPacket.
 */
public class ClientATrainState {

    /**
     * Starts false and keeps the last value a sync packet set.
     */
    private static boolean active = false;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
