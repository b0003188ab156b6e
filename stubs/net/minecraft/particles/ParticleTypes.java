// Stand-in for Minecraft's particle list: the ones the mod shows.
package net.minecraft.particles;

public class ParticleTypes {

    public static final BasicParticleType field_197613_f = new BasicParticleType();
    public static final BasicParticleType field_197631_x = new BasicParticleType();
    public static final BasicParticleType field_197627_t = new BasicParticleType();
}
