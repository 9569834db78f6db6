// Stand-in for Minecraft's sounds, by name.
package net.minecraft.sounds;

public class SoundEvents {
    public static final String f_144131_ = "tilt_down", f_11911_ = "drink";
}
