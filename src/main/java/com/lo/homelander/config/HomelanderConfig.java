/*
 * Holds the mod's tuning values as compile-time constants, grouped as laser, flight and movement,
 * hunger, x-ray and sound, and the ATRAIN- and SOLDIER-prefixed abilities. Because they are static
 * final primitives, they are inlined into the code that reads them, so changing one means
 * rebuilding that code, and none can change at run time.
 */
package com.lo.homelander.config;

public class HomelanderConfig {

    /**
     * In blocks: LaserBeamRenderer scales the unit look vector by this, so each beam is traced at
     * most 200 blocks out.
     */
    public static final int LASER_RANGE = 200;
    public static final int LASER_BREAK_RADIUS = 1;
    public static final int LASER_FIRE_SECONDS = 3;
    public static final float LASER_MOB_DAMAGE = 1000.0F;

    public static final float HOVER_SPEED = 0.08F;
    public static final float SPRINT_FLY_SPEED = 0.35F;
    public static final double SUPERSONIC_VELOCITY = 5.5;
    public static final double LAUNCH_VELOCITY = 9.0;
    public static final int LAUNCH_BOOST_TICKS = 24;
    public static final double DIVE_DURATION_SECONDS = 0.55;
    public static final double DIVE_VELOCITY = 4.0;
    public static final int MIN_HEIGHT_FOR_DIVE = 20;
    public static final double DASH_DISTANCE = 14.0;
    public static final int DASH_COOLDOWN_TICKS = 16;

    public static final float HUNGER_IDLE_BOOST = 0.015F;
    public static final float HUNGER_GROUND_WALK_BOOST = 0.03F;
    public static final float HUNGER_GROUND_SPRINT_BOOST = 0.28F;
    public static final float HUNGER_FLY_BOOST = 0.02F;

    public static final int XRAY_RANGE = 64;
    public static final int LASER_SOUND_INTERVAL = 4;

    public static final float ATRAIN_WALK_SPEED = 0.18F;
    public static final double ATRAIN_RUN_VELOCITY = 2.8;
    public static final double ATRAIN_RUN_STEP_SIZE = 0.18;
    public static final double ATRAIN_BURST_VELOCITY = 4.5;
    public static final double ATRAIN_BURST_STEP_SIZE = 0.22;
    public static final float ATRAIN_COLLISION_DAMAGE = 8.0F;

    public static final int SOLDIER_BLAST_CHARGE_TICKS = 70;
    public static final int SOLDIER_BLAST_COOLDOWN_TICKS = 600;
}
