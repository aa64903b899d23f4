// Stand-in for Minecraft 1.20.1's Inventory (stubs/; not shipped): 36 slots, no armour.
package net.minecraft.world.entity.player;

import com.mojang.logging.LogUtils;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /** player */
    public final Player f_35978_;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** placeItemBackInInventory: fills like stacks, then empty slots; drops what does not fit */
    public void m_150079_(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack in = items.get(i);
            if (!in.m_41619_() && in.m_41720_() == stack.m_41720_()) {
                int n = Math.min(stack.m_41613_(), in.m_41741_() - in.m_41613_());
                in.m_41764_(in.m_41613_() + n);
                stack.m_41764_(stack.m_41613_() - n);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        if (!stack.m_41619_()) {
            LogUtils.getLogger().info("Dropped {} on the ground", stack);
        }
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        return ContainerHelper.m_18969_(items, slot, amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return player == f_35978_;
    }

    @Override
    public void m_6211_() {
        items.clear();
    }
}
