// Stand-in for Minecraft's sound event.
package net.minecraft.util;

public class SoundEvent {

    private final String name;

    public SoundEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
