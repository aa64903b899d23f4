// Stand-in for Minecraft 1.20.1's ServerPlayer (stubs/; not shipped): keeps and logs its chat lines.
package net.minecraft.server.level;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final List<String> chat = new ArrayList<>();

    public ServerPlayer(Level level) {
        super(level);
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        chat.add(message.getString());
        LogUtils.getLogger().info("[chat] {}", message.getString());
    }

    public List<String> chatLines() {
        return chat;
    }

    /** createCommandSourceStack: the stand-in's player is an op (level 4) */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(m_20194_(), this, 4);
    }
}
