/*
 * Tests Soldier Boy mode, turned on by menu button 3. Holding Y charges a blast that kills in a
 * cone, strips and suppresses a powered Homelander and breaks part of a stone wall at z 9, then
 * cools down. stoneLeft() measures how much of that wall stays.
 */
package com.lo.homelander;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lo.homelander.client.ClientHomelanderState;
import com.lo.homelander.event.HomelanderEvents;
import com.lo.homelander.event.SoldierBoyEvents;

import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoldierBoyTest extends GameTestBase {

    @BeforeEach
    void becomeSoldierBoy() {
        menu(3);
    }

    private int stoneLeft() {
        // The wall at x -3..3, y 64..67, z 9 has 28 places, one of them bedrock, so the count
        // before any blast is 27.
        int stone = 0;
        for (int x = -3; x <= 3; x++) {
            for (int y = 64; y <= 67; y++) {
                if (world.func_180495_p(new BlockPos(x, y, 9)).func_177230_c() == Blocks.field_150348_b) stone++;
            }
        }
        return stone;
    }

    @Test
    void chargedBlastStripsPoweredSupesKillsTheRestInTheConeAndCoolsDown() {
        ServerPlayerEntity homelander = (ServerPlayerEntity) entity(spawn("player", 0.5, 64, 6.5));
        run("play " + homelander.func_145782_y());
        menu(1);
        run("play " + player.func_145782_y(), "fill stone -3 64 9 3 67 9", "fill bedrock 0 65 9");
        LivingEntity cow = living(spawn("cow", 2.5, 64, 4.5));
        LivingEntity aside = living(spawn("zombie", 8, 64, 0.5));

        run("key y down", "tick 69");
        assertFalse(cow.isDead());
        // The 70th held tick fires, which is 3.5 seconds at 20 ticks a second.
        run("tick");
        assertTrue(cow.isDead());
        assertFalse(aside.isDead());
        assertFalse(HomelanderEvents.isHomelanderActive(homelander));
        assertTrue(SoldierBoyEvents.isPowerSuppressed(homelander));
        homelander.field_70173_aa = 0; // as for a respawned player
        // The blast leaves the Homelander at 11 health instead of killing it, and with it in the
        // cone more than 13 of the wall's stones stay.
        assertEquals(11.0F, homelander.func_110143_aJ());
        assertEquals("Soldier Boy'un patlamasi gucunu 2 dakika boyunca aldi! [GOLD]", homelander.lastChat.toString());
        assertTrue(stoneLeft() > 13, "stone left " + stoneLeft());
        assertEquals(Blocks.field_150357_h, world.func_180495_p(new BlockPos(0, 65, 9)).func_177230_c());

        homelander.func_70107_b(-10.5, 64, 0.5);
        LivingEntity second = living(spawn("cow", 0.5, 64, 3.5));
        run("tick 599");
        assertFalse(second.isDead());
        // With the key still held, the next blast comes 599 + 71 = 670 ticks after the first, as
        // 600 ticks of cooldown plus a new 70-tick charge.
        run("tick 71");
        assertTrue(second.isDead());
        run("key y up", "tick 600");

        // At 670 + 600 + 1130 = 2400 ticks after the blast, the suppression has ended and menu
        // button 1 works for that player again.
        run("play " + homelander.func_145782_y(), "tick 1130");
        menu(1);
        assertTrue(ClientHomelanderState.isActive());
    }

    @Test
    void lettingGoRestartsTheChargeAndAnUnresistedBlastBreaksMostOfTheCone() {
        run("fill stone -3 64 9 3 67 9", "fill bedrock 0 65 9");
        LivingEntity cow = living(spawn("cow", 0.5, 64, 4.5));
        run("key y down", "tick 40", "key y up", "tick", "key y down", "tick 40");
        // Letting go restarts the charge: 40 + 40 held ticks fire nothing, and 30 more complete
        // the 70 of the second hold.
        assertFalse(cow.isDead());
        run("tick 30");
        assertTrue(cow.isDead());
        // With no powered target in the cone, the blast leaves fewer than 14 of the 27 stones.
        assertTrue(stoneLeft() < 14, "stone left " + stoneLeft());
        run("tick 600", "key y up", "tick");
    }

    @Test
    void soldierBoyIsImmuneAndKillsMobsBareHanded() {
        int zombie = spawn("zombie", 1.5, 64, 1.5);
        LivingEntity other = living(spawn("player", -1.5, 64, 1.5));
        run("hurt " + player.func_145782_y() + " 5", "tp 0.5 90 0.5", "tick 40");
        assertEquals(20.0F, player.func_110143_aJ());
        run("attack " + zombie, "attack " + other.func_145782_y(), "tick");
        assertNull(entity(zombie));
        assertEquals(19.0F, other.func_110143_aJ());
    }
}
