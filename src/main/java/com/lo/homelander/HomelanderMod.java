/*
 * Wires the mod into Forge. The constructor attaches common setup, client setup and item
 * registration to the mod event bus, and puts this instance plus the static handlers of
 * SoldierBoyEvents on the global Forge bus. Networking is set up in common setup, key bindings in
 * client setup, and the single shield item during item registration.
 */
package com.lo.homelander;

import com.lo.homelander.client.KeyBindings;
import com.lo.homelander.event.SoldierBoyEvents;
import com.lo.homelander.item.SoldierBoyShieldItem;
import com.lo.homelander.network.NetworkHandler;

import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Boys Mod - Ana Mod Sınıfı
 *
 * Özellikler:
 * - Homelander uçuş ve özel güçler
 * - A-Train hız gücü
 * - Soldier Boy kalkanı
 */
@Mod("homelander")
public class HomelanderMod {

    public static final String MODID = "homelander";
    public static final Logger LOGGER = LogManager.getLogger();

    public HomelanderMod() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
        // The generic listener is filtered to Item, so registerItems only receives the Item
        // registry event.
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(Item.class, HomelanderMod::registerItems);

        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(SoldierBoyEvents.class);

        LOGGER.info("The Boys Mod yuklendi.");
    }

    private void setup(final FMLCommonSetupEvent event) {
        NetworkHandler.init();
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // Queued through enqueueWork so key binding registration runs on the main thread rather
        // than during parallel setup.
        event.enqueueWork(KeyBindings::register);
    }

    public static void registerItems(RegistryEvent.Register<Item> event) {
        // Registers under homelander:soldier_boy_shield, a namespace that matches MODID.
        event.getRegistry().register(
                new SoldierBoyShieldItem().setRegistryName("homelander", "soldier_boy_shield")
        );
    }
}
