// Stand-in for Minecraft's player: abilities, food, and the last chat and action-bar messages received.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {

    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    private final FoodStats foodStats = new FoodStats();
    public ITextComponent lastChat;
    public ITextComponent lastActionBar;

    public PlayerEntity(World world) {
        super(world, "player", 0.6F, 1.8F, 20.0F);
    }

    public FoodStats func_71024_bL() {
        return foodStats;
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    @Override
    protected boolean hasGravity() {
        return super.hasGravity() && !field_71075_bZ.field_75100_b;
    }

    // Walking from the movement input, turned by the yaw, before the tick moves the player
    @Override
    public void tick() {
        PlayerAbilities abilities = field_71075_bZ;
        float speed = abilities.field_75100_b ? abilities.func_75093_a() : func_233570_aj_() ? abilities.func_75094_b() : 0.02F;
        if (func_70051_ag()) speed *= 1.3F;
        double yaw = Math.toRadians(field_70177_z);
        double x = field_70702_br * Math.cos(yaw) - field_191988_bg * Math.sin(yaw);
        double z = field_191988_bg * Math.cos(yaw) + field_70702_br * Math.sin(yaw);
        func_213317_d(func_213322_ci().func_72441_c(x * speed, 0, z * speed));
        super.tick();
    }

    public void func_145747_a(ITextComponent message, UUID sender) {
        lastChat = message;
    }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
        if (actionBar) {
            lastActionBar = message;
        } else {
            lastChat = message;
        }
    }

    // The abilities are shared with the client here, so there is nothing to send
    public void func_71016_p() {
    }
}
