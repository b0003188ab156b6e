// Stand-in for Minecraft's sound list: the ones the mod plays.
package net.minecraft.util;

public class SoundEvents {

    public static final SoundEvent field_187525_aO = new SoundEvent("field_187525_aO");
    public static final SoundEvent field_187606_E = new SoundEvent("field_187606_E");
    public static final SoundEvent field_206941_N = new SoundEvent("field_206941_N");
    public static final SoundEvent field_187631_bo = new SoundEvent("field_187631_bo");
    public static final SoundEvent field_203260_fx = new SoundEvent("field_203260_fx");
    public static final SoundEvent field_187539_bB = new SoundEvent("field_187539_bB");
    public static final SoundEvent field_187689_f = new SoundEvent("field_187689_f");
}
