// Stand-in for Minecraft 1.20.1's BlockState (stubs/; not shipped): a block with no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    /** getBlock */
    public Block m_60734_() {
        return block;
    }
}
