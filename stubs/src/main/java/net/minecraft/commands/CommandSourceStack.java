// Stand-in for Minecraft 1.20.1's CommandSourceStack (stubs/; not shipped): a server, an optional player, a permission level.
package net.minecraft.commands;

import com.mojang.logging.LogUtils;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.Logger;

public class CommandSourceStack {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    /** player is null for the server's own source. */
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** getServer */
    public MinecraftServer m_81377_() {
        return server;
    }

    /** sendSuccess: to the player's chat, or the log without a player (broadcast to other ops is not modelled) */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        if (player != null) {
            player.m_213846_(message.get());
        } else {
            LOGGER.info("{}", message.get().getString());
        }
    }

    /** sendFailure: to the player's chat, or the log as a warning without a player */
    public void m_81352_(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            LOGGER.warn("{}", message.getString());
        }
    }
}
