package com.lo.homelander;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import com.lo.homelander.client.ATrainClientFix;
import com.lo.homelander.client.ClientEvents;
import com.lo.homelander.client.HomelanderMenuScreen;
import com.lo.homelander.client.KeyBindings;
import com.lo.homelander.client.LaserBeamRenderer;
import com.lo.homelander.event.ATrainEvents;
import com.lo.homelander.event.HomelanderEvents;
import com.lo.homelander.event.LaserKillHandler;
import com.lo.homelander.network.NetworkHandler;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ShieldItem;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.junit.jupiter.api.Test;

class LoadingTest extends GameTestBase {

    @Test
    void loadsTheModFromModsTomlWithItsMessagesKeysItemAndSubscribers() {
        assertEquals("homelander", ModLoader.modId);
        assertInstanceOf(HomelanderMod.class, ModLoader.mod);
        assertEquals(13, NetworkHandler.INSTANCE.getMessages().size());
        assertEquals(10, ClientRegistry.KEY_BINDINGS.size());
        assertTrue(ModLoader.SUBSCRIBERS.containsAll(Arrays.asList(ClientEvents.class, ATrainClientFix.class,
                LaserBeamRenderer.class, HomelanderEvents.class, ATrainEvents.class, LaserKillHandler.class)));
        assertTrue(output().contains("Channel homelander:main: 13 messages"));

        KeyBindings.MENU_KEY.func_225593_a_(true);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        KeyBindings.MENU_KEY.func_225593_a_(false);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertInstanceOf(HomelanderMenuScreen.class, mc.field_71462_r);
    }

    @Test
    void registersSoldierBoysShieldAsAnUnrepairableCombatShield() {
        Item shield = ModLoader.ITEMS.getValue(new ResourceLocation("homelander", "soldier_boy_shield"));
        assertInstanceOf(ShieldItem.class, shield);
        assertEquals(ItemGroup.field_78037_j, shield.func_77640_w());
        assertEquals(672, shield.func_77612_l());
        assertFalse(shield.isRepairable());
        assertEquals("Soldier Boy's Shield", new TranslationTextComponent("item.homelander.soldier_boy_shield").getString());
        assertTrue(output().contains("Item homelander:soldier_boy_shield: tab combat, durability 672, no repair"));
        assertTrue(getClass().getResource("/assets/homelander/models/item/soldier_boy_shield.json") != null);
        assertTrue(getClass().getResource("/assets/homelander/textures/item/soldier_boy_shield.png") != null);
    }
}
