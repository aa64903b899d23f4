// Stand-in for Minecraft 1.20.1's Player (stubs/; not shipped): position, inventory, open menu.
package net.minecraft.world.entity.player;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player {
    /** containerMenu: the open menu, null while none is open */
    public AbstractContainerMenu f_36096_;
    private final Inventory inventory = new Inventory(this);
    private final Level level;
    private double x, y, z;

    public Player(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    /** distanceToSqr */
    public double m_20275_(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    /** displayClientMessage: the action bar when overlay is true, else chat */
    public void m_5661_(Component message, boolean overlay) {
        LogUtils.getLogger().info("[{}] {}", overlay ? "action bar" : "chat", message.getString());
    }
}
