/*
 * Tracks which server players are in Soldier Boy mode and which have their powers suppressed, both
 * keyed by UUID in static collections shared by every method here. Turning the mode on through the
 * toggle first switches off the Homelander and A-Train modes and tells the client. While the mode
 * is on, the Forge event handlers cancel the player's incoming damage and falls, and turn melee
 * hits on non-player mobs into kills. performBlast fires a 13-block beam that kills ordinary
 * targets, strips and suppresses powered players, and breaks a capped number of blocks. The
 * per-tick and logout handlers expire or drop the stored state.
 */
package com.lo.homelander.event;

import com.lo.homelander.network.ATrainSyncPacket;
import com.lo.homelander.network.HomelanderSyncPacket;
import com.lo.homelander.network.NetworkHandler;
import com.lo.homelander.network.SoldierBoySyncPacket;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SoldierBoyEvents {

    /**
     * Membership is the only record of the mode in this class; logout removes entries, so the mode
     * does not carry over a reconnect.
     */
    private static final Set<UUID> soldierBoyActivePlayers = new HashSet<>();
    /**
     * Maps a UUID to the world time from func_82737_E up to which powers stay suppressed, narrowed
     * to int when stored.
     */
    private static final Map<UUID, Integer> powerSuppressedUntil = new HashMap<>();

    public static boolean isSoldierBoyActive(PlayerEntity player) {
        return soldierBoyActivePlayers.contains(player.func_110124_au());
    }

    public static boolean isPowerSuppressed(PlayerEntity player) {
        Integer until = powerSuppressedUntil.get(player.func_110124_au());
        // Strictly greater: with a deadline of 12400 the player is suppressed through tick 12399
        // and free at 12400.
        return until != null && until > player.field_70170_p.func_82737_E();
    }

    public static boolean toggleSoldierBoyMode(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();

        // Toggling off only drops the UUID and returns false; the return value always reports the
        // new state.
        if (soldierBoyActivePlayers.contains(uuid)) {
            soldierBoyActivePlayers.remove(uuid);
            return false;
        }

        // Only one power mode may run at a time, so the others are shut off first; a client sync
        // packet goes out only when the deactivate call reports that mode had been on.
        if (HomelanderEvents.deactivateHomelander(player)) {
            NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new HomelanderSyncPacket(false)
            );
        }
        if (ATrainEvents.deactivateATrain(player)) {
            NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new ATrainSyncPacket(false)
            );
        }

        soldierBoyActivePlayers.add(uuid);
        return true;
    }

    public static boolean deactivateSoldierBoy(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        // Set.remove reports whether the UUID was present, so the result says whether the mode had
        // been on.
        if (!soldierBoyActivePlayers.remove(uuid)) {
            return false;
        }
        return true;
    }

    public static void performBlast(ServerPlayerEntity player) {
        // Does nothing unless the caller is in Soldier Boy mode.
        if (!isSoldierBoyActive(player)) return;

        // The look vector is normalized, so scaling it by a distance gives a point that many
        // blocks ahead; the beam starts one block above the player's position.
        Vector3d look = player.func_70040_Z().func_72432_b();
        Vector3d chest = new Vector3d(
                player.func_226277_ct_(),
                player.func_226278_cu_() + 1.0,
                player.func_226281_cx_()
        );
        double blastLength = 13.0;
        // The beam ends 13 blocks along the look direction; the end sound, the impact particles
        // and the hit box all use this point.
        Vector3d endPoint = chest.func_178787_e(look.func_186678_a(blastLength));

        player.field_70170_p.func_184148_a(null, chest.field_72450_a, chest.field_72448_b, chest.field_72449_c,
                SoundEvents.field_187539_bB,
                SoundCategory.PLAYERS, 3.5f, 0.65f);

        player.field_70170_p.func_184148_a(null, endPoint.field_72450_a, endPoint.field_72448_b, endPoint.field_72449_c,
                SoundEvents.field_187525_aO,
                SoundCategory.PLAYERS, 1.3f, 0.45f);

        for (int i = 0; i < 65; i++) {
            // i runs from 0 to 64, so t goes from 0 to 64/65*13 = 12.8 blocks; each point is
            // jittered by up to 0.175 on every axis and moves along the beam at speed 0.22 plus a
            // small random part.
            double t = (i / 65.0) * blastLength;
            Vector3d particlePos = chest.func_178787_e(look.func_186678_a(t));
            particlePos = particlePos.func_72441_c(
                    (player.field_70170_p.field_73012_v.nextDouble() - 0.5) * 0.35,
                    (player.field_70170_p.field_73012_v.nextDouble() - 0.5) * 0.35,
                    (player.field_70170_p.field_73012_v.nextDouble() - 0.5) * 0.35
            );
            player.field_70170_p.func_195594_a(ParticleTypes.field_197631_x,
                    particlePos.field_72450_a, particlePos.field_72448_b, particlePos.field_72449_c,
                    look.field_72450_a * 0.22 + (player.field_70170_p.field_73012_v.nextDouble() - 0.5) * 0.06,
                    look.field_72448_b * 0.22 + (player.field_70170_p.field_73012_v.nextDouble() - 0.5) * 0.06,
                    look.field_72449_c * 0.22 + (player.field_70170_p.field_73012_v.nextDouble() - 0.5) * 0.06);
        }

        for (int i = 0; i < 55; i++) {
            // Impact cloud: offsets fill a 5.5-block cube (±2.75) around the end point; every even
            // i (28 of 55) adds a second particle at 40 percent of that offset, drifting outward
            // and up at 0.3.
            double ox = (player.field_70170_p.field_73012_v.nextDouble() - 0.5) * 5.5;
            double oy = (player.field_70170_p.field_73012_v.nextDouble() - 0.5) * 5.5;
            double oz = (player.field_70170_p.field_73012_v.nextDouble() - 0.5) * 5.5;
            player.field_70170_p.func_195594_a(ParticleTypes.field_197627_t,
                    endPoint.field_72450_a + ox, endPoint.field_72448_b + oy, endPoint.field_72449_c + oz,
                    0, 0, 0);
            if (i % 2 == 0) {
                player.field_70170_p.func_195594_a(ParticleTypes.field_197631_x,
                        endPoint.field_72450_a + ox * 0.4, endPoint.field_72448_b + oy * 0.4, endPoint.field_72449_c + oz * 0.4,
                        ox * 0.05, 0.3, oz * 0.05);
            }
        }

        boolean targetingPoweredSupe = false;
        // Coarse filter: the box spanning the chest point and the end point, grown by 2.5 on every
        // side, with the shooter excluded.
        AxisAlignedBB forwardBox = new AxisAlignedBB(chest, endPoint).func_186662_g(2.5);
        for (LivingEntity entity : player.field_70170_p.func_175647_a(LivingEntity.class, forwardBox, e -> e != player)) {
            Vector3d toEnt = entity.func_213303_ch().func_72441_c(0, 1.0, 0).func_178788_d(chest).func_72432_b();
            // Fine filter: the direction to a point one block above the entity's position must lie
            // within about 41 degrees of the look direction (cosine above 0.75).
            if (look.func_72430_b(toEnt) > 0.75) {
                if (entity instanceof ServerPlayerEntity) {
                    ServerPlayerEntity target = (ServerPlayerEntity) entity;
                    // A player with the Homelander or A-Train mode on loses it, gets a sync
                    // packet, is suppressed for 2400 ticks, is told so and takes only 9 damage;
                    // any such hit also shrinks the block damage below.
                    if (HomelanderEvents.isHomelanderActive(target) || ATrainEvents.isATrainActive(target)) {
                        targetingPoweredSupe = true;
                        if (HomelanderEvents.isHomelanderActive(target)) {
                            HomelanderEvents.deactivateHomelander(target);
                            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> target), new HomelanderSyncPacket(false));
                        }
                        if (ATrainEvents.isATrainActive(target)) {
                            ATrainEvents.deactivateATrain(target);
                            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> target), new ATrainSyncPacket(false));
                        }
                        forceSuppressPlayer(target, 2400); // 2 minutes = 2 * 60 * 20 ticks
                        target.func_145747_a(new StringTextComponent("Soldier Boy'un patlamasi gucunu 2 dakika boyunca aldi!").func_240699_a_(TextFormatting.GOLD), target.func_110124_au());
                        target.func_70097_a(DamageSource.func_76365_a(player), 9.0f);
                    } else {
                        // Players without those modes, like every other living entity in the cone,
                        // take Float.MAX_VALUE damage attributed to the shooter.
                        entity.func_70097_a(DamageSource.func_76365_a(player), Float.MAX_VALUE);
                    }
                } else {
                    entity.func_70097_a(DamageSource.func_76365_a(player), Float.MAX_VALUE);
                }
            }
        }

        // broken is checked after it is incremented, so the sweep stops after 26 blocks in the
        // powered case or 96 otherwise.
        int maxBlocks = targetingPoweredSupe ? 25 : 95;
        int broken = 0;
        double chestX = chest.field_72450_a;
        double chestY = chest.field_72448_b;
        double chestZ = chest.field_72449_c;

        // Twelve cube centers along the beam at 1.1-block spacing, from the chest point out to
        // 12.1 blocks.
        for (int step = 0; step < 12; step++) {
            double dist = step * 1.10;
            Vector3d center = chest.func_178787_e(look.func_186678_a(dist));
            // Radius 1 gives 27 positions per cube and radius 3 gives 343; neighboring cubes
            // overlap, but blocks already broken read as air and are skipped.
            int localR = targetingPoweredSupe ? 1 : 3;
            for (int x = -localR; x <= localR; x++) {
                for (int y = -localR; y <= localR; y++) {
                    for (int z = -localR; z <= localR; z++) {
                        // BlockPos floors the double coordinates to the block that contains them.
                        BlockPos pos = new BlockPos(
                                center.field_72450_a + x,
                                center.field_72448_b + y,
                                center.field_72449_c + z
                        );
                        Vector3d toBlock = new Vector3d(pos.func_177958_n() + 0.5 - chestX,
                                pos.func_177956_o() + 0.5 - chestY,
                                pos.func_177952_p() + 0.5 - chestZ);
                        // Skips a block whose center is within 0.1 of the chest point, where the
                        // direction to it is too short to normalize meaningfully.
                        if (toBlock.func_189985_c() < 0.01) continue;
                        // Keeps blocks whose centers lie within about 39 degrees of the look
                        // direction (cosine 0.78), slightly narrower than the entity cone.
                        if (look.func_72430_b(toBlock.func_72432_b()) < 0.78) continue;
                        BlockState state = player.field_70170_p.func_180495_p(pos);
                        // Air and blocks with negative hardness, which the game uses for
                        // unbreakable blocks, are never broken.
                        if (state.func_196958_f() || state.func_185887_b(player.field_70170_p, pos) < 0) continue;
                        float chance = targetingPoweredSupe ? 0.12f : 0.82f;
                        // Each candidate breaks with probability 0.82, or 0.12 when a powered
                        // player was hit, so the hole is ragged; false is passed to func_175655_b.
                        if (player.field_70170_p.field_73012_v.nextFloat() < chance) {
                            player.field_70170_p.func_175655_b(pos, false);
                            if (++broken > maxBlocks) return;
                        }
                    }
                }
            }
            if (broken > maxBlocks) return;
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase and on the server side only.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.player;
        UUID uuid = player.func_110124_au();
        
        // Remove suppression when it's over
        Integer until = powerSuppressedUntil.get(uuid);
        // The entry is removed one tick after isPowerSuppressed already reads false, which keeps
        // the map from growing for players who stay online.
        if (until != null && player.field_70170_p.func_82737_E() > until) {
            powerSuppressedUntil.remove(uuid);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getEntity();
        // Cancelling the hurt event leaves the player unharmed by any source while the mode is on.
        if (isSoldierBoyActive(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getEntity();
        // Fall damage is cancelled the same way.
        if (isSoldierBoyActive(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        // Only server-side attacks by players in the mode are changed.
        if (!isSoldierBoyActive(event.getPlayer())) return;
        
        Entity target = event.getTarget();
        if (!(target instanceof LivingEntity)) return;
        
        // Players are left to the normal attack
        if (target instanceof PlayerEntity) {
            return;
        }
        
        // Hits every other entity for instant death
        event.setCanceled(true);
        LivingEntity living = (LivingEntity) target;
        // The normal attack was cancelled above, so the target takes only this one Float.MAX_VALUE
        // hit, attributed to the player.
        living.func_70097_a(DamageSource.func_76365_a(event.getPlayer()), Float.MAX_VALUE);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        // Tells the client the current mode on join; because logout clears the set, this is false
        // after a reconnect.
        NetworkHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SoldierBoySyncPacket(isSoldierBoyActive(player))
        );
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID uuid = event.getPlayer().func_110124_au();
        // Both the mode and the suppression are dropped, so a reconnecting player returns with the
        // mode off and no suppression.
        soldierBoyActivePlayers.remove(uuid);
        powerSuppressedUntil.remove(uuid);
    }

    public static void forceSuppressPlayer(ServerPlayerEntity player, int ticks) {
        // Overwrites any earlier deadline, even a later one: at world time 10000 with 2400 ticks
        // the deadline becomes 12400.
        powerSuppressedUntil.put(player.func_110124_au(), (int) player.field_70170_p.func_82737_E() + ticks);
    }
}
