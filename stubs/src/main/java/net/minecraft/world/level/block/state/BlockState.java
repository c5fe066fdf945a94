// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block, Map<String, Object> values) {
    /**
     * Unknown properties are accepted here; Minecraft throws.
     */
    public BlockState m_61124_(String property, Object value) {
        Map<String, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean m_60713_(Block block) { return this.block == block; }
}
