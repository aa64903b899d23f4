// Stand-in for Minecraft 1.20.1's integrated MinecraftServer (stubs/; not shipped): one level, one
// player, the recipe manager, the commands, and the data reload.
package net.minecraft.server;

import com.mojang.logging.LogUtils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.VanillaData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;

public class MinecraftServer {
    private final RecipeManager recipes = new RecipeManager();
    private final Commands commands = new Commands();
    private final RegistryAccess registryAccess = new RegistryAccess() {
    };
    private final Level overworld = new Level(this, false);
    private final ServerPlayer player = new ServerPlayer(overworld);

    /** The host's start: about-to-start, commands, then the first data load. */
    public void start() {
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        reloadResources();
    }

    /** A data reload: the vanilla recipes come back, then each added reload listener runs. */
    public void reloadResources() {
        recipes.m_44024_(VanillaData.recipes());
        AddReloadListenerEvent event = new AddReloadListenerEvent(new ReloadableServerResources(recipes));
        MinecraftForge.EVENT_BUS.post(event);
        for (PreparableReloadListener listener : event.getListeners()) {
            // Each listener runs to the end in turn, unlike Minecraft, which runs the prepare
            // steps off-thread and waits between stages.
            listener.reload(ResourceManager.EMPTY, ProfilerFiller.INACTIVE);
        }
        LogUtils.getLogger().info("Loaded {} recipes", recipes.m_44051_().size());
    }

    /** getCommands */
    public Commands m_129892_() {
        return commands;
    }

    /** createCommandSourceStack: the server's own source, permission level 4 */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, null, 4);
    }

    /** getRecipeManager */
    public RecipeManager m_129894_() {
        return recipes;
    }

    /** registryAccess */
    public RegistryAccess m_206579_() {
        return registryAccess;
    }

    public Level overworld() {
        return overworld;
    }

    public ServerPlayer player() {
        return player;
    }
}
