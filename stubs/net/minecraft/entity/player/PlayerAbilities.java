// Stand-in for Minecraft's player abilities.
package net.minecraft.entity.player;

public class PlayerAbilities {

    public boolean field_75101_c;
    public boolean field_75100_b;
    private float flySpeed = 0.05F;
    private float walkSpeed = 0.1F;

    public void func_195931_a(float speed) {
        this.flySpeed = speed;
    }

    public float func_75093_a() {
        return flySpeed;
    }

    public void func_82877_b(float speed) {
        this.walkSpeed = speed;
    }

    public float func_75094_b() {
        return walkSpeed;
    }
}
