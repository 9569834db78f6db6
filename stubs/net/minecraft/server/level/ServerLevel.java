// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_6907_() { return players; }

    public void m_8767_(String particle, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
        System.out.println(count + " " + particle + " particles");
    }
}
