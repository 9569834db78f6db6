/*
 * Lets dripleaf blocks collect rain that players can drink through the Thirst capability, with all
 * state held in static collections keyed only by block position. On each server tick the timers
 * count down, wet leaves emit particles every 20 ticks, and every 200 ticks leaves near players
 * may fill, which adds them to the wet set, gives them a 2400-tick lifetime and tilts them
 * PARTIAL. A main-hand right-click on a wet leaf by a player who is not full either spills it to
 * FULL tilt, with a 40-tick reset timer, or drinks from it. Drinking or expiry takes the leaf out
 * of the wet set and returns it to NONE tilt so it can fill again.
 */
package com.jaldavik.dripleafwater.event;

import dev.ghen.thirst.content.purity.WaterPurity;
import dev.ghen.thirst.foundation.common.capability.ModCapabilities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Tilt;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DripleafWaterEvents {

    /**
     * Positions carry no level, so the same coordinates in two dimensions share one entry, and the
     * timer loops below check every loaded level.
     */
    private static final Set<BlockPos> WET_DRIPLEAVES = new HashSet<>();
    /**
     * Ticks left before a spilled, FULL-tilted leaf is set back to NONE.
     */
    private static final Map<BlockPos, Integer> TILTED_RESET_TIMERS = new HashMap<>();

    /**
     * The scan covers a box of 25 by 9 by 25 blocks, which is 5625 positions per player per scan.
     */
    private static final int SCAN_RADIUS = 12;
    /**
     * A leaf fills when the roll is at most this value, because the scan skips rolls above it.
     */
    private static final double FILL_CHANCE = 0.08;
    private static final int DRIPLEAF_HYDRATION = 2;
    private static final int DRIPLEAF_QUENCHED = 1;

    private static final double SPILL_CHANCE = 0.35;
    private static final Map<BlockPos, Integer> WET_DRIPLEAF_TIMERS = new HashMap<>();
    /**
     * Counted down once per END tick phase, so a filled leaf stays wet for about 2400 server ticks
     * unless someone drinks from it first.
     */
    private static final int WET_DRIPLEAF_LIFETIME = 2400;

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Skips the off-hand event so that a single click cannot drink or spill twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!event.getLevel().m_8055_(event.getPos()).m_60713_(Blocks.f_152545_)) return;
        if (event.getEntity().m_9236_().m_5776_()) return;

        BlockPos pos = event.getPos();
        // Only leaves that the rain scan has filled can be drunk from.
        if (!WET_DRIPLEAVES.contains(pos)) return;

        Player player = event.getEntity();
        player.getCapability(ModCapabilities.PLAYER_THIRST).ifPresent(cap -> {
            // A thirst value of 20 or more counts as full; nothing happens and the leaf keeps its
            // water.
            if (cap.getThirst() >= 20) return;

            // The leaf may tip over and spill its water instead of letting the player drink
            if (player.m_9236_().f_46441_.m_188500_() < SPILL_CHANCE) {
                WET_DRIPLEAVES.remove(pos);
                // The server tick puts this leaf back to NONE after 40 ticks if it is still FULL.
                TILTED_RESET_TIMERS.put(pos.m_7949_(), 40);
                // Dropping the lifetime timer keeps expiry from acting on a leaf that is already
                // dry.
                WET_DRIPLEAF_TIMERS.remove(pos);

                player.m_9236_().m_7731_(pos,
                        player.m_9236_().m_8055_(pos).m_61124_(BlockStateProperties.f_155996_, Tilt.FULL), 3);
                player.m_9236_().m_5594_(null, pos, SoundEvents.f_144131_, SoundSource.BLOCKS, 1F, 1F);
                return;
            }

            // Purity is rolled again on every drink.
            WaterPurity.givePurityEffects(player, getDripleafWaterPurity());

            cap.drink(player, DRIPLEAF_HYDRATION, DRIPLEAF_QUENCHED);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11911_, SoundSource.NEUTRAL, 1.0F, 1.2F);

            if (player.m_9236_() instanceof ServerLevel serverLevel)
                serverLevel.m_8767_(ParticleTypes.f_123769_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
                        8, 0.25, 0.1, 0.25, 0.05);

            WET_DRIPLEAVES.remove(pos);
            WET_DRIPLEAF_TIMERS.remove(pos);
            // A spilled leaf stays fully tilted until its reset timer runs out
            if (player.m_9236_().m_8055_(pos).m_61143_(BlockStateProperties.f_155996_) != Tilt.FULL) {
                player.m_9236_().m_7731_(pos,
                        player.m_9236_().m_8055_(pos).m_61124_(BlockStateProperties.f_155996_, Tilt.NONE), 3);
            }
        });
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Running only in the END phase makes every timer lose exactly one tick per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        // With a start value of 40, the entry holds 39 after the first tick and is removed on the
        // 40th tick, when ticksLeft reaches 0.
        TILTED_RESET_TIMERS.entrySet().removeIf(entry -> {
            BlockPos pos = entry.getKey();
            int ticksLeft = entry.getValue() - 1;

            if (ticksLeft <= 0) {
                for (ServerLevel level : event.getServer().m_129785_()) {
                    if (level.m_46749_(pos) && level.m_8055_(pos).m_60713_(Blocks.f_152545_)) {
                        // Only a FULL tilt is reset, so a leaf that has changed state since the
                        // spill is left as it is.
                        if (level.m_8055_(pos).m_61143_(BlockStateProperties.f_155996_) == Tilt.FULL) {
                            level.m_7731_(pos,
                                    level.m_8055_(pos).m_61124_(BlockStateProperties.f_155996_, Tilt.NONE), 3);
                        }
                    }
                }
                return true;
            }

            entry.setValue(ticksLeft);
            return false;
        });

        WET_DRIPLEAF_TIMERS.entrySet().removeIf(entry -> {
            BlockPos pos = entry.getKey();
            int ticksLeft = entry.getValue() - 1;

            if (ticksLeft <= 0) {
                // Removing the position from the wet set first makes the leaf undrinkable even
                // when no loaded level has it.
                WET_DRIPLEAVES.remove(pos);
                for (ServerLevel level : event.getServer().m_129785_()) {
                    if (level.m_46749_(pos) && level.m_8055_(pos).m_60713_(Blocks.f_152545_)) {
                        // Only the PARTIAL tilt left by filling is cleared, so a FULL spill tilt
                        // is left for its own timer.
                        if (level.m_8055_(pos).m_61143_(BlockStateProperties.f_155996_) == Tilt.PARTIAL) {
                            level.m_7731_(pos,
                                    level.m_8055_(pos).m_61124_(BlockStateProperties.f_155996_, Tilt.NONE), 3);
                        }
                    }
                }
                return true;
            }

            entry.setValue(ticksLeft);
            return false;
        });

        if (event.getServer().m_129921_() % 20 == 0) {
            for (ServerLevel level : event.getServer().m_129785_()) {
                // The whole wet set is walked for each level, and the check below skips positions
                // that are not loaded or no longer a dripleaf.
                for (BlockPos pos : WET_DRIPLEAVES) {
                    if (!level.m_46749_(pos) || !level.m_8055_(pos).m_60713_(Blocks.f_152545_)) continue;

                    level.m_8767_(ParticleTypes.f_123804_,
                            pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
                            2, 0.1, 0.02, 0.1, 0.0);
                }
            }
        }

        // The fill scan runs only once every 200 ticks.
        if (event.getServer().m_129921_() % 200 != 0) return;

        for (ServerLevel level : event.getServer().m_129785_()) {
            if (!level.m_46471_()) continue;

            for (ServerPlayer player : level.m_6907_()) {
                for (int x = -SCAN_RADIUS; x <= SCAN_RADIUS; x++) {
                    for (int y = -4; y <= 4; y++) {
                        for (int z = -SCAN_RADIUS; z <= SCAN_RADIUS; z++) {
                            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(
                                    player.m_20183_().m_123341_() + x,
                                    player.m_20183_().m_123342_() + y,
                                    player.m_20183_().m_123343_() + z
                            );

                            BlockState state = level.m_8055_(pos);
                            if (!state.m_60713_(Blocks.f_152545_)) continue;
                            // Leaves already filled (PARTIAL) or spilled (FULL) are skipped.
                            if (state.m_61143_(BlockStateProperties.f_155996_) != Tilt.NONE) continue;
                            // The block above the leaf must pass the sky check before the leaf can
                            // catch rain.
                            if (!level.m_45527_(pos.m_7494_())) continue;
                            if (level.f_46441_.m_188500_() > FILL_CHANCE) continue;

                            WET_DRIPLEAVES.add(pos.m_7949_());
                            WET_DRIPLEAF_TIMERS.put(pos.m_7949_(), WET_DRIPLEAF_LIFETIME);
                            // The PARTIAL tilt shows the water and also keeps the leaf out of
                            // later scans until it is reset.
                            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_155996_, Tilt.PARTIAL), 3);
                        }
                    }
                }
            }
        }
    }

    // Rainwater purity: mostly 3, sometimes 2, rarely 1
    private static int getDripleafWaterPurity() {
        double roll = Math.random();
        // A roll of 0.5 gives 3, 0.8 gives 2 and 0.97 gives 1, so the odds are 70, 25 and 5
        // percent.
        if (roll < 0.7) return 3;
        if (roll < 0.95) return 2;
        return 1;
    }
}
