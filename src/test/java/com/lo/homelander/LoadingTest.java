/*
 * Checks that starting the game loads the mod with id homelander, registers its network messages
 * and key bindings, and registers the shield item, whose properties the game prints to the log
 * that output() returns.
 */
package com.lo.homelander;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lo.homelander.network.NetworkHandler;

import net.minecraft.item.ShieldItem;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.junit.jupiter.api.Test;

class LoadingTest extends GameTestBase {

    @Test
    void loadsTheModFromModsTomlWithItsMessagesAndKeys() {
        assertEquals("homelander", ModLoader.modId);
        assertInstanceOf(HomelanderMod.class, ModLoader.mod);
        // The test expects 13 messages and 10 key bindings, so a change to either set must update
        // these counts.
        assertEquals(13, NetworkHandler.INSTANCE.getMessages().size());
        assertEquals(10, ClientRegistry.KEY_BINDINGS.size());
    }

    @Test
    void registersSoldierBoysShieldAsAnUnrepairableCombatShieldWithItsName() {
        assertInstanceOf(ShieldItem.class, ModLoader.ITEMS.getEntries().get(new ResourceLocation("homelander", "soldier_boy_shield")));
        assertTrue(output().contains("Item homelander:soldier_boy_shield (Soldier Boy's Shield): tab combat, durability 672, no repair"),
                output());
    }
}
