/*
 * Checks filling, drying and drinking through the example's helpers, each test instance on its own
 * level and server with every roll pinned at 0.08 until changed. The tests step the server tick by
 * tick around the 200th rainy tick and 2400 ticks after filling, clicking between steps.
 */
package com.jaldavik.dripleafwater.event;

import static com.jaldavik.dripleafwater.example.DripleafWaterExample.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.level.block.state.properties.Tilt.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

// The mod's state is static, so each test has positions of its own
class DripleafWaterEventsTest {
    private final ServerLevel level = new ServerLevel();
    private final MinecraftServer server = start(level);

    {
        level.raining = true;
        // Every roll returns 0.08 until a test swaps the lambda.
        level.f_46441_ = () -> 0.08;
    }

    private void tick(int times) { for (int i = 0; i < times; i++) server.tick(); }

    // A player of thirst 10 at a leaf that filled on the 200th tick; then the given roll
    private ServerPlayer atWetLeaf(BlockPos pos, double roll) {
        leaf(level, pos, NONE);
        ServerPlayer player = new ServerPlayer(level, pos);
        // The roll changes only after these ticks, so the filling still sees 0.08.
        tick(200);
        level.f_46441_ = () -> roll;
        thirst(player).thirst = 10;
        return player;
    }

    @Test
    void rainFillsOpenLevelLeavesInsideThePlayersBox() {
        // Sets the box: fill lies at offsets (+12, -4, 0) and (-12, +4, -12), while stay[2] is 13
        // east and stay[3] 5 up, one past each edge.
        new ServerPlayer(level, new BlockPos(100, 64, 0));
        // Corners of the box fill; a leaf under a tilted one, and two outside the box, stay
        BlockPos[] fill = { new BlockPos(112, 60, 0), new BlockPos(88, 68, -12) };
        BlockPos[] stay = { new BlockPos(100, 64, 5), new BlockPos(100, 66, 5), new BlockPos(113, 64, 0),
                new BlockPos(100, 69, 1) };
        for (BlockPos pos : fill) leaf(level, pos, NONE);
        for (BlockPos pos : stay) leaf(level, pos, NONE);
        // Tilting stay[1] covers stay[0] two blocks below.
        leaf(level, stay[1], UNSTABLE);

        level.raining = false;
        // Dry ticks do not count: after 200 of them, 199 rainy ticks still leave fill[0] at NONE.
        tick(200);
        level.raining = true;
        tick(199);
        assertEquals(NONE, tilt(level, fill[0]));
        tick(1);
        for (BlockPos pos : fill) assertEquals(PARTIAL, tilt(level, pos));
        for (BlockPos pos : stay) assertNotEquals(PARTIAL, tilt(level, pos));
    }

    @Test
    void unusedWaterDriesAfter2400Ticks() {
        BlockPos pos = new BlockPos(200, 64, 0);
        ServerPlayer player = atWetLeaf(pos, 0.99);
        tick(2399);
        assertEquals(PARTIAL, tilt(level, pos));
        tick(1);
        assertEquals(NONE, tilt(level, pos));
        click(player, MAIN_HAND, pos);
        assertEquals(10, thirst(player).thirst);
    }

    @Test
    void aThirstyMainHandClickOnTheServerDrinksOrSpills() {
        BlockPos pos = new BlockPos(300, 64, 0), spilled = new BlockPos(301, 64, 0);
        leaf(level, spilled, NONE);
        ServerPlayer player = atWetLeaf(pos, 0.35);
        // A plain Level is no ServerLevel, so this player is client side, with a leaf of its own.
        Player client = new Player(new Level(), pos);
        leaf(client.m_9236_(), pos, PARTIAL);
        thirst(client).thirst = 10;
        click(client, MAIN_HAND, pos);
        click(player, OFF_HAND, pos);
        thirst(player).thirst = 20;
        click(player, MAIN_HAND, pos);
        assertEquals(PARTIAL, tilt(level, pos));

        thirst(player).thirst = 10;
        click(player, MAIN_HAND, pos);
        click(player, MAIN_HAND, pos);
        assertEquals(12, thirst(player).thirst);
        assertEquals(1, thirst(player).quenched);
        assertEquals(NONE, tilt(level, pos));

        // Just under the 0.35 that drank, the same click spills: the leaf, filled during
        // atWetLeaf's ticks one block from the player, is FULL for 39 ticks and NONE on the 40th.
        level.f_46441_ = () -> 0.34;
        click(player, MAIN_HAND, spilled);
        tick(39);
        assertEquals(FULL, tilt(level, spilled));
        tick(1);
        assertEquals(NONE, tilt(level, spilled));
        level.f_46441_ = () -> 0.99;
        click(player, MAIN_HAND, spilled);
        // Neither the spill nor clicking the emptied leaf raised thirst past 12.
        assertEquals(12, thirst(player).thirst);
    }
}
