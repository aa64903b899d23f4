package com.obvimex.recipecrafter.screen;

import com.obvimex.recipecrafter.RecipeCrafter;
import com.obvimex.recipecrafter.blockentity.RecipeCrafterBlockEntity;
import com.obvimex.recipecrafter.recipe.RecipeType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The crafter's menu: slots 0-12 of the block entity first, in index order, then the player's 27
 * inventory slots and 9 hotbar slots. The type, shapeless flag and tag overrides live in the block
 * entity; this menu passes them on.
 */
public class RecipeCrafterMenu extends AbstractContainerMenu {

    /** A slot the current type does not use is moved here, off screen. */
    private static final int HIDDEN_X = -1000;

    public final RecipeCrafterBlockEntity inventory;

    public RecipeCrafterMenu(int syncId, Inventory playerInv, RecipeCrafterBlockEntity blockEntity) {
        super(RecipeCrafter.RECIPE_CRAFTER_MENU.get(), syncId);
        this.inventory = blockEntity;
        for (int i = 0; i < RecipeCrafterBlockEntity.SIZE; i++) {
            m_38897_(new Slot(blockEntity, i, HIDDEN_X, 0));
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                m_38897_(new Slot(playerInv, 9 + r * 9 + c, 8 + c * 18, 84 + r * 18));
            }
        }
        for (int c = 0; c < 9; c++) {
            m_38897_(new Slot(playerInv, c, 8 + c * 18, 142));
        }
        // Shown slots start at their places; only later type changes animate.
        updateSlotAnimation();
    }

    /** The client's menu: the block entity at the pos the server sent, in the player's level. */
    public RecipeCrafterMenu(int syncId, Inventory playerInv, BlockPos pos) {
        this(syncId, playerInv, (RecipeCrafterBlockEntity) playerInv.f_35978_.m_9236_().m_7702_(pos));
    }

    /**
     * Where crafter slot i sits for the type, or null when the type does not use it. The grid types
     * show the 3x3 grid; cooking and stonecutting show slot 0 alone; smithing shows 9-11 and no
     * grid; cooking pot and roaster also show slot 9 as the container slot.
     */
    private static int[] place(RecipeType type, int i) {
        if (i == RecipeCrafterBlockEntity.RESULT_SLOT) return new int[]{124, 35};
        boolean grid = type == RecipeType.CRAFTING || type == RecipeType.ALLOYED_FORGE || type == RecipeType.STOVE
                || type == RecipeType.COOKING_POT || type == RecipeType.ROASTER;
        if (i < 9 && grid) return new int[]{30 + (i % 3) * 18, 17 + (i / 3) * 18};
        if (i == 0 && type != RecipeType.SMITHING) return new int[]{56, 35};
        if (i >= 9 && type == RecipeType.SMITHING) return new int[]{30 + (i - 9) * 18, 35};
        if (i == 9 && (type == RecipeType.COOKING_POT || type == RecipeType.ROASTER)) return new int[]{124, 59};
        return null;
    }

    /**
     * Called each frame: every shown crafter slot moves half the way to its place for the current
     * type, snapping when within a pixel; a hidden slot goes off screen at once, and one coming
     * back starts at its place.
     */
    public void updateSlotAnimation() {
        RecipeType type = getRecipeType();
        for (int i = 0; i < RecipeCrafterBlockEntity.SIZE; i++) {
            Slot slot = f_38839_.get(i);
            int[] to = place(type, i);
            if (to == null) {
                slot.f_40220_ = HIDDEN_X;
                slot.f_40221_ = 0;
            } else if (slot.f_40220_ < -100) {
                slot.f_40220_ = to[0];
                slot.f_40221_ = to[1];
            } else {
                slot.f_40220_ = step(slot.f_40220_, to[0]);
                slot.f_40221_ = step(slot.f_40221_, to[1]);
            }
        }
    }

    private static int step(int from, int to) {
        return Math.abs(to - from) <= 1 ? to : from + (to - from) / 2;
    }

    public RecipeType getRecipeType() {
        return inventory.getRecipeType();
    }

    public void setRecipeType(RecipeType type) {
        inventory.setRecipeType(type);
    }

    public boolean isShapeless() {
        return inventory.isShapeless();
    }

    public void setShapeless(boolean shapeless) {
        inventory.setShapeless(shapeless);
    }

    public String getTagOverride(int slot) {
        return inventory.getTagOverride(slot);
    }

    public void setTagOverride(int slot, String tag) {
        inventory.setTagOverride(slot, tag);
    }

    public void clearTagOverrides() {
        inventory.clearTagOverrides();
    }

    /** A copy of the 12 overrides, for TagSyncPayload. */
    public String[] copyTagOverrides() {
        String[] tags = new String[RecipeCrafterBlockEntity.TAG_SLOTS];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = getTagOverride(i);
        }
        return tags;
    }

    /** Sets every override from a TagSyncPayload; an empty string clears that slot's override. */
    public void setAllTagOverrides(String[] tags) {
        for (int i = 0; i < tags.length && i < RecipeCrafterBlockEntity.TAG_SLOTS; i++) {
            setTagOverride(i, tags[i]);
        }
    }

    /** Slot 9 holds the recipe's container (e.g. a bowl) for the cooking pot and the roaster. */
    public boolean isContainerSlot(int slot) {
        return slot == 9 && (getRecipeType() == RecipeType.COOKING_POT || getRecipeType() == RecipeType.ROASTER);
    }

    /** Moves every stack in slots 0-12 back into the player's inventory. */
    public void returnContentsToPlayer(Player player) {
        for (int i = 0; i < RecipeCrafterBlockEntity.SIZE; i++) {
            ItemStack stack = inventory.m_8016_(i);
            if (!stack.m_41619_()) {
                player.m_150109_().m_150079_(stack);
            }
        }
        inventory.m_6596_();
    }

    /** Back to a new block's state: shaped crafting with no tag overrides. */
    public void resetToDefault() {
        setRecipeType(RecipeType.CRAFTING);
        setShapeless(false);
        clearTagOverrides();
    }

    /** The crafter offers no shift-click transfer. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return inventory.m_6542_(player);
    }
}
