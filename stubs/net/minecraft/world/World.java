// Stand-in for Minecraft's world (shared by the client and the integrated server): blocks, entities, ray traces,
// collisions, a tick, and the sounds and particles played, counted for the game to show.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class World {

    public final Random field_73012_v = new Random();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public int particles;
    private long gameTime;

    public BlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    public boolean func_175656_a(BlockPos pos, BlockState state) {
        if (state.func_196958_f()) {
            return blocks.remove(pos) != null;
        }
        return blocks.put(pos, state) != state;
    }

    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_196958_f();
    }

    // With dropBlock, the block's drop lies as an item at the block's centre
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        Item drop = func_180495_p(pos).func_177230_c().getDrop();
        if (!func_175656_a(pos, Blocks.field_150350_a.func_176223_P())) return false;
        if (dropBlock && drop != null) {
            // Minecraft scatters a drop with a random offset and plays break particles and sound;
            // this stub does neither.
            func_217376_c(new ItemEntity(this, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, new ItemStack(drop, 1)));
        }
        return true;
    }

    private boolean isSolid(BlockPos pos) {
        return !func_180495_p(pos).func_196952_d(this, pos).func_197766_b();
    }

    // Walks the blocks the segment crosses, in order, and gives the first solid one with the point where the ray enters it
    public BlockRayTraceResult func_217299_a(RayTraceContext context) {
        Vector3d start = context.getStartVec();
        Vector3d end = context.getEndVec();
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] tMax = new double[3];
        double[] tDelta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(s[a]);
            step[a] = d[a] > 0 ? 1 : d[a] < 0 ? -1 : 0;
            tDelta[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(d[a]);
            tMax[a] = step[a] == 0 ? Double.POSITIVE_INFINITY
                    : (step[a] > 0 ? cell[a] + 1 - s[a] : s[a] - cell[a]) * tDelta[a];
        }
        while (true) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (isSolid(pos)) {
                Optional<Vector3d> hit = new AxisAlignedBB(pos).func_216365_b(start, end);
                if (hit.isPresent()) {
                    return new BlockRayTraceResult(hit.get(), pos, false);
                }
            }
            int a = tMax[0] <= tMax[1] && tMax[0] <= tMax[2] ? 0 : tMax[1] <= tMax[2] ? 1 : 2;
            if (tMax[a] > 1.0) {
                return new BlockRayTraceResult(end, new BlockPos(end.field_72450_a, end.field_72448_b, end.field_72449_c), true);
            }
            cell[a] += step[a];
            tMax[a] += tDelta[a];
        }
    }

    private List<AxisAlignedBB> solidBoxes(AxisAlignedBB area) {
        List<AxisAlignedBB> boxes = new ArrayList<>();
        for (int x = (int) Math.floor(area.minX); x <= (int) Math.floor(area.maxX); x++) {
            for (int y = (int) Math.floor(area.minY); y <= (int) Math.floor(area.maxY); y++) {
                for (int z = (int) Math.floor(area.minZ); z <= (int) Math.floor(area.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (isSolid(pos)) boxes.add(new AxisAlignedBB(pos));
                }
            }
        }
        return boxes;
    }

    /**
     * Only blocks are checked here; Minecraft also counts the collision boxes of entities.
     */
    public boolean func_226665_a__(Entity entity, AxisAlignedBB box) {
        return solidBoxes(box).stream().noneMatch(box::intersects);
    }

    // How far the box can move along the axis (0 x, 1 y, 2 z) before a solid block stops it
    public double clipMove(AxisAlignedBB box, int axis, double distance) {
        if (distance == 0) return 0;
        double[] grow = new double[3];
        grow[axis] = distance;
        AxisAlignedBB swept = new AxisAlignedBB(
                Math.min(box.minX, box.minX + grow[0]), Math.min(box.minY, box.minY + grow[1]), Math.min(box.minZ, box.minZ + grow[2]),
                Math.max(box.maxX, box.maxX + grow[0]), Math.max(box.maxY, box.maxY + grow[1]), Math.max(box.maxZ, box.maxZ + grow[2]));
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        for (AxisAlignedBB block : solidBoxes(swept)) {
            double[] bMin = {block.minX, block.minY, block.minZ};
            double[] bMax = {block.maxX, block.maxY, block.maxZ};
            boolean overlaps = true;
            for (int a = 0; a < 3; a++) {
                if (a != axis && !(min[a] < bMax[a] && max[a] > bMin[a])) overlaps = false;
            }
            if (!overlaps) continue;
            if (distance > 0 && bMin[axis] >= max[axis]) {
                distance = Math.min(distance, bMin[axis] - max[axis]);
            } else if (distance < 0 && bMax[axis] <= min[axis]) {
                distance = Math.max(distance, bMax[axis] - min[axis]);
            }
        }
        return distance;
    }

    /**
     * Posts no EntityJoinWorldEvent and always returns true, unlike Forge, where a cancelled join
     * keeps the entity out.
     */
    public boolean func_217376_c(Entity entity) {
        entity.field_70170_p = this;
        entities.put(entity.func_145782_y(), entity);
        return true;
    }

    public Entity func_73045_a(int id) {
        return entities.get(id);
    }

    public Iterable<Entity> func_217416_b() {
        return new ArrayList<>(entities.values());
    }

    public List<PlayerEntity> func_217369_A() {
        List<PlayerEntity> players = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity instanceof PlayerEntity) players.add((PlayerEntity) entity);
        }
        return players;
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (!entity.field_70128_L && type.isInstance(entity) && entity.func_174813_aQ().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Position, player, category, volume and pitch are ignored here, while Minecraft plays the
     * sound to players nearby.
     */
    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category,
                              float volume, float pitch) {
        sounds.add(sound);
    }

    public void func_195594_a(BasicParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        particles++;
    }

    public long func_82737_E() {
        return gameTime;
    }

    // The server side of a tick: player ticks, living updates, then every entity moves; the removed leave
    public void tick() {
        gameTime++;
        // Both phases of each player's tick event fire before any entity ticks, unlike Forge,
        // where they come before and after that player's own tick.
        for (PlayerEntity player : func_217369_A()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        for (Entity entity : func_217416_b()) {
            if (entity instanceof LivingEntity && !entity.field_70128_L) {
                // A cancelled update still lets the entity tick below, unlike Forge, where
                // cancelling it skips that entity's tick.
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent((LivingEntity) entity));
            }
        }
        for (Entity entity : func_217416_b()) {
            if (!entity.field_70128_L) entity.tick();
        }
        entities.values().removeIf(entity -> entity.field_70128_L);
    }
}
