/*
 * Keeps an in-memory set of player UUIDs in a speed mode, and moves those players by stepped
 * teleports. toggleATrainMode adds a player only if SoldierBoyEvents does not report suppression,
 * first switching off the two other modes and sending a false sync packet for each one it ends.
 * deactivateATrain and logout remove players from the set. handleMove turns yaw and forward/strafe
 * input into a flat unit vector. executeTeleportRun then walks along that vector in steps checked
 * by tryAdvance, hitting living entities in the swept area. Tick and fall handlers apply per-tick
 * settings to active players and cancel their falls.
 */
package com.lo.homelander.event;

import com.lo.homelander.config.HomelanderConfig;
import com.lo.homelander.network.HomelanderSyncPacket;
import com.lo.homelander.network.NetworkHandler;
import com.lo.homelander.network.SoldierBoySyncPacket;
import com.lo.homelander.util.PowerFoodUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "homelander", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ATrainEvents {
    /**
     * Membership in this set is the only record of the mode. Every handler reads it, and adding a
     * UUID that is already present changes nothing.
     */
    private static final Set<UUID> aTrainActivePlayers = new HashSet<>();

    public static boolean isATrainActive(PlayerEntity player) {
        return aTrainActivePlayers.contains(player.func_110124_au());
    }

    /**
     * Returns the new state, true only when the mode was just switched on. Suppression is checked
     * before the off branch, so a suppressed player who is already active cannot switch off here.
     */
    public static boolean toggleATrainMode(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        if (SoldierBoyEvents.isPowerSuppressed(player)) {
            player.func_145747_a(new StringTextComponent("Güçlerin Soldier Boy tarafından baskılandı!").func_240699_a_(TextFormatting.GOLD), player.func_110124_au());
            return false;
        }
        if (aTrainActivePlayers.contains(uuid)) {
            aTrainActivePlayers.remove(uuid);
            resetMovement(player);
            return false;
        }
        // A sync packet carrying false is sent to this player's client only when the deactivate
        // call returns true.
        if (HomelanderEvents.deactivateHomelander(player)) {
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new HomelanderSyncPacket(false));
        }
        if (SoldierBoyEvents.deactivateSoldierBoy(player)) {
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SoldierBoySyncPacket(false));
        }
        // Removes Effects.field_76424_c before activation, as the tick handler does on every tick
        // afterwards.
        player.func_195063_d(Effects.field_76424_c);
        aTrainActivePlayers.add(uuid);
        return true;
    }

    /**
     * Returns false and does nothing else if the player was not in the set, so logout can call it
     * without checking first.
     */
    public static boolean deactivateATrain(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        if (!aTrainActivePlayers.remove(uuid)) {
            return false;
        }
        resetMovement(player);
        return true;
    }

    /**
     * Ignores the call when the mode is off, or when the input yields the zero vector (its squared
     * length 0 falls under 0.0001). burst picks the burst distance and step size from
     * HomelanderConfig and also turns on the sound.
     */
    public static void handleMove(ServerPlayerEntity player, float yaw, float forward, float strafe, boolean burst) {
        if (!isATrainActive(player)) {
            return;
        }
        Vector3d direction = directionFromInput(yaw, forward, strafe);
        if (direction.func_189985_c() < 0.0001D) {
            return;
        }
        player.func_189654_d(false);
        executeTeleportRun(player, direction, burst ? HomelanderConfig.ATRAIN_BURST_VELOCITY : HomelanderConfig.ATRAIN_RUN_VELOCITY,
                burst ? HomelanderConfig.ATRAIN_BURST_STEP_SIZE : HomelanderConfig.ATRAIN_RUN_STEP_SIZE, burst);
    }

    /**
     * Undoes the per-tick overrides: the ability value set to ATRAIN_WALK_SPEED goes back to 0.1,
     * motion and field_70143_R are zeroed, and field_70133_I is set true.
     */
    private static void resetMovement(ServerPlayerEntity player) {
        player.func_195063_d(Effects.field_76424_c);
        player.field_71075_bZ.func_82877_b(0.1f);
        player.func_71016_p();
        player.func_189654_d(false);
        player.func_213317_d(Vector3d.field_186680_a);
        player.field_70143_R = 0.0f;
        player.field_70133_I = true;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases. Filtering to END applies the
        // overrides once per tick, and only to ServerPlayerEntity instances.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayerEntity)) {
            return;
        }
        ServerPlayerEntity player = (ServerPlayerEntity) event.player;
        if (!isATrainActive(player)) {
            return;
        }
        PowerFoodUtils.applyInfiniteSaturation(player);
        player.func_195063_d(Effects.field_76424_c);
        // Reapplied on every tick while the mode is active, so this value holds until
        // resetMovement puts back 0.1.
        player.field_71075_bZ.func_82877_b(HomelanderConfig.ATRAIN_WALK_SPEED);
        player.func_71016_p();
    }

    /**
     * Rotates the input by yaw in the horizontal plane. For example, yaw 0 with forward 1 gives
     * dirX 0 and dirZ 1, so (0,0,1); yaw 90 with forward 1 gives dirX -1 and dirZ about 0. Y is
     * always 0, so any climbing comes from tryAdvance.
     */
    public static Vector3d directionFromInput(float yaw, float forward, float strafe) {
        float yawRad = (float) Math.toRadians(yaw);
        double sin = Math.sin(yawRad);
        double cos = Math.cos(yawRad);
        double dirX = strafe * cos - forward * sin;
        double dirZ = forward * cos + strafe * sin;
        // Near-zero input returns the zero vector instead of normalizing, which would divide by
        // almost nothing.
        if (dirX * dirX + dirZ * dirZ < 0.0001D) {
            return Vector3d.field_186680_a;
        }
        return new Vector3d(dirX, 0.0D, dirZ).func_72432_b();
    }

    /**
     * The position builds up in current, and the player is teleported only once, after the loop.
     * moved adds the true 3D distance of each step, so climbing spends the budget. With
     * maxDistance 3 and stepSize 1, a step that rises one block counts about 1.41.
     */
    private static void executeTeleportRun(ServerPlayerEntity player, Vector3d direction, double maxDistance, double stepSize, boolean playSound) {
        Vector3d current = player.func_213303_ch();
        double moved = 0.0D;

        // Advance in small steps so obstacles and entities along the way are handled
        while (moved + 0.0001D < maxDistance) {
            // The 0.0001 margin in the loop test stops a further tiny step caused by
            // floating-point leftovers once moved nearly equals maxDistance.
            double remaining = maxDistance - moved;
            double step = Math.min(stepSize, remaining);
            Vector3d next = tryAdvance(player, current, direction, step);
            if (next == null) {
                break;
            }
            damageEntitiesInPath(player, current, next);
            moved += current.func_72438_d(next);
            current = next;
        }

        // If the total is under 0.05, including when the first step fails, the player is left
        // untouched.
        if (moved < 0.05D) {
            return;
        }

        player.func_70634_a(current.field_72450_a, current.field_72448_b, current.field_72449_c);
        player.func_213317_d(Vector3d.field_186680_a);
        player.field_70143_R = 0.0f;
        player.field_70133_I = true;

        // The sound plays only when field_70173_aa is a multiple of 3.
        if (playSound && player.field_70173_aa % 3 == 0) {
            player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), SoundEvents.field_203260_fx, SoundCategory.PLAYERS, 0.55F, 2.2F);
        }
    }

    /**
     * Returns the next standing position, or null to end the run.
     */
    private static Vector3d tryAdvance(ServerPlayerEntity player, Vector3d from, Vector3d direction, double step) {
        Vector3d candidate = from.func_178787_e(direction.func_186678_a(step));

        // Try the same height first, then up to three blocks higher
        for (int climb = 0; climb <= 3; climb++) {
            double targetY = resolveStandY(player, candidate.field_72450_a, candidate.field_72449_c, from.field_72448_b + climb);
            Vector3d target = new Vector3d(candidate.field_72450_a, targetY, candidate.field_72449_c);

            // Only the climb 0 attempt has a fallback: it shortens the step to just before the
            // nearest hit. For higher climbs a blocked ray is not acted on, and only canStandAt
            // decides.
            if (!isPathClear(player, from, target)) {
                if (climb == 0) {
                    double safeStep = computeSafeTravelDistance(player, from, direction, step);
                    // Below 0.08 the run stops. For example, a wall 0.5 ahead at all three heights
                    // gives 0.5 - 0.1 = 0.4, so the step goes ahead at 0.4.
                    if (safeStep < 0.08D) {
                        return null;
                    }
                    // candidate is overwritten here, so any later climb iterations also use the
                    // shortened step.
                    candidate = from.func_178787_e(direction.func_186678_a(safeStep));
                    targetY = resolveStandY(player, candidate.field_72450_a, candidate.field_72449_c, from.field_72448_b);
                    target = new Vector3d(candidate.field_72450_a, targetY, candidate.field_72449_c);
                }
            }

            if (canStandAt(player, target)) {
                return target;
            }
        }
        return null;
    }

    // Casts rays at feet, body and head height
    private static boolean isPathClear(ServerPlayerEntity player, Vector3d from, Vector3d to) {
        // Heights are offsets above the from and to points, at roughly feet, body and head level.
        double[] heights = {0.2D, 0.9D, 1.6D};
        for (double height : heights) {
            BlockRayTraceResult hit = player.field_70170_p.func_217299_a(new RayTraceContext(
                    from.func_72441_c(0.0D, height, 0.0D),
                    to.func_72441_c(0.0D, height, 0.0D),
                    RayTraceContext.BlockMode.COLLIDER,
                    RayTraceContext.FluidMode.NONE,
                    player));
            if (hit.func_216346_c() == RayTraceResult.Type.BLOCK) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the closest hit over the three rays, minus 0.1 clearance, and clamps the result at 0.
     * If no ray hits, maxDistance comes back unchanged.
     */
    private static double computeSafeTravelDistance(ServerPlayerEntity player, Vector3d start, Vector3d direction, double maxDistance) {
        double safeDistance = maxDistance;
        double[] heights = {0.2D, 0.9D, 1.6D};

        for (double height : heights) {
            Vector3d rayStart = start.func_72441_c(0.0D, height, 0.0D);
            BlockRayTraceResult hit = player.field_70170_p.func_217299_a(new RayTraceContext(
                    rayStart,
                    rayStart.func_178787_e(direction.func_186678_a(maxDistance)),
                    RayTraceContext.BlockMode.COLLIDER,
                    RayTraceContext.FluidMode.NONE,
                    player));

            if (hit.func_216346_c() == RayTraceResult.Type.BLOCK) {
                double dist = rayStart.func_72438_d(hit.func_216347_e()) - 0.1D;
                safeDistance = Math.min(safeDistance, dist);
            }
        }
        return Math.max(0.0D, safeDistance);
    }

    /**
     * Scans ground blocks from floor(referenceY) - 1 down five levels and returns the Y of the
     * feet block above the first match, always a whole number. For example, 64.3 checks ground
     * from 63 down to 59, and ground at 63 returns 64. If there is no match, referenceY is
     * returned and canStandAt decides.
     */
    private static double resolveStandY(ServerPlayerEntity player, double x, double z, double referenceY) {
        World world = player.field_70170_p;
        int baseY = (int) Math.floor(referenceY);

        for (int y = baseY - 1; y >= baseY - 5; y--) {
            BlockPos ground = new BlockPos(x, y, z);
            BlockPos feet = ground.func_177984_a();
            BlockPos head = feet.func_177984_a();
            if (hasSolidTop(world, ground) && isPassable(world, feet) && isPassable(world, head)) {
                return feet.func_177956_o();
            }
        }
        return referenceY;
    }

    private static boolean hasSolidTop(World world, BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        return !state.func_196958_f() && !state.func_196952_d(world, pos).func_197766_b();
    }

    private static boolean isPassable(World world, BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        // This is the exact negation of hasSolidTop, so each block counts as one or the other.
        return state.func_196958_f() || state.func_196952_d(world, pos).func_197766_b();
    }

    private static boolean canStandAt(ServerPlayerEntity player, Vector3d target) {
        // Shifts the player's current box by the offset from its position to target, so the test
        // uses the player's real size at the target.
        AxisAlignedBB box = player.func_174813_aQ().func_72317_d(
                target.field_72450_a - player.func_226277_ct_(),
                target.field_72448_b - player.func_226278_cu_(),
                target.field_72449_c - player.func_226281_cx_());
        return player.field_70170_p.func_226665_a__(player, box);
    }

    private static void damageEntitiesInPath(ServerPlayerEntity player, Vector3d start, Vector3d end) {
        // Spans the step's start and end, widened by 0.6 horizontally and 0.8 vertically on each
        // side.
        AxisAlignedBB pathBox = new AxisAlignedBB(start, end).func_72314_b(0.6D, 0.8D, 0.6D);
        List<Entity> entities = player.field_70170_p.func_175647_a(Entity.class, pathBox, e -> e != player && e instanceof LivingEntity);
        for (Entity entity : entities) {
            LivingEntity living = (LivingEntity) entity;
            if (living instanceof ServerPlayerEntity) {
                ServerPlayerEntity sp = (ServerPlayerEntity) living;
                // Players with any of the three modes active are skipped.
                if (HomelanderEvents.isHomelanderActive(sp) || isATrainActive(sp) || SoldierBoyEvents.isSoldierBoyActive(sp)) {
                    continue;
                }
            }
            // Deals Float.MAX_VALUE damage, with the moving player as its source.
            living.func_70097_a(DamageSource.func_76365_a(player), Float.MAX_VALUE);
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getEntity();
            if (isATrainActive(player)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            deactivateATrain((ServerPlayerEntity) event.getPlayer());
        }
        // This removal also runs for players that are not ServerPlayerEntity instances, and those
        // get no resetMovement.
        aTrainActivePlayers.remove(event.getPlayer().func_110124_au());
    }
}
