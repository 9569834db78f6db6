// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public RandomSource f_46441_ = new Random()::nextDouble;
    public boolean raining;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, new BlockState(Blocks.f_50016_)); }
    /**
     * The flags are ignored; only the stored state changes, with no neighbour updates or client
     * sync.
     */
    public void m_7731_(BlockPos pos, BlockState state, int flags) { blocks.put(pos.m_7949_(), state); }
    public boolean m_5776_() { return !(this instanceof ServerLevel); }
    public boolean m_46749_(BlockPos pos) { return true; }
    public boolean m_46471_() { return raining; }

    // Only air from here up to the build limit
    public boolean m_45527_(BlockPos pos) {
        // The limit is fixed at 320 for every level.
        for (int y = pos.m_123342_(); y < 320; y++)
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60713_(Blocks.f_50016_)) return false;
        return true;
    }

    public void m_5594_(Player player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound);
    }

    public void m_6263_(Player player, double x, double y, double z, String sound, SoundSource source,
            float volume, float pitch) {
        System.out.println("sound " + sound);
    }
}
