// Stand-in for the Thirst mod's WaterPurity.
package dev.ghen.thirst.content.purity;

import net.minecraft.world.entity.player.Player;

public class WaterPurity {
    public static void givePurityEffects(Player player, int purity) {
        System.out.println("water of purity " + purity);
    }
}
