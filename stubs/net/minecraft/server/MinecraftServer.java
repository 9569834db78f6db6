// Stand-in for Minecraft's MinecraftServer, ticking on the Forge bus.
package net.minecraft.server;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.TickEvent.ServerTickEvent;

public class MinecraftServer {
    private final List<ServerLevel> levels;
    private int tickCount;

    public MinecraftServer(ServerLevel... levels) { this.levels = List.of(levels); }
    public List<ServerLevel> m_129785_() { return levels; }
    public int m_129921_() { return tickCount; }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new ServerTickEvent(Phase.START, this));
        // Only the counter advances between phases; Minecraft's server also ticks its levels and
        // players there.
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new ServerTickEvent(Phase.END, this));
    }
}
