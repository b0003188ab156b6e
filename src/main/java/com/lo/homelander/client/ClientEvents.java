/*
 * Polls key bindings every client tick and turns them into packets to the server, plus local
 * particles, sounds and entity marks. Each tick runs in a fixed order: settings menu, Soldier Boy
 * charge, A-Train movement, then, only while Homelander mode is active, laser, flight, launch,
 * slam, dash, the block-break toggle, xray and supersonic particles. One-shot actions fire on the
 * tick a binding goes from false to true, tracked by the was* flags. The laser and A-Train
 * movement instead send packets on every tick their conditions hold. Mode state is read from the
 * Client*State classes, and all counters here are static and carry over between ticks.
 */
package com.lo.homelander.client;

import com.lo.homelander.config.HomelanderConfig;
import com.lo.homelander.network.ATrainMovePacket;
import com.lo.homelander.network.DashPacket;
import com.lo.homelander.network.GroundSlamPacket;
import com.lo.homelander.network.LaserPacket;
import com.lo.homelander.network.NetworkHandler;
import com.lo.homelander.network.SkyLaunchPacket;
import com.lo.homelander.network.SoldierBoyBlastPacket;
import com.lo.homelander.network.ToggleFlightPacket;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Boys Mod - İstemci Tarafı Olayları
 * Tuş girişlerini takip eder ve sunucuya paket gönderir.
 */
