// Stand-in for the Thirst mod's thirst, full (20) when new.
package dev.ghen.thirst.foundation.common.capability;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;
import net.minecraft.world.entity.player.Player;

public class ModCapabilities {
    private static final Map<Player, PlayerThirst> THIRST = new WeakHashMap<>();
    public static final Function<Player, PlayerThirst> PLAYER_THIRST =
            player -> THIRST.computeIfAbsent(player, key -> new PlayerThirst());

    public static class PlayerThirst {
        public int thirst = 20, quenched;

        public int getThirst() { return thirst; }

        public void drink(Player player, int thirst, int quenched) {
            this.thirst = Math.min(20, this.thirst + thirst);
            this.quenched = Math.min(20, this.quenched + quenched);
        }
    }
}
