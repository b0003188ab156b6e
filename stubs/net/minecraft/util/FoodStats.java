// Stand-in for Minecraft's hunger bar.
package net.minecraft.util;

public class FoodStats {

    private int foodLevel = 20;
    private float saturation = 5.0F;

    public void func_75114_a(int level) {
        this.foodLevel = level;
    }

    public int func_75116_a() {
        return foodLevel;
    }

    public void func_75119_b(float saturation) {
        this.saturation = saturation;
    }

    public float func_75115_e() {
        return saturation;
    }
}
