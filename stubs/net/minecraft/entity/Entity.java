// Stand-in for Minecraft's entity: position, box, motion with collisions, gravity and landing, fire, glowing.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class Entity {

    private static int nextId;

    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final String kind;
    private final float width;
    private final float height;

    public World field_70170_p;
    public boolean field_70128_L;
    public int field_70173_aa;
    public float field_70177_z;
    public float field_70125_A;
    public boolean field_70133_I;
    public float field_70143_R;

    private double x;
    private double y;
    private double z;
    private Vector3d motion = Vector3d.field_186680_a;
    private boolean onGround;
    private boolean noGravity;
    private boolean sprinting;
    private boolean glowing;
    private int fireTicks;

    public Entity(World world, String kind, float width, float height) {
        this.field_70170_p = world;
        this.kind = kind;
        this.width = width;
        this.height = height;
    }

    public String getKind() {
        return kind;
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public int func_145782_y() {
        return id;
    }

    public Vector3d func_213303_ch() {
        return new Vector3d(x, y, z);
    }

    public double func_226277_ct_() {
        return x;
    }

    public double func_226278_cu_() {
        return y;
    }

    public double func_226281_cx_() {
        return z;
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos(x, y, z);
    }

    public void func_70107_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void func_70634_a(double x, double y, double z) {
        func_70107_b(x, y, z);
    }

    public void func_213317_d(Vector3d motion) {
        this.motion = motion;
    }

    public Vector3d func_213322_ci() {
        return motion;
    }

    public AxisAlignedBB func_174813_aQ() {
        return new AxisAlignedBB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public float func_70047_e() {
        return height * 0.85F;
    }

    /**
     * partialTicks is ignored here: the eyes sit at the current position, where Minecraft blends
     * it with the previous tick's position.
     */
    public Vector3d func_174824_e(float partialTicks) {
        return new Vector3d(x, y + func_70047_e(), z);
    }

    public Vector3d func_70040_Z() {
        return Vector3d.func_189986_a(field_70125_A, field_70177_z);
    }

    public boolean func_233570_aj_() {
        return onGround;
    }

    public void func_189654_d(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean func_189652_ae() {
        return noGravity;
    }

    public boolean func_70051_ag() {
        return sprinting;
    }

    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void func_70015_d(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public boolean func_70027_ad() {
        return fireTicks > 0;
    }

    public void func_70066_B() {
        fireTicks = 0;
    }

    public void func_184195_f(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean func_225510_bt_() {
        return glowing;
    }

    public float func_70032_d(Entity other) {
        return (float) func_213303_ch().func_72438_d(other.func_213303_ch());
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /**
     * Passes no sound category and has no silent check, unlike Minecraft, which uses the entity's
     * own category and skips silent entities.
     */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        field_70170_p.func_184148_a(null, x, y, z, sound, null, volume, pitch);
    }

    protected boolean hasGravity() {
        return !noGravity;
    }

    // One tick of this entity: fire burns down, motion moves it against the blocks, then decays and gravity pulls
    public void tick() {
        field_70173_aa++;
        if (fireTicks > 0) fireTicks--;
        AxisAlignedBB box = func_174813_aQ();
        double dy = field_70170_p.clipMove(box, 1, motion.field_72448_b);
        box = box.func_72317_d(0, dy, 0);
        double dx = field_70170_p.clipMove(box, 0, motion.field_72450_a);
        box = box.func_72317_d(dx, 0, 0);
        double dz = field_70170_p.clipMove(box, 2, motion.field_72449_c);
        func_70107_b(x + dx, y + dy, z + dz);
        motion = new Vector3d(dx != motion.field_72450_a ? 0 : motion.field_72450_a,
                dy != motion.field_72448_b ? 0 : motion.field_72448_b,
                dz != motion.field_72449_c ? 0 : motion.field_72449_c);
        if (dy < 0) field_70143_R -= dy;
        onGround = motion.field_72448_b <= 0
                && !field_70170_p.func_226665_a__(this, func_174813_aQ().func_72317_d(0, -1.0E-3, 0));
        if (onGround && field_70143_R > 0) {
            onLanding(field_70143_R);
            field_70143_R = 0;
        }
        double friction = onGround ? 0.546 : 0.91;
        double my = hasGravity() ? (motion.field_72448_b - 0.08) * 0.98 : motion.field_72448_b * 0.6;
        motion = new Vector3d(motion.field_72450_a * friction, onGround && my < 0 ? 0 : my, motion.field_72449_c * friction);
    }

    protected void onLanding(float distance) {
    }
}