@Mod.EventBusSubscriber(modid = "homelander", value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Each flag holds its binding's state from the previous tick; an action fires only when the
     * current state is true and this is false, so holding a key triggers it once.
     */
    private static boolean wasFlightPressed = false;
    private static boolean wasLaserBreakPressed = false;
    private static boolean wasSkyLaunchPressed = false;
    private static boolean wasGroundSlamPressed = false;
    private static boolean wasDashPressed = false;
    private static boolean wasMenuPressed = false;
    private static boolean wasSoldierBlastPressed = false;

    // Soldier Boy
    private static int soldierBlastCharge = 0;
    /**
     * Ticks left before charging can start again, counted down once per tick in the Soldier Boy
     * section; soldierBlastCharge above counts held ticks toward a blast.
     */
    private static int soldierBlastCooldown = 0;

    // Lazer
    private static int laserCooldown = 0;
    /**
     * Ticks until the laser sound repeats; 0 means the next held tick plays it at once.
     */
    private static int laserSoundTimer = 0;
    private static boolean laserActive = false;
    /**
     * Sent with every LaserPacket and flipped by the block-break binding; it is not reset when
     * Homelander mode turns off.
     */
    public static boolean laserBreakBlocks = false;

    // Xray
    private static final Set<Integer> xrayMarkedEntities = new HashSet<>();

    /**
     * True only if the laser binding was held on the last Homelander tick and Homelander mode is
     * still on, so a leftover flag after deactivation reads false.
     */
    public static boolean isLaserActive() {
        return laserActive && ClientHomelanderState.isActive();
    }

    /**
     * On deactivation, drops laser state and unmarks every xray-marked entity immediately rather
     * than waiting for the next tick; activation changes nothing here.
     */
    public static void onHomelanderModeChanged(boolean active) {
        if (!active) {
            laserActive = false;
            laserSoundTimer = 0;
            clearXrayMarks(Minecraft.func_71410_x());
        }
    }

    // Boş
    public static void onATrainModeChanged(boolean active) {}
    /**
     * Does nothing on Soldier Boy mode changes; charge and cooldown are handled by polling in the
     * tick.
     */
    public static void onSoldierBoyModeChanged(boolean active) {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs only in the END phase; without this check every action would run twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        // Without a player or a world there is nothing to poll.
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        // ── AYAR MENÜSÜ (Genel - Her zaman erişilebilir) ──
        if (KeyBindings.MENU_KEY != null) {
            boolean curr = KeyBindings.MENU_KEY.func_151470_d();
            // Opens the menu only on the first tick of a press, and only while mc.field_71462_r is
            // null, so it does not replace another screen.
            if (curr && !wasMenuPressed && mc.field_71462_r == null) {
                mc.func_147108_a(new HomelanderMenuScreen());
            }
            wasMenuPressed = curr;
        }

        // ── SOLDIER BOY KALKAN PUNCESİ ──
        if (ClientSoldierBoyState.isActive()) {
            if (KeyBindings.SOLDIER_BLAST_KEY != null) {
                boolean currentlyHeld = KeyBindings.SOLDIER_BLAST_KEY.func_151470_d();

                // Cooldown takes priority: while it counts down, holding the key builds no charge.
                if (soldierBlastCooldown > 0) {
                    soldierBlastCooldown--;
                    soldierBlastCharge = 0;
                } else if (currentlyHeld) {
                    // Charge grows by one per held tick. For example, if
                    // SOLDIER_BLAST_CHARGE_TICKS were 70, the packet would go out on the 70th
                    // consecutive held tick.
                    soldierBlastCharge++;
                    spawnSoldierChargeParticles(mc);

                    // 3.5 saniye = 70 tick
                    if (soldierBlastCharge >= HomelanderConfig.SOLDIER_BLAST_CHARGE_TICKS) {
                        NetworkHandler.INSTANCE.sendToServer(new SoldierBoyBlastPacket());
                        soldierBlastCharge = 0;
                        // Cooldown starts counting down on the next tick; charge is already back
                        // to 0.
                        soldierBlastCooldown = HomelanderConfig.SOLDIER_BLAST_COOLDOWN_TICKS;
                        if (mc.field_71439_g != null) {
                            mc.field_71439_g.func_184185_a(SoundEvents.field_187525_aO, 1.2f, 0.5f);
                        }
                    }
                } else {
                    // Releasing before full charge discards all progress.
                    soldierBlastCharge = 0;
                }
            }
        }

        // ── A-TRAİN HAREKET ──
        if (ClientATrainState.isActive()) {
            // Runs regardless of Homelander mode, so A-Train movement works even when Homelander
            // is off.
            handleATrainMove(mc);
        }

        // ── HOMELANDER DEĞİLSE ÇIK ──
        if (!ClientHomelanderState.isActive()) {
            // While Homelander is inactive, this clears laser state and xray marks every tick and
            // returns early. The sections below, including their was* flags, are not updated
            // during that time.
            laserActive = false;
            laserSoundTimer = 0;
            clearXrayMarks(mc);
            return;
        }

        // Lazer
        boolean laserKey = KeyBindings.LASER_KEY != null && KeyBindings.LASER_KEY.func_151470_d();
        // Mirrors the binding directly each tick; isLaserActive reads this value.
        laserActive = laserKey;

        if (laserKey) {
            if (laserCooldown <= 0) {
                NetworkHandler.INSTANCE.sendToServer(new LaserPacket(laserBreakBlocks));
                // Because the decrement below runs in the same tick, a held laser sends every
                // second tick: send at 0, then 2 becomes 1; the next tick skips and 1 becomes 0;
                // then it sends again.
                laserCooldown = 2;
            }
            handleLaserSound(mc);
        } else {
            laserSoundTimer = 0;
        }

        // Counts down even when the key is up, so a brief release does not delay the next shot.
        if (laserCooldown > 0) laserCooldown--;

        // Uçuş
        if (KeyBindings.FLIGHT_KEY != null) {
            boolean curr = KeyBindings.FLIGHT_KEY.func_151470_d();
            if (curr && !wasFlightPressed) {
                NetworkHandler.INSTANCE.sendToServer(new ToggleFlightPacket());
            }
            wasFlightPressed = curr;
        }

        // Fırlatma
        if (KeyBindings.SKY_LAUNCH_KEY != null) {
            boolean curr = KeyBindings.SKY_LAUNCH_KEY.func_151470_d();
            if (curr && !wasSkyLaunchPressed) {
                NetworkHandler.INSTANCE.sendToServer(new SkyLaunchPacket());
            }
            wasSkyLaunchPressed = curr;
        }

        // Ground slam
        if (KeyBindings.GROUND_SLAM_KEY != null) {
            boolean curr = KeyBindings.GROUND_SLAM_KEY.func_151470_d();
            if (curr && !wasGroundSlamPressed) {
                NetworkHandler.INSTANCE.sendToServer(new GroundSlamPacket());
            }
            wasGroundSlamPressed = curr;
        }

        // Dash
        if (KeyBindings.DASH_KEY != null) {
            boolean curr = KeyBindings.DASH_KEY.func_151470_d();
            if (curr && !wasDashPressed) {
                NetworkHandler.INSTANCE.sendToServer(new DashPacket());
                spawnDashParticlesClient(mc);
            }
            wasDashPressed = curr;
        }

        // Lazer blok kırma toggle
        if (KeyBindings.LASER_BREAK_KEY != null) {
            boolean curr = KeyBindings.LASER_BREAK_KEY.func_151470_d();
            if (curr && !wasLaserBreakPressed) {
                laserBreakBlocks = !laserBreakBlocks;
                String status = laserBreakBlocks ? "ACIK" : "KAPALI";
                TextFormatting color = laserBreakBlocks ? TextFormatting.RED : TextFormatting.GRAY;
                // The new state is shown only on this client; the server learns it with the next
                // LaserPacket.
                mc.field_71439_g.func_146105_b(
                        new StringTextComponent("Lazer Blok Kirma: " + status).func_240699_a_(color), true
                );
            }
            wasLaserBreakPressed = curr;
        }

        // Xray
        handleXray(mc);

        // Supersonic partik efekti
        spawnSupersonicParticles(mc);
    }

    // Xray temizleme
    private static void clearXrayMarks(Minecraft mc) {
        // Returns early without a world or marks; ids whose entity is no longer found are simply
        // dropped from the set.
        if (mc.field_71441_e == null || xrayMarkedEntities.isEmpty()) return;
        for (int id : xrayMarkedEntities) {
            Entity e = mc.field_71441_e.func_73045_a(id);
            if (e != null) e.func_184195_f(false);
        }
        xrayMarkedEntities.clear();
    }

    // Lazer sesi
    private static void handleLaserSound(Minecraft mc) {
        PlayerEntity player = mc.field_71439_g;
        if (player == null) return;
        // Plays both sounds when the timer reaches 0, then reloads it. Since the decrement below
        // also runs on the playing tick, an interval of 10 repeats the pair every 10 held ticks.
        if (laserSoundTimer <= 0) {
            player.func_184185_a(SoundEvents.field_187606_E, 0.55f, 1.85f);
            player.func_184185_a(SoundEvents.field_206941_N, 0.2f, 2.2f);
            laserSoundTimer = HomelanderConfig.LASER_SOUND_INTERVAL;
        }
        laserSoundTimer--;
    }

    // Supersonik uçuş kontrolü
    private static boolean isSupersonicFlying(PlayerEntity player) {
        // All five must hold: both flags on field_71075_bZ, func_233570_aj_ false, the sprint flag
        // set, and func_189985_c of the motion above 4.0.
        return player.field_71075_bZ.field_75101_c
                && player.field_71075_bZ.field_75100_b
                && !player.func_233570_aj_()
                && player.func_70051_ag()
                && player.func_213322_ci().func_189985_c() > 4.0;
    }

    // Xray entity tarama
    private static void handleXray(Minecraft mc) {
        // The visible set is rebuilt from scratch on every tick.
        boolean xrayOn = KeyBindings.XRAY_KEY != null && KeyBindings.XRAY_KEY.func_151470_d();

        Set<Integer> currentlyVisible = new HashSet<>();

        if (xrayOn) {
            // Only non-player living entities within XRAY_RANGE of the local player, as measured
            // by func_70032_d, get marked.
            for (Entity entity : mc.field_71441_e.func_217416_b()) {
                if (!(entity instanceof LivingEntity)) continue;
                if (entity instanceof PlayerEntity) continue;
                if (entity == mc.field_71439_g) continue;
                if (mc.field_71439_g.func_70032_d(entity) > HomelanderConfig.XRAY_RANGE) continue;

                entity.func_184195_f(true);
                currentlyVisible.add(entity.func_145782_y());
            }
        }

        // Kayıp olanları kaldır
        Iterator<Integer> it = xrayMarkedEntities.iterator();
        while (it.hasNext()) {
            int id = it.next();
            // Ids not seen this tick are unmarked and removed. With the binding up,
            // currentlyVisible is empty, so this loop clears every mark.
            if (!currentlyVisible.contains(id)) {
                Entity e = mc.field_71441_e.func_73045_a(id);
                if (e != null) e.func_184195_f(false);
                it.remove();
            }
        }

        // Adding after pruning leaves the set equal to exactly this tick's visible ids.
        xrayMarkedEntities.addAll(currentlyVisible);

        // Xray kapalıysa temizle
        if (!xrayOn && !xrayMarkedEntities.isEmpty()) {
            clearXrayMarks(mc);
        }
    }

    // Dash partikülleri
    private static void spawnDashParticlesClient(Minecraft mc) {
        PlayerEntity player = mc.field_71439_g;
        if (player == null || mc.field_71441_e == null) return;

        Vector3d look = player.func_70040_Z();
        // The vertical part of the look is dropped and the rest rescaled, so the trail lies flat
        // behind the player at any pitch.
        Vector3d horizontalLook = new Vector3d(look.field_72450_a, 0, look.field_72449_c).func_72432_b();

        // Twelve particles spaced 0.4 apart, from the player's position out to 4.4 behind, each
        // jittered up to 0.25 sideways, 1.0 above the position's Y.
        for (int i = 0; i < 12; i++) {
            double offset = i * 0.4;
            double ox = -horizontalLook.field_72450_a * offset + (Math.random() - 0.5) * 0.5;
            double oz = -horizontalLook.field_72449_c * offset + (Math.random() - 0.5) * 0.5;
            mc.field_71441_e.func_195594_a(ParticleTypes.field_197613_f,
                    player.func_226277_ct_() + ox,
                    player.func_226278_cu_() + 1.0,
                    player.func_226281_cx_() + oz,
                    0, 0, 0);
        }
    }

    // ── A-TRAİN HAREKET ──
    private static void handleATrainMove(Minecraft mc) {
        PlayerEntity player = mc.field_71439_g;
        if (player == null) return;

        boolean forward = player.func_70051_ag(); // Sprint = ileri/speed
        // The sprint flag gates A-Train movement; without it no packet is sent.
        if (!forward) return;

        // Sadece hareket ediyorsa paket gönder
        boolean moving = player.field_191988_bg > 0 || Math.abs(player.field_70702_br) > 0;
        // Requires positive forward input or nonzero strafe input; moving only backward sends
        // nothing.
        if (!moving) return;

        // Sent on every qualifying tick, carrying yaw, forward and strafe input and the burst
        // binding state, so the server receives continuous movement updates.
        NetworkHandler.INSTANCE.sendToServer(
                new ATrainMovePacket(player.field_70177_z, player.field_191988_bg, player.field_70702_br, KeyBindings.ATRAIN_BURST_KEY.func_151470_d())
        );

        // A-Train hız partikülleri
        spawnATrainSpeedParticles(mc);
    }

    // A-Train sürat partikülleri
    private static void spawnATrainSpeedParticles(Minecraft mc) {
        PlayerEntity player = mc.field_71439_g;
        if (player == null || mc.field_71441_e == null) return;

        double px = player.func_226277_ct_();
        double py = player.func_226278_cu_() + 0.1;
        double pz = player.func_226281_cx_();

        // Oyuncunun arkasında, hareketin tersine doğru iz bırak
        for (int i = 0; i < 4; i++) {
            // Four particles placed twice the current motion behind the player, drifting backward
            // at 0.3 of the motion with a slight rise.
            mc.field_71441_e.func_195594_a(ParticleTypes.field_197613_f,
                    px - player.func_213322_ci().field_72450_a * 2.0 + (Math.random() - 0.5) * 0.4,
                    py + (Math.random() - 0.5) * 0.3,
                    pz - player.func_213322_ci().field_72449_c * 2.0 + (Math.random() - 0.5) * 0.4,
                    -player.func_213322_ci().field_72450_a * 0.3,
                    0.01,
                    -player.func_213322_ci().field_72449_c * 0.3);
        }
    }

    // Supersonik partik efekti
    private static void spawnSupersonicParticles(Minecraft mc) {
        PlayerEntity player = mc.field_71439_g;
        if (player == null || !isSupersonicFlying(player)) return;

        double px = player.func_226277_ct_();
        double py = player.func_226278_cu_();
        double pz = player.func_226281_cx_();

        // Six particles in a 2 by 1.5 by 2 box around the player, moving against the motion; the
        // vertical drift is scaled by 0.1 instead of 0.3.
        for (int i = 0; i < 6; i++) {
            mc.field_71441_e.func_195594_a(ParticleTypes.field_197613_f,
                    px + (Math.random() - 0.5) * 2.0,
                    py + (Math.random() - 0.5) * 1.5,
                    pz + (Math.random() - 0.5) * 2.0,
                    -player.func_213322_ci().field_72450_a * 0.3,
                    -player.func_213322_ci().field_72448_b * 0.1,
                    -player.func_213322_ci().field_72449_c * 0.3);
        }
    }

    // ── SOLDIER BOY KALKAN ŞARJI PARTİKÜLLERİ ──
    private static void spawnSoldierChargeParticles(Minecraft mc) {
        PlayerEntity player = mc.field_71439_g;
        if (player == null || mc.field_71441_e == null) return;

        double px = player.func_226277_ct_();
        double py = player.func_226278_cu_() + 1.0;
        double pz = player.func_226281_cx_();

        // Oyuncunun çevresinde şarj partikülleri
        for (int i = 0; i < 5; i++) {
            // Five particles per held tick in a 1 by 0.8 by 1 box centred 1.0 above the player,
            // rising at 0.08 with small random sideways drift.
            mc.field_71441_e.func_195594_a(ParticleTypes.field_197631_x,
                    px + (Math.random() - 0.5) * 1.0,
                    py + (Math.random() - 0.5) * 0.8,
                    pz + (Math.random() - 0.5) * 1.0,
                    (Math.random() - 0.5) * 0.05, // Rastgele yatay sapma
                    0.08, // Hafif yukarı
                    (Math.random() - 0.5) * 0.05);
        }
    }
}
