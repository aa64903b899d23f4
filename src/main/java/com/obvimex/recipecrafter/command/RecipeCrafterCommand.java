package com.obvimex.recipecrafter.command;

import com.mojang.brigadier.CommandDispatcher;
import com.obvimex.recipecrafter.config.RecipeConfig;
import com.obvimex.recipecrafter.storage.VirtualResourcePack;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/** {@code /recipecrafter reload}: applies a hand edit of recipes.json5 without a restart. */
public final class RecipeCrafterCommand {

    private RecipeCrafterCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("recipecrafter")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("reload").executes(ctx -> reload(ctx.getSource()))));
    }

    /** Rewrites the pack from the config, runs the server's reload, and reports the counts. */
    private static int reload(CommandSourceStack source) {
        MinecraftServer server = source.m_81377_();
        VirtualResourcePack.refresh(server);
        server.m_129892_().m_230957_(server.m_129893_(), "reload");
        int saved = RecipeConfig.loadRecipes().size();
        int disabled = RecipeConfig.loadDisabled().size();
        source.m_288197_(() -> Component.m_237113_("§aRecipe Crafter reloaded: " + saved
                + " saved recipe(s), " + disabled + " disabled id(s)"), true);
        return 1;
    }
}
