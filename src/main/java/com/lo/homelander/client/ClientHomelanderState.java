package com.lo.homelander.client;

/**
 * Client-side flag for Homelander mode, set by HomelanderSyncPacket.
 */
public class ClientHomelanderState {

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
