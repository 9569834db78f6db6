// Stand-in for Minecraft's block-state properties, by name.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final String f_155996_ = "tilt";
}
