// Stand-in for Minecraft 1.20.1's Level (stubs/; not shipped): block entities by position.
// One Level is shared by the integrated server and the client.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    /** isClientSide */
    public final boolean f_46443_;
    private final MinecraftServer server;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(MinecraftServer server, boolean clientSide) {
        this.server = server;
        this.f_46443_ = clientSide;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** setBlockAndUpdate: an entity block gets its new block entity */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        // Keeps no block state and always returns true; Minecraft stores the state and can return
        // false.
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity be = entityBlock.m_142194_(pos, state);
            if (be != null) {
                be.m_142339_(this);
                blockEntities.put(pos, be);
            }
        }
        return true;
    }

    /** getBlockEntity */
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** getRecipeManager */
    public RecipeManager m_7465_() {
        return server.m_129894_();
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return server.m_206579_();
    }
}
