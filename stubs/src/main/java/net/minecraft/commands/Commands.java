// Stand-in for Minecraft 1.20.1's Commands (stubs/; not shipped): the dispatcher with the vanilla reload command.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import net.minecraft.network.chat.Component;
import org.slf4j.Logger;

public class Commands {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Only reload is registered, and it reports plain English text. The real dispatcher holds
        // every vanilla command and uses translated messages.
        dispatcher.register(m_82127_("reload").requires(s -> s.m_6761_(2)).executes(ctx -> {
            CommandSourceStack source = ctx.getSource();
            source.m_288197_(() -> Component.m_237113_("Reloading!"), true);
            source.m_81377_().reloadResources();
            return 0;
        }));
    }

    /** getDispatcher */
    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** performPrefixedCommand: strips a leading "/", runs it, and reports a failure to the source (returns 0) */
    public int m_230957_(CommandSourceStack source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            LOGGER.error("Command exception: /{}", input, e);
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
            return 0;
        }
    }
}
