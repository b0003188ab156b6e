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
