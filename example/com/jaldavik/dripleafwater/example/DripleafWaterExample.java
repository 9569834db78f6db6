/*
 * Runs the mod as the game would, on a raining server level with a player at thirst 10, three
 * untilted big dripleaves and a fully tilted one two blocks over the first. main ticks until any
 * of the three reads PARTIAL, then right-clicks each with the main hand, printing tilt and thirst
 * around every click. The static helpers are shared with the tests. start must come first, since
 * it puts the listeners on the bus that ticks and clicks post to.
 */
package com.jaldavik.dripleafwater.example;

import com.jaldavik.dripleafwater.DripleafWater;
import com.jaldavik.dripleafwater.event.DripleafWaterEvents;
import dev.ghen.thirst.foundation.common.capability.ModCapabilities;
import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Tilt;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

// The game's part: loads the mod, rains on a server and right-clicks leaves.
public class DripleafWaterExample {
    public static void main(String[] args) {
        ServerLevel level = new ServerLevel();
        level.raining = true;
        ServerPlayer player = new ServerPlayer(level, new BlockPos(0, 64, 0));
        // Below the 20 a new thirst starts at, so a drink can raise it.
        thirst(player).thirst = 10;
        // The first leaf stands under another, tilted one
        BlockPos[] leaves = { new BlockPos(-1, 64, -2), new BlockPos(2, 64, 0), new BlockPos(0, 63, 4) };
        for (BlockPos pos : leaves) leaf(level, pos, Tilt.NONE);
        leaf(level, new BlockPos(-1, 66, -2), Tilt.FULL);

        MinecraftServer server = start(level);
        while (Arrays.stream(leaves).noneMatch(pos -> tilt(level, pos) == Tilt.PARTIAL)) server.tick();
        System.out.println(server.m_129921_() + " ticks of rain; the first leaf is covered");
        for (BlockPos pos : leaves) {
            System.out.println("leaf at " + pos + ": " + tilt(level, pos) + ", right-click");
            click(player, InteractionHand.MAIN_HAND, pos);
            System.out.println("  now " + tilt(level, pos) + ", thirst " + thirst(player).thirst);
        }
    }

    // Loads the mod as Forge does
    public static MinecraftServer start(ServerLevel... levels) {
        new DripleafWater();
        // Calling start again, as each test instance does, registers nothing twice, since equal
        // Method objects collapse in the bus's set.
        MinecraftForge.EVENT_BUS.register(DripleafWaterEvents.class);
        return new MinecraftServer(levels);
    }

    public static void leaf(Level level, BlockPos pos, Tilt tilt) {
        level.m_7731_(pos, new BlockState(Blocks.f_152545_).m_61124_(BlockStateProperties.f_155996_, tilt), 3);
    }

    public static Object tilt(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_61143_(BlockStateProperties.f_155996_);
    }

    public static ModCapabilities.PlayerThirst thirst(Player player) {
        return player.getCapability(ModCapabilities.PLAYER_THIRST).get();
    }

    public static void click(Player player, InteractionHand hand, BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos));
    }
}
