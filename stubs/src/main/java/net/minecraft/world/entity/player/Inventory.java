// Stand-in for Minecraft 1.20.1's Inventory (stubs/; not shipped): 36 slots, no armour.
package net.minecraft.world.entity.player;

import com.mojang.logging.LogUtils;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) {
        super(36);
        this.f_35978_ = player;
    }

    /** placeItemBackInInventory: fills like stacks, then empty slots; drops what does not fit */
    public void m_150079_(ItemStack stack) {
        for (int i = 0; i < m_6643_() && !stack.m_41619_(); i++) {
            ItemStack in = m_8020_(i);
            if (!in.m_41619_() && in.m_41720_() == stack.m_41720_()) {
                int n = Math.min(stack.m_41613_(), in.m_41741_() - in.m_41613_());
                in.m_41764_(in.m_41613_() + n);
                stack.m_41764_(stack.m_41613_() - n);
            }
        }
        for (int i = 0; i < m_6643_() && !stack.m_41619_(); i++) {
            if (m_8020_(i).m_41619_()) {
                m_6836_(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        // Only logged; Minecraft drops leftovers as an item entity.
        if (!stack.m_41619_()) {
            LogUtils.getLogger().info("Dropped {} on the ground", stack);
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        // Minecraft checks the owner is present and within eight blocks, not identity.
        return player == f_35978_;
    }
}
