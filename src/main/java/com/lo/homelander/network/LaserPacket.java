package com.lo.homelander.network;

import com.lo.homelander.config.HomelanderConfig;
import com.lo.homelander.event.HomelanderEvents;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Dual-eye ocular laser beam with optional block-breaking.
 * Fires a beam from each eye (0.07 blocks to either side of look line) and damages all entities in each beam.
 * When breakBlocks is true, also breaks a 3x3x3 area at the first solid block hit.
 */
public class LaserPacket {

    /**
     * This offset applies to each side of the eye line, so the two beams start 0.14 blocks apart.
     */
    private static final double EYE_SPACING = 0.07;  // blocks to each side of look line

    private final boolean breakBlocks;

    public LaserPacket(boolean breakBlocks) {
        this.breakBlocks = breakBlocks;
    }

    public LaserPacket() {
        this(false);
    }

    public static void encode(LaserPacket msg, PacketBuffer buf) {
        buf.writeBoolean(msg.breakBlocks);
    }

    public static LaserPacket decode(PacketBuffer buf) {
        return new LaserPacket(buf.readBoolean());
    }

    public static void handle(LaserPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player == null) return;
            // The mode is checked on the server, so a request from a player who is not in
            // Homelander mode does nothing.
            if (!HomelanderEvents.isHomelanderActive(player)) return;

            World world = player.field_70170_p;
            Vector3d eyePos = player.func_174824_e(1.0F);
            Vector3d lookVec = player.func_70040_Z().func_72432_b();

            // Compute a perpendicular vector (right side of the look direction)
            Vector3d right = lookVec.func_72431_c(new Vector3d(0, 1, 0));
            // The cross product with the up axis has near-zero length when the look is vertical
            // and gives no usable side direction; 1e-6 is the cutoff.
            if (right.func_189985_c() < 0.000001) {
                // Looking straight up/down, use an arbitrary perpendicular
                right = new Vector3d(1, 0, 0);
            } else {
                right = right.func_72432_b();
            }

            int range = HomelanderConfig.LASER_RANGE;

            // Fire beam from left eye
            Vector3d leftEye = eyePos.func_178788_d(right.func_186678_a(EYE_SPACING));
            // Each beam does its own raycast and entity search, so an entity crossed by both beams
            // is processed twice.
            fireLaserBeam(player, world, leftEye, lookVec, range);

            // Fire beam from right eye
            Vector3d rightEye = eyePos.func_178787_e(right.func_186678_a(EYE_SPACING));
            fireLaserBeam(player, world, rightEye, lookVec, range);

            // Block breaking from a raycast along center look line
            if (msg.breakBlocks) {
                // Block breaking traces the center line, not either eye, so its hit block can
                // differ from where the beams stop.
                Vector3d endPos = eyePos.func_178787_e(lookVec.func_186678_a(range));
                BlockRayTraceResult blockHit = world.func_217299_a(new RayTraceContext(
                        eyePos, endPos,
                        RayTraceContext.BlockMode.COLLIDER,
                        RayTraceContext.FluidMode.NONE,
                        player
                ));

                if (blockHit.func_216346_c() == RayTraceResult.Type.BLOCK) {
                    BlockPos hitPos = blockHit.func_216350_a();
                    // The cube side is 2r+1. Radius 1 gives 3x3x3 = 27 positions, radius 0 gives
                    // only the hit block, and a negative radius breaks nothing.
                    int radius = HomelanderConfig.LASER_BREAK_RADIUS;
                    for (int dx = -radius; dx <= radius; dx++) {
                        for (int dy = -radius; dy <= radius; dy++) {
                            for (int dz = -radius; dz <= radius; dz++) {
                                BlockPos breakPos = hitPos.func_177982_a(dx, dy, dz);
                                BlockState state = world.func_180495_p(breakPos);
                                // Air and the one excluded block type stay in place; every other
                                // block in the cube is destroyed, with no hardness check.
                                if (!world.func_175623_d(breakPos) && state.func_177230_c() != Blocks.field_150357_h) {
                                    world.func_175655_b(breakPos, true);
                                }
                            }
                        }
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Fires a single laser beam from a starting point and damages all entities in the path.
     */
    private static void fireLaserBeam(ServerPlayerEntity player, World world, Vector3d beamStart, Vector3d lookVec, int range) {
        // Raycast for block stopping distance
        Vector3d endPos = beamStart.func_178787_e(lookVec.func_186678_a(range));
        BlockRayTraceResult blockHit = world.func_217299_a(new RayTraceContext(
                beamStart, endPos,
                RayTraceContext.BlockMode.COLLIDER,
                RayTraceContext.FluidMode.NONE,
                player
        ));

        // The damage range ends at the first collider block hit, or at full range when nothing is
        // hit.
        Vector3d maxEnd = endPos;
        if (blockHit.func_216346_c() == RayTraceResult.Type.BLOCK) {
            maxEnd = blockHit.func_216347_e();
        }

        // Search the box around the beam, then test each entity against the beam line
        AxisAlignedBB searchArea = new AxisAlignedBB(beamStart, maxEnd)
                .func_186662_g(0.6);
        // The 0.6 margin catches entities whose boxes reach the beam but lie outside the thin
        // start-to-end box; the exact line test follows.
        List<Entity> entities = world.func_175647_a(
                Entity.class, searchArea,
                e -> e != player && e instanceof LivingEntity
        );

        for (Entity entity : entities) {
            LivingEntity living = (LivingEntity) entity;
            // Growing each box by 0.15 widens the beam slightly, so near misses still count as
            // hits.
            AxisAlignedBB entityBB = living.func_174813_aQ().func_186662_g(0.15);

            // Check if the beam line passes through this entity
            Optional<Vector3d> hit = entityBB.func_216365_b(beamStart, maxEnd);
            if (hit.isPresent()) {
                // Make sure block doesn't intercept before entity
                Vector3d entityHit = hit.get();
                // This raycast stops at the entity's own hit point, so only a collider between the
                // eye and the entity cancels the hit.
                BlockRayTraceResult blockBetween = world.func_217299_a(new RayTraceContext(
                        beamStart, entityHit,
                        RayTraceContext.BlockMode.COLLIDER,
                        RayTraceContext.FluidMode.NONE,
                        player
                ));
                if (blockBetween.func_216346_c() != RayTraceResult.Type.BLOCK) {
                    // Players take a fixed 10 damage; other living entities take the configured
                    // amount.
                    if (living instanceof PlayerEntity) {
                        living.func_70097_a(DamageSource.func_76365_a(player), 10.0F);
                    } else {
                        // The tag is set before damage so it is already in place if this hit kills
                        // the entity.
                        HomelanderEvents.tagLaserAnimalKill(living);
                        living.func_70097_a(DamageSource.func_76365_a(player), HomelanderConfig.LASER_MOB_DAMAGE);
                    }
                    // Fire is set whenever the beam reaches the entity, whether or not the damage
                    // call took effect.
                    living.func_70015_d(HomelanderConfig.LASER_FIRE_SECONDS);
                }
            }
        }
    }
}
