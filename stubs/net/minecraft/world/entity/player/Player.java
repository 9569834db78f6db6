// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.Optional;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final BlockPos pos;

    public Player(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level m_9236_() { return level; }
    public BlockPos m_20183_() { return pos; }
    public double m_20185_() { return pos.m_123341_(); }
    public double m_20186_() { return pos.m_123342_(); }
    public double m_20189_() { return pos.m_123343_(); }

    /**
     * Always present here, unlike Forge, whose LazyOptional can be empty.
     */
    public <T> Optional<T> getCapability(Function<Player, T> capability) { return Optional.of(capability.apply(this)); }
}
