// Stand-in for Minecraft's potion effect type.
package net.minecraft.potion;

public class Effect {

    private final String name;

    public Effect(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
