package com.obvimex.recipecrafter.recipe;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;

/**
 * Builds mutable {@link CraftingContainer}s for matching crafting recipes.
 *
 * <p>Every container is created against a harmless dummy
 * {@link AbstractContainerMenu} rather than a null owner, so
 * {@code setChanged()} never dereferences a missing menu.
 */
public final class CraftingContainers {
    private CraftingContainers() {}

    /**
     * Menu type null and container id -1 mean this menu is never opened or synced; it only exists
     * as an owner for the containers.
     */
    private static final AbstractContainerMenu DUMMY_MENU = new AbstractContainerMenu(null, -1) {
        @Override
        public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }

        @Override
        public boolean m_6875_(Player player) { return true; }
    };

    /**
     * Returns a 3x3 {@link CraftingContainer} loaded with the given items,
     * backed by the dummy menu.
     */
    public static CraftingContainer of3x3(List<ItemStack> items) {
        // Each call builds a new container, so callers never share slot state, only the stateless
        // dummy owner.
        TransientCraftingContainer container = new TransientCraftingContainer(DUMMY_MENU, 3, 3);
        // Extra items beyond nine are ignored, and with fewer than nine the remaining slots stay
        // empty.
        for (int i = 0; i < 9 && i < items.size(); i++) {
            container.m_6836_(i, items.get(i));
        }
        return container;
    }
}
