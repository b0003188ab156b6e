/*
 * Tests Homelander's powers through held or pressed keys: the laser (V) and its block-breaking
 * toggle (B), flight (G), sky launch (R), ground slam (Z), dash (C) and x-ray (X), plus immunity
 * and bare-hand kills. Each test starts in Homelander mode via menu button 1 and reads positions
 * after exact tick counts.
 */
package com.lo.homelander;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HomelanderPowersTest extends GameTestBase {

    @BeforeEach
    void becomeHomelander() {
        menu(1);
    }

    private String drops() {
        // Deletes every line of the entities listing that lacks " item at ", line break included,
        // so only the dropped items remain; (?m) makes ^ match at each line start.
        return run("entities").replaceAll("(?m)^(?!.* item at ).*\\R", "");
    }

    @Test
    void laserHitsWhatBothBeamsPassThroughUpToTheFirstBlockAndIsDrawn() {
        LivingEntity zombie = living(spawn("zombie", 0.5, 64, 5.5));
        LivingEntity bystander = living(spawn("player", 0.5, 64, 3.5));
        LivingEntity hidden = living(spawn("zombie", 0.5, 64, 12.5));
        run("fill stone -1 64 9 1 66 9");

        // One tick of the held beam kills the zombie in line, takes 10 of the bystander player's
        // 20 health and sets it burning, while the zombie behind the stone at z 9 stays untouched.
        run("key v down", "tick");
        assertTrue(zombie.isDead());
        assertEquals(10.0F, bystander.func_110143_aJ());
        assertTrue(bystander.func_70027_ad());
        assertEquals(20.0F, hidden.func_110143_aJ());
        assertEquals(24, mc.field_71460_t.quads);
        assertEquals(2, world.sounds.size());
        // There is no second hit after 9 more ticks and a kill on the tenth, so the hit repeats
        // every 10 ticks while V is held.
        run("tick 9");
        assertEquals(10.0F, bystander.func_110143_aJ());
        run("tick");
        assertTrue(bystander.isDead());
        run("key v up", "tick");
        assertEquals(0, mc.field_71460_t.quads);
    }

    @Test
    void animalsKilledByTheLaserDropCookedMeatOthersRaw() {
        spawn("cow", 0.5, 64, 5.5);
        int pig = spawn("pig", 6.5, 64, 0.5);
        // Facing +z and pitched 10 degrees down, the beams reach the cow; the pig to the side dies
        // by plain damage instead, so only its drop stays raw.
        run("tp 0.5 64 0.5 0 10");
        press("v");
        run("hurt " + pig + " 100", "tick");
        String drops = drops();
        assertTrue(drops.contains("(0.50, 64.00, 5.50) 1 minecraft:cooked_beef"), drops);
        assertTrue(drops.contains("(0.50, 64.00, 5.50) 1 minecraft:leather"), drops);
        assertTrue(drops.contains("(6.50, 64.00, 0.50) 1 minecraft:porkchop"), drops);
    }

    @Test
    void blockBreakingLaserClearsThreeCubedAroundTheHitButBedrock() {
        run("fill stone -2 64 5 2 67 6", "fill bedrock 0 65 6 0 66 6");
        press("b");
        assertEquals("Lazer Blok Kirma: ACIK [RED]", player.lastActionBar.toString());
        press("v");
        press("b");
        assertEquals("Lazer Blok Kirma: KAPALI [GRAY]", player.lastActionBar.toString());
        // The region x -2..2, y 64..67, z 4..6 holds 60 blocks, 20 of them the empty z 4 row. The
        // beam from eye height meets stone at (0, 65, 5), and the cube around that block takes 9
        // stone at z 5 and 7 at z 6 beside the bedrock. That removes 16, each dropping one
        // cobblestone.
        String count = run("count -2 64 4 2 67 6");
        assertTrue(count.contains("{air=36, bedrock=2, stone=22}"), count);
        assertEquals(16, drops().split("1 minecraft:cobblestone", -1).length - 1);
    }

    @Test
    void flightAndSupersonicSprint() {
        press("g");
        assertTrue(player.field_71075_bZ.field_75101_c && player.field_71075_bZ.field_75100_b);
        assertEquals(0.08F, player.field_71075_bZ.func_75093_a());

        run("tp 0.5 100 0.5 0 -30", "sprint on", "tick");
        // One sprint-flying tick moves 5.5 blocks along the look. Pitch -30 looks 30 degrees up,
        // which gives 2.75 up and 5.5 * cos 30 ≈ 4.76 along z.
        assertEquals(100 + 5.5 * 0.5, player.func_226278_cu_(), 1e-6);
        assertEquals(0.5 + 5.5 * Math.cos(Math.toRadians(30)), player.func_226281_cx_(), 1e-6);
        assertEquals(0.35F, player.field_71075_bZ.func_75093_a());
        world.particles = 0;
        run("tick");
        assertEquals(6, world.particles);

        run("sprint off");
        press("g");
        assertFalse(player.field_71075_bZ.field_75100_b);
        assertEquals(0.05F, player.field_71075_bZ.func_75093_a());
    }

    @Test
    void skyLaunchFromTheGroundOnlyAndLandsSoftly() {
        press("r");
        assertTrue(player.field_71075_bZ.field_75100_b);
        assertEquals(2, world.sounds.size());
        run("tick 22");
        // The press spans 2 ticks, so 24 ticks at 9 blocks each bring the player to about y 280.
        assertEquals(64 + 24 * 9.0, player.func_226278_cu_(), 1.0);
        run("tick 20");
        world.sounds.clear();

        double y = player.func_226278_cu_();
        // A second launch in mid-air is refused: no rise and no sound.
        press("r");
        assertTrue(player.func_226278_cu_() < y + 1);
        assertTrue(world.sounds.isEmpty());

        press("g");
        run("tick 200");
        assertTrue(player.func_233570_aj_());
        assertEquals(20.0F, player.func_110143_aJ());
        assertEquals(2, world.sounds.size());
    }

    @Test
    void groundSlamDivesFromHighUpOnly() {
        run("tp 0.5 74 0.5");
        // Only 10 blocks above the floor at y 64, so no dive is expected here.
        press("z");
        assertFalse(player.field_71075_bZ.field_75100_b);

        run("tp 0.5 120 0.5", "tick");
        double y = player.func_226278_cu_();
        run("key z down", "tick", "key z up");
        // The first dive tick drops 55 / 11 = 5 blocks.
        assertEquals(y - 55 / 11.0, player.func_226278_cu_(), 1e-6);
        run("tick 20");
        assertEquals(64.0, player.func_226278_cu_(), 1e-6);
        assertEquals(20.0F, player.func_110143_aJ());
        assertEquals(2, world.sounds.size());
    }

    @Test
    void groundSlamDivesEvenWhileSprintFlyingWhichResumesOnLanding() {
        press("g");
        run("tp 0.5 200 0.5", "sprint on", "tick");
        run("key z down", "tick", "key z up");
        // The dive tick drops 136 / 11 ≈ 12.4 blocks with no forward move, and sprint flight
        // carries on along z once the player lands.
        assertEquals(200 - 136 / 11.0, player.func_226278_cu_(), 1e-6);
        assertEquals(0.5 + 5.5, player.func_226281_cx_(), 1e-6);
        run("tick 20");
        assertEquals(64.0, player.func_226278_cu_(), 1e-6);
        assertTrue(player.func_226281_cx_() > 6.5);
    }

    @Test
    void dashJumpsAlongTheLookStopsShortOfABlockAndCoolsDown() {
        run("key c down", "tick", "key c up");
        // One tick dashes 14 + 2.5 blocks along z; pressing again 10 ticks later moves under half
        // a block, because the dash is still cooling down.
        assertEquals(0.5 + 14 + 2.5, player.func_226281_cx_(), 1e-6);
        run("tick 10");
        double z = player.func_226281_cx_();
        press("c");
        assertEquals(z, player.func_226281_cx_(), 0.5);

        run("tick 10", "tp 0.5 64 10.5", "fill stone -1 64 20 1 66 20");
        press("c");
        // Toward the wall at z 20, the dash stops 0.3 short, the player's half-width.
        assertEquals(20 - 0.3, player.func_226281_cx_(), 1e-6);
    }

    @Test
    void dashLookingStraightDownGoesTheWayOfTheYaw() {
        // Yaw -90 faces +x, so a straight-down look still dashes 16.5 blocks along x.
        run("tp 0.5 64 0.5 -90 90", "key c down", "tick", "key c up");
        assertEquals(0.5 + 14 + 2.5, player.func_226277_ct_(), 1e-6);
        run("tick");
    }

    @Test
    void xrayMakesLivingNonPlayersWithin64BlocksGlow() {
        LivingEntity cow = living(spawn("cow", 20, 64, 20));
        LivingEntity far = living(spawn("zombie", -31, 64, -31));
        LivingEntity other = living(spawn("player", 5, 64, 5));
        // From (31, 31), the cow is 11 blocks off on each axis. The far zombie is 62 off on each
        // axis, about 87.7 blocks in all and past 64, and the other player is left out as a
        // player.
        run("tp 31 64 31", "key x down", "tick");
        assertTrue(cow.func_225510_bt_());
        assertFalse(far.func_225510_bt_());
        assertFalse(other.func_225510_bt_());
        run("key x up", "tick");
        assertFalse(cow.func_225510_bt_());

        run("key x down", "tick");
        menu(1);
        run("key x up", "tick");
        assertFalse(cow.func_225510_bt_());
    }

    @Test
    void homelanderIsImmuneAndKillsMobsBareHanded() {
        int zombie = spawn("zombie", 1.5, 64, 1.5);
        LivingEntity other = living(spawn("player", -1.5, 64, 1.5));
        // Damage, a 26-block fall, low food and the call below must all leave health and food
        // full.
        run("hurt " + player.func_145782_y() + " 5", "tp 0.5 90 0.5", "tick 40", "food 2", "tick");
        player.func_70015_d(5);
        run("tick");
        assertEquals(20.0F, player.func_110143_aJ());
        assertEquals(20, player.func_71024_bL().func_75116_a());
        assertFalse(player.func_70027_ad());
        assertTrue(player.func_70644_a(Effects.field_76439_r));

        run("attack " + zombie, "attack " + other.func_145782_y(), "tick");
        assertNull(entity(zombie));
        // Bare hands kill the zombie outright but still give another player only the usual 1
        // point.
        assertEquals(19.0F, other.func_110143_aJ());
    }

    @Test
    void powerKeysDoNothingWithHomelanderOff() {
        menu(1);
        run("fill stone -1 64 5 1 66 5");
        press("g");
        press("r");
        press("c");
        press("b");
        run("key v down", "tick", "key v up", "tick");
        assertFalse(player.field_71075_bZ.field_75100_b);
        assertEquals(0.5, player.func_226281_cx_(), 1e-6);
        assertEquals(0, mc.field_71460_t.quads);
        assertEquals(Blocks.field_150348_b, world.func_180495_p(new BlockPos(0, 65, 5)).func_177230_c());
    }
}
