// Stand-in for Minecraft's blocks, by name.
package net.minecraft.world.level.block;

public class Blocks {
    public static final String f_50016_ = "air", f_152545_ = "big_dripleaf";
}
