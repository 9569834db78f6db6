// Stand-in for Minecraft's big dripleaf tilt.
package net.minecraft.world.level.block.state.properties;

public enum Tilt { NONE, UNSTABLE, PARTIAL, FULL }
