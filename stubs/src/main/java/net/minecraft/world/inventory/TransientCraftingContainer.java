// Stand-in for Minecraft 1.20.1's TransientCraftingContainer (stubs/; not shipped).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final int width;
    private final int height;

    /**
     * The menu is ignored; Minecraft's setItem and removeItem call its slotsChanged.
     */
    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        super(width * height);
        this.width = width;
        this.height = height;
    }

    @Override
    public int m_39347_() {
        return width;
    }

    @Override
    public int m_39346_() {
        return height;
    }

    @Override
    public List<ItemStack> m_280657_() {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < m_6643_(); i++) items.add(m_8020_(i));
        return items;
    }
}
