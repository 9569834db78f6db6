// Stand-in for Minecraft's particle types, by name.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String f_123769_ = "splash", f_123804_ = "dripping_water";
}
