// Stand-in for Minecraft's active effect: type, ticks left and amplifier.
package net.minecraft.potion;

public class EffectInstance {

    private final Effect effect;
    private int duration;
    private final int amplifier;

    /**
     * The ambient, particle and icon flags are dropped in this stub; Minecraft keeps them.
     */
    public EffectInstance(Effect effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Effect func_188419_a() {
        return effect;
    }

    public int func_76458_c() {
        return amplifier;
    }

    // Counts one tick down; false once the effect has run out
    public boolean tick() {
        return --duration > 0;
    }

    @Override
    public String toString() {
        return effect + " " + amplifier + " (" + duration + " ticks)";
    }
}
