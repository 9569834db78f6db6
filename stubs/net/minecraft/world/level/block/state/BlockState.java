// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

public record BlockState(String block, Map<String, Object> values) {
    public BlockState(String block) { this(block, Map.of()); }

    public boolean m_60713_(String block) { return this.block.equals(block); }
    /**
     * Unset properties give null here; Minecraft's block states throw instead.
     */
    public Object m_61143_(String property) { return values.get(property); }

    public BlockState m_61124_(String property, Object value) {
        Map<String, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
