// Stand-in for Minecraft 1.20.1's Minecraft client (stubs/; not shipped): the open screen, the
// player, the level, the clipboard and the integrated server. The window is 427x240.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static Minecraft instance;

    /** screen */
    public Screen f_91080_;
    /** player */
    public Player f_91074_;
    /** level */
    public Level f_91073_;
    /** keyboardHandler */
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    /** font */
    public final Font f_91062_ = new Font();
    private final MinecraftServer server;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** setScreen: null closes the open screen */
    public void m_91152_(Screen screen) {
        // Unlike the game, the old screen gets no removed call first.
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, WIDTH, HEIGHT);
        }
    }

    /** getSingleplayerServer */
    public MinecraftServer m_91092_() {
        return server;
    }
}
