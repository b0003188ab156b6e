/*
 * Runs a per-player power mode on the server, keyed by player UUID in static sets and maps.
 * toggleHomelanderMode and deactivateHomelander add or remove the UUID. While it is present, the
 * flight, sky-launch, ground-slam and dash methods set per-UUID state: the flight set, launch tick
 * counters, dive speeds, landing-sound flags and dash cooldowns. onPlayerTick reads that state at
 * the end of each player tick. For active players, the event handlers cancel hurt and fall events
 * and turn melee hits on non-player living targets into a lethal hit. All state lives only in
 * memory, so a server restart or a logout leaves every player inactive.
 */
package com.lo.homelander.event;

import com.lo.homelander.config.HomelanderConfig;
import com.lo.homelander.network.ATrainSyncPacket;
import com.lo.homelander.network.HomelanderSyncPacket;
import com.lo.homelander.network.NetworkHandler;
import com.lo.homelander.network.SoldierBoySyncPacket;
import com.lo.homelander.util.PowerFoodUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "homelander", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HomelanderEvents {

    /**
     * Gate for every power method and for the tick, hurt, fall and attack handlers; the other
     * collections only matter while a UUID is in here.
     */
    private static final Set<UUID> homelanderActivePlayers = new HashSet<>();
    /**
     * UUIDs this class gave flight to; disableAllPowers resets the ability fields only for UUIDs
     * found here.
     */
    private static final Set<UUID> flyingPlayers = new HashSet<>();
    private static final Set<UUID> divingPlayers = new HashSet<>();
    /**
     * Remaining cooldown ticks, lowered by one per end-phase tick while the mode is active; a
     * missing key counts as 0.
     */
    private static final Map<UUID, Integer> dashCooldowns = new HashMap<>();
    /**
     * Ticks left in which handleLaunchBoost re-applies upward velocity; the entry is removed when
     * the count reaches zero.
     */
    private static final Map<UUID, Integer> launchBoostTicks = new HashMap<>();
    /**
     * Presence arms a landing sound; the value becomes true once the player has been seen
     * airborne, and the sound needs it to be true.
     */
    private static final Map<UUID, Boolean> landingSoundPending = new HashMap<>();
    /**
     * Downward speed per diving player, chosen by groundSlam from the clear height below.
     */
    private static final Map<UUID, Double> diveVelocities = new HashMap<>();

    public static boolean isHomelanderActive(PlayerEntity player) {
        return homelanderActivePlayers.contains(player.func_110124_au());
    }

    /**
     * Returns the new active state, but also returns false when power is suppressed, so false
     * alone does not mean "was turned off". The suppression check runs first, so a suppressed
     * active player cannot switch off through this method either.
     */
    public static boolean toggleHomelanderMode(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        if (SoldierBoyEvents.isPowerSuppressed(player)) {
            player.func_145747_a(new StringTextComponent("Güçlerin Soldier Boy tarafından baskılandı!").func_240699_a_(TextFormatting.GOLD), player.func_110124_au());
            return false;
        }
        if (homelanderActivePlayers.contains(uuid)) {
            homelanderActivePlayers.remove(uuid);
            disableAllPowers(player);
            return false;
        } else {
            // Only one power set can be active at a time
            if (ATrainEvents.deactivateATrain(player)) {
                // A sync packet goes out only when the deactivate call reports that the other mode
                // had been active.
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new ATrainSyncPacket(false));
            }
            if (SoldierBoyEvents.deactivateSoldierBoy(player)) {
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SoldierBoySyncPacket(false));
            }
            homelanderActivePlayers.add(uuid);
            return true;
        }
    }

    /**
     * Set.remove's return value doubles as the "was active" check, so inactive players are left
     * untouched and get false.
     */
    public static boolean deactivateHomelander(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        if (!homelanderActivePlayers.remove(uuid)) {
            return false;
        }
        disableAllPowers(player);
        return true;
    }

    /**
     * Reverts flight to the 0.05F speed only when this class granted it, then clears every other
     * per-UUID entry; call it whenever a UUID leaves the active set so no stale dive, boost or
     * cooldown survives.
     */
    private static void disableAllPowers(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        if (flyingPlayers.contains(uuid)) {
            flyingPlayers.remove(uuid);
            player.field_71075_bZ.field_75101_c = false;
            player.field_71075_bZ.field_75100_b = false;
            player.field_71075_bZ.func_195931_a(0.05F);
            player.func_71016_p();
        }
        // Removing an absent key is a no-op, so these run unconditionally.
        divingPlayers.remove(uuid);
        diveVelocities.remove(uuid);
        launchBoostTicks.remove(uuid);
        landingSoundPending.remove(uuid);
        dashCooldowns.remove(uuid);
    }

    /**
     * Ignored while the mode is off. Turning flight off here leaves any dive, launch boost or
     * pending landing sound in place.
     */
    public static void toggleFlight(ServerPlayerEntity player) {
        if (!isHomelanderActive(player)) {
            return;
        }
        UUID uuid = player.func_110124_au();
        if (flyingPlayers.contains(uuid)) {
            flyingPlayers.remove(uuid);
            player.field_71075_bZ.field_75101_c = false;
            player.field_71075_bZ.field_75100_b = false;
            player.field_71075_bZ.func_195931_a(0.05F);
            player.func_71016_p();
        } else {
            enableFlight(player);
        }
    }

    /**
     * Sets both ability flags and HOVER_SPEED; skyLaunch and groundSlam reuse it, and adding a
     * UUID that is already present is harmless.
     */
    private static void enableFlight(ServerPlayerEntity player) {
        flyingPlayers.add(player.func_110124_au());
        player.field_71075_bZ.field_75101_c = true;
        player.field_71075_bZ.field_75100_b = true;
        player.field_71075_bZ.func_195931_a(HomelanderConfig.HOVER_SPEED);
        player.func_71016_p();
    }

    public static boolean isFlying(PlayerEntity player) {
        return flyingPlayers.contains(player.func_110124_au());
    }

    /**
     * Works only from the ground or just above it. Besides the immediate push, LAUNCH_BOOST_TICKS
     * more pushes follow on later ticks. The landing flag starts false, so no sound plays until
     * the player has actually left the ground.
     */
    public static void skyLaunch(ServerPlayerEntity player) {
        if (!isHomelanderActive(player)) {
            return;
        }
        if (!isOnOrNearGround(player)) {
            return;
        }
        enableFlight(player);
        UUID uuid = player.func_110124_au();
        launchBoostTicks.put(uuid, HomelanderConfig.LAUNCH_BOOST_TICKS);
        landingSoundPending.put(uuid, false);
        player.func_213317_d(new Vector3d(0, HomelanderConfig.LAUNCH_VELOCITY, 0));
        player.field_70143_R = 0;
        player.field_70133_I = true;
        playTakeoffSound(player);
    }

    /**
     * Needs at least MIN_HEIGHT_FOR_DIVE clear positions below. Any launch boost is cancelled so
     * the two velocities don't fight.
     */
    public static void groundSlam(ServerPlayerEntity player) {
        if (!isHomelanderActive(player)) {
            return;
        }
        if (!isHighAboveGround(player)) {
            return;
        }
        if (!isFlying(player)) {
            enableFlight(player);
        }
        UUID uuid = player.func_110124_au();
        int airBelow = countAirBelow(player);
        // Dive speed scales with the height of the fall, clamped to a sane range
        double diveSpeed = airBelow / 11.0;
        // Examples: 55 clear positions give 5.0; 22 give 2.0, raised to 3.0; 256 give about 23.3,
        // capped at 14.0.
        diveSpeed = Math.max(3.0, Math.min(diveSpeed, 14.0));
        launchBoostTicks.remove(uuid);
        divingPlayers.add(uuid);
        diveVelocities.put(uuid, diveSpeed);
        // Flag already true, so the sound fires on the first grounded tick after the dive.
        landingSoundPending.put(uuid, true);
        player.func_213317_d(new Vector3d(0, -diveSpeed, 0));
        player.field_70143_R = 0;
        player.field_70133_I = true;
    }

    /**
     * Ground-only and gated by cooldown. It teleports up to DASH_DISTANCE along the flattened look
     * direction, then leaves a 2.5 velocity along that same direction.
     */
    public static void dash(ServerPlayerEntity player) {
        if (!isHomelanderActive(player)) {
            return;
        }
        if (!isOnOrNearGround(player)) {
            return;
        }
        UUID uuid = player.func_110124_au();
        int cooldown = dashCooldowns.getOrDefault(uuid, 0);
        if (cooldown > 0) {
            return;
        }
        Vector3d look = player.func_70040_Z();
        // The y component is dropped. When the flattened vector is almost zero (looking nearly
        // straight up or down), a vector built from field_70177_z is used instead so normalising
        // doesn't fail.
        Vector3d horizontal = new Vector3d(look.field_72450_a, 0, look.field_72449_c);
        if (horizontal.func_189985_c() < 1.0E-4) {
            horizontal = Vector3d.func_189986_a(0, player.field_70177_z);
        }
        // Normalised so DASH_DISTANCE and the 0.6 and 2.5 multipliers act as world distances.
        horizontal = horizontal.func_72432_b();

        // Stop just short of the first block in the dash path
        Vector3d start = player.func_213303_ch().func_72441_c(0, 0.5, 0);
        Vector3d end = start.func_178787_e(horizontal.func_186678_a(HomelanderConfig.DASH_DISTANCE));
        // Fluids are ignored, so only block colliders stop the dash.
        BlockRayTraceResult blockHit = player.field_70170_p.func_217299_a(new RayTraceContext(start, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, player));
        Vector3d target;
        if (blockHit.func_216346_c() == RayTraceResult.Type.BLOCK) {
            // The hit point is pulled back 0.6 along the path; a hit 4 blocks ahead puts the
            // target 3.4 ahead.
            target = blockHit.func_216347_e().func_178788_d(horizontal.func_186678_a(0.6));
        } else {
            target = end;
        }

        player.func_70634_a(target.field_72450_a, target.field_72448_b, target.field_72449_c);
        player.func_213317_d(horizontal.func_186678_a(2.5));
        player.field_70143_R = 0;
        player.field_70133_I = true;
        // The cooldown starts only after a dash that went through; each early return leaves it as
        // it was.
        dashCooldowns.put(uuid, HomelanderConfig.DASH_COOLDOWN_TICKS);
    }

    /**
     * Non-animals are ignored; animals are marked by entity id so LaserKillHandler can swap their
     * drops.
     */
    public static void tagLaserAnimalKill(LivingEntity living) {
        if (living instanceof AnimalEntity) {
            LaserKillHandler.markForCookedDrop((AnimalEntity) living);
        }
    }

    /**
     * True when func_233570_aj_ holds; otherwise the single block position one step below decides.
     */
    private static boolean isOnOrNearGround(ServerPlayerEntity player) {
        if (player.func_233570_aj_()) {
            return true;
        }
        BlockPos below = player.func_233580_cy_().func_177977_b();
        return !player.field_70170_p.func_175623_d(below);
    }

    /**
     * Counts consecutive positions downward, starting one below, while func_175623_d holds. It
     * stops at the first failure or after 256, so the result is between 0 and 256.
     */
    private static int countAirBelow(ServerPlayerEntity player) {
        BlockPos pos = player.func_233580_cy_();
        int airBelow = 0;
        for (int i = 1; i <= 256; i++) {
            BlockPos check = pos.func_177979_c(i);
            if (!player.field_70170_p.func_175623_d(check)) {
                break;
            }
            airBelow++;
        }
        return airBelow;
    }

    private static boolean isHighAboveGround(ServerPlayerEntity player) {
        return countAirBelow(player) >= HomelanderConfig.MIN_HEIGHT_FOR_DIVE;
    }

    // Plays the landing sound once the player touches ground after having been airborne
    private static void handleLandingSound(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        if (!landingSoundPending.containsKey(uuid)) {
            return;
        }
        // Any tick off the ground sets the flag to true. A grounded tick with the flag true plays
        // the sound once and drops the entry, so each launch or slam yields at most one landing
        // sound.
        boolean wasAirborne = landingSoundPending.get(uuid);
        if (!player.func_233570_aj_()) {
            landingSoundPending.put(uuid, true);
            return;
        }
        if (wasAirborne) {
            playLandingSound(player);
            landingSoundPending.remove(uuid);
        }
    }

    /**
     * Example: with a count of 5, the push is re-applied on five ticks (5 down to 1), and then the
     * entry is removed.
     */
    private static void handleLaunchBoost(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        Integer ticks = launchBoostTicks.get(uuid);
        if (ticks == null || ticks <= 0) {
            return;
        }
        player.func_213317_d(new Vector3d(0, HomelanderConfig.LAUNCH_VELOCITY, 0));
        player.field_70143_R = 0;
        player.field_70133_I = true;
        launchBoostTicks.put(uuid, ticks - 1);
        if (ticks - 1 <= 0) {
            launchBoostTicks.remove(uuid);
        }
    }

    /**
     * Re-applies the stored downward speed every tick until the player is grounded. DIVE_VELOCITY
     * is used only when no speed is stored.
     */
    private static void handleDiveMovement(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        if (!divingPlayers.contains(uuid)) {
            return;
        }
        if (player.func_233570_aj_()) {
            divingPlayers.remove(uuid);
            diveVelocities.remove(uuid);
            return;
        }
        double diveSpeed = diveVelocities.getOrDefault(uuid, HomelanderConfig.DIVE_VELOCITY);
        player.func_213317_d(new Vector3d(0, -diveSpeed, 0));
        player.field_70143_R = 0;
        player.field_70133_I = true;
    }

    private static void playTakeoffSound(ServerPlayerEntity player) {
        player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                SoundEvents.field_187631_bo, SoundCategory.PLAYERS, 0.9F, 0.8F);
        player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                SoundEvents.field_203260_fx, SoundCategory.PLAYERS, 0.5F, 0.6F);
    }

    private static void playLandingSound(ServerPlayerEntity player) {
        player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                SoundEvents.field_187539_bB, SoundCategory.PLAYERS, 0.35F, 1.6F);
        player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                SoundEvents.field_187689_f, SoundCategory.PLAYERS, 0.25F, 1.4F);
    }

    /**
     * Runs for the END phase, server-side players and active players only. The cooldown drops
     * before the boost, dive and landing steps, so a dash can come back on the same tick its
     * cooldown reaches zero.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayerEntity)) {
            return;
        }
        ServerPlayerEntity player = (ServerPlayerEntity) event.player;
        if (!isHomelanderActive(player)) {
            return;
        }

        UUID uuid = player.func_110124_au();

        int dashCd = dashCooldowns.getOrDefault(uuid, 0);
        if (dashCd > 0) {
            dashCooldowns.put(uuid, dashCd - 1);
        }

        PowerFoodUtils.applyInfiniteSaturation(player);
        handleLaunchBoost(player);
        handleDiveMovement(player);
        handleLandingSound(player);

        // Re-applied every tick with a 400-tick duration, so it never runs out while the mode is
        // on; the three false flags hide its ambient, particle and icon display.
        player.func_195064_c(new EffectInstance(Effects.field_76439_r, 400, 0, false, false, false));

        if (player.func_70027_ad()) {
            player.func_70066_B();
        }

        if (!isFlying(player)) {
            return;
        }

        // Sprinting while flying propels the player along the look direction
        if (player.func_70051_ag() && launchBoostTicks.getOrDefault(uuid, 0) <= 0 && !divingPlayers.contains(uuid)) {
            Vector3d lookVec = player.func_70040_Z();
            Vector3d boost = lookVec.func_186678_a(HomelanderConfig.SUPERSONIC_VELOCITY);
            player.func_213317_d(boost);
            player.field_70143_R = 0;
            player.field_71075_bZ.func_195931_a(HomelanderConfig.SPRINT_FLY_SPEED);
            player.func_71016_p();
        } else if (launchBoostTicks.getOrDefault(uuid, 0) <= 0 && !divingPlayers.contains(uuid)) {
            float targetSpeed = HomelanderConfig.HOVER_SPEED;
            if (player.field_71075_bZ.func_75093_a() != targetSpeed) {
                player.field_71075_bZ.func_195931_a(targetSpeed);
                player.func_71016_p();
            }
        }
    }

    /**
     * Cancels every hurt event for an active player, whatever the damage source.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getEntity();
            if (isHomelanderActive(player)) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Fall events are cancelled as well, so landings from launches, slams and flight cost nothing.
     */
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getEntity();
            if (isHomelanderActive(player)) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Only non-player living targets are affected. The normal attack is cancelled and replaced
     * with Float.MAX_VALUE damage credited to the player; players and non-living targets are hit
     * the normal way.
     */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) {
            return;
        }
        if (!isHomelanderActive(event.getPlayer())) {
            return;
        }
        Entity target = event.getTarget();
        if (!(target instanceof LivingEntity)) {
            return;
        }
        if (target instanceof PlayerEntity) {
            return;
        }
        event.setCanceled(true);
        ((LivingEntity) target).func_70097_a(DamageSource.func_76365_a(event.getPlayer()), Float.MAX_VALUE);
    }

    /**
     * Sends the current state of all three modes to the client; after a restart all three are
     * false because nothing is persisted.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) {
            return;
        }
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new HomelanderSyncPacket(isHomelanderActive(player)));
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new ATrainSyncPacket(ATrainEvents.isATrainActive(player)));
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new SoldierBoySyncPacket(SoldierBoyEvents.isSoldierBoyActive(player)));
    }

    /**
     * The UUID is read first because it is needed after the instanceof check; the player
     * reconnects with the mode off.
     */
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID uuid = event.getPlayer().func_110124_au();
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            disableAllPowers((ServerPlayerEntity) event.getPlayer());
        }
        homelanderActivePlayers.remove(uuid);
    }
}
