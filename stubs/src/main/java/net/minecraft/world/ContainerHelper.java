// Stand-in for Minecraft 1.20.1's ContainerHelper (stubs/; not shipped).
package net.minecraft.world;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {
    }

    /** removeItem: splits up to amount off the slot's stack */
    public static ItemStack m_18969_(List<ItemStack> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).m_41619_() && amount > 0
                ? stacks.get(slot).m_41620_(amount) : ItemStack.f_41583_;
    }

    /** takeItem: the whole stack, leaving the slot empty */
    public static ItemStack m_18966_(List<ItemStack> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, ItemStack.f_41583_) : ItemStack.f_41583_;
    }

    /** saveAllItems: the non-empty slots as an "Items" list */
    public static CompoundTag m_18973_(CompoundTag tag, List<ItemStack> stacks) {
        ListTag list = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).m_41619_()) {
                CompoundTag item = new CompoundTag();
                item.m_128344_("Slot", (byte) i);
                list.add(stacks.get(i).save(item));
            }
        }
        tag.m_128365_("Items", list);
        return tag;
    }

    /** loadAllItems */
    public static void m_18980_(CompoundTag tag, List<ItemStack> stacks) {
        for (CompoundTag item : tag.m_128437_("Items", 10)) {
            int slot = item.m_128445_("Slot") & 255;
            if (slot < stacks.size()) stacks.set(slot, ItemStack.of(item));
        }
    }
}
