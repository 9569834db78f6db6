// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, BlockPos pos) {
        // Unlike Minecraft's, this constructor adds the player to its level.
        super(level, pos);
        level.m_6907_().add(this);
    }
}
