/*
 * Tests A-Train mode by driving the game with GameTestBase's text commands. Each test first turns
 * the mode on with menu button 2. It then moves, sprints and ticks the player and checks position,
 * deaths, particle and sound counts, walk speed, food and health.
 */
package com.lo.homelander;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.vector.Vector3d;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ATrainTest extends GameTestBase {

    @BeforeEach
    void becomeATrain() {
        menu(2);
    }

    @Test
    void sprintingRunKillsWhatItRunsThroughButPoweredSupesAndStopsAtAWall() {
        LivingEntity zombie = living(spawn("zombie", 0.5, 64, 2.5));
        LivingEntity bystander = living(spawn("player", 0.5, 64, 5.5));
        LivingEntity homelander = living(spawn("player", 0.5, 64, 8.5));
        // Taking control of this player and pressing menu button 1 makes it a Homelander, the
        // powered target the run must spare; control then returns to the test player.
        run("play " + homelander.func_145782_y());
        menu(1);
        run("play " + player.func_145782_y(), "fill stone -2 64 16 2 66 16");

        run("move 1 0", "sprint on", "tick");
        // One sprinting tick takes z from 0.5 to 0.5 + 2.8 + 0.18 * 1.3 = 3.534, where 0.18 is the
        // raised walk speed checked in a later test.
        assertEquals(0.5 + 2.8 + 0.18 * 1.3, player.func_226281_cx_(), 1e-3);
        assertEquals(4, world.particles);
        run("tick 10");
        assertTrue(zombie.isDead() && bystander.isDead());
        assertFalse(homelander.isDead());
        // The wall face at z 16, less the player's 0.3 half-width, caps the stop at 15.7.
        assertTrue(player.func_226281_cx_() > 15.4 && player.func_226281_cx_() <= 15.7, "z " + player.func_226281_cx_());
    }

    @Test
    void burstKeyRunsFartherWithItsSoundAndARoofOverheadKeepsTheRunOnTheGround() {
        // With key T held, the same tick covers 4.5 blocks instead of 2.8, and the stone roof at y
        // 67 must not lift the player off y 64.
        run("fill stone -5 67 -5 5 67 20", "key t down", "move 1 0", "sprint on", "tick");
        assertEquals(64.0, player.func_226278_cu_());
        assertEquals(0.5 + 4.5 + 0.18 * 1.3, player.func_226281_cx_(), 1e-3);
        run("tick 2", "key t up", "tick");
        assertEquals(1, world.sounds.size());
    }

    @Test
    void loggingOutInTheRunLeavesNoRaisedWalkSpeed() {
        run("tick", "logout", "play " + player.func_145782_y());
        // 0.1 is the default walk speed, so leaving mid-run must restore it.
        assertEquals(0.1F, player.field_71075_bZ.func_75094_b());
    }

    @Test
    void withoutSprintOrInputThereIsNoRun() {
        run("move 1 0", "tick");
        assertTrue(player.func_226281_cx_() < 1.0);
        run("move 0 0", "sprint on", "tick");
        assertTrue(player.func_226281_cx_() < 1.0);
        assertEquals(0, world.particles);
    }

    @Test
    void keepsFoodFullSpeedOffWalkSpeedUpAndNoFallDamageUntilSwitchedOff() {
        player.func_195064_c(new EffectInstance(Effects.field_76424_c, 200, 1, false, false, false));
        run("food 3", "tp 0.5 90 0.5", "tick 40");
        assertEquals(20, player.func_71024_bL().func_75116_a());
        assertFalse(player.func_70644_a(Effects.field_76424_c));
        assertEquals(0.18F, player.field_71075_bZ.func_75094_b());
        assertEquals(20.0F, player.func_110143_aJ());

        // Switching off must undo the state set on this line and the next and restore walk speed,
        // after which the same 26-block fall hurts.
        player.func_189654_d(true);
        player.func_213317_d(new Vector3d(1, 1, 1));
        menu(2);
        assertEquals(0.1F, player.field_71075_bZ.func_75094_b());
        assertFalse(player.func_189652_ae());
        assertEquals(0.0, player.func_213322_ci().func_189985_c());
        run("tp 0.5 90 0.5", "tick 40");
        assertTrue(player.func_110143_aJ() < 20.0F);
    }

    @Test
    void fovStaysAtTheBaseWhileSprintingAsATrain() {
        run("sprint on", "tick");
        assertEquals(70.0, mc.field_71460_t.fov, 1e-6);
    }
}
