/*
 * Holds the crafter's 13 item slots and the recipe settings being edited: a RecipeType, a
 * shapeless flag and up to 12 optional tag strings, one per input slot. Slots 0–11 are inputs and
 * slot 12 is the result. The setters and the NBT reader keep shapeless false whenever the type
 * doesn't support it. The class is both the container behind RecipeCrafterMenu and its menu
 * provider. The NBT write and read pair persists all of this, and reading falls back to defaults
 * on unknown or malformed data.
 */
package com.obvimex.recipecrafter.blockentity;

import com.obvimex.recipecrafter.RecipeCrafter;
import com.obvimex.recipecrafter.recipe.RecipeType;
import com.obvimex.recipecrafter.screen.RecipeCrafterMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class RecipeCrafterBlockEntity extends BlockEntity implements Container, MenuProvider {

    /**
     * Indices 0–11 can carry tag overrides (TAG_SLOTS), and index 12 (RESULT_SLOT) holds the
     * result.
     */
    public static final int SIZE = 13;
    public static final int RESULT_SLOT = 12;
    public static final int TAG_SLOTS = 12;

    private final NonNullList<ItemStack> stacks = NonNullList.m_122780_(SIZE, ItemStack.f_41583_);
    private RecipeType recipeType = RecipeType.CRAFTING;
    private boolean shapeless = false;
    /**
     * An entry is null when unset; setTagOverride stores null for an empty string, so "empty" and
     * "missing" mean the same thing.
     */
    private final String[] tagOverrides = new String[TAG_SLOTS];

    public RecipeCrafterBlockEntity(BlockPos pos, BlockState state) {
        super(RecipeCrafter.RECIPE_CRAFTER_BE.get(), pos, state);
    }

    public RecipeType getRecipeType() {
        return recipeType;
    }

    /**
     * Switching to a type that can't be shapeless clears the flag, so the flag never survives an
     * unsupported type.
     */
    public void setRecipeType(RecipeType t) {
        this.recipeType = t;
        if (!t.supportsShapeless()) {
            this.shapeless = false;
        }
        m_6596_();
    }

    public boolean isShapeless() {
        return shapeless;
    }

    public void setShapeless(boolean s) {
        // A shapeless request is stored as false when the current type doesn't support it. When
        // changing both values, call setRecipeType first.
        this.shapeless = recipeType.supportsShapeless() && s;
        m_6596_();
    }

    public String getTagOverride(int slot) {
        // Out-of-range slots, including RESULT_SLOT 12, yield null instead of throwing.
        if (slot < 0 || slot >= tagOverrides.length) {
            return null;
        }
        return tagOverrides[slot];
    }

    public void setTagOverride(int slot, String tag) {
        // Out-of-range slots are ignored silently.
        if (slot < 0 || slot >= tagOverrides.length) {
            return;
        }
        tagOverrides[slot] = (tag == null || tag.isEmpty()) ? null : tag;
        m_6596_();
    }

    public void clearTagOverrides() {
        for (int i = 0; i < tagOverrides.length; i++) {
            tagOverrides[i] = null;
        }
        m_6596_();
    }

    // --- Container ---
    @Override
    public int m_6643_() {
        return SIZE;
    }

    @Override
    public boolean m_7983_() {
        // True only when all 13 stacks are empty.
        return stacks.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return stacks.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack r = ContainerHelper.m_18969_(stacks, slot, amount);
        // m_6596_ runs only when something was actually taken out.
        if (!r.m_41619_()) m_6596_();
        return r;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(stacks, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        // The stack is stored first and then trimmed in place, so the list holds this same,
        // already clamped, instance.
        if (stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        // Requires that this block entity is still the one at its position, and that m_20275_ to
        // the block centre (+0.5 on each axis) is at most 64.
        return f_58857_ != null
                && f_58857_.m_7702_(f_58858_) == this
                && player.m_20275_(f_58858_.m_123341_() + 0.5,
                f_58858_.m_123342_() + 0.5,
                f_58858_.m_123343_() + 0.5) <= 64;
    }

    @Override
    public void m_6211_() {
        stacks.clear();
        m_6596_();
    }

    // --- NBT ---
    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        ContainerHelper.m_18973_(nbt, stacks);
        // The type is saved by enum name, so a renamed constant makes older saves fall back to
        // CRAFTING on load.
        nbt.m_128359_("RecipeType", recipeType.name());
        nbt.m_128379_("Shapeless", shapeless);
        // Overrides go into a sub-tag keyed by slot index as a string, for example slot 3 becomes
        // "3". Null entries are skipped, and the sub-tag is left out when every entry is null.
        CompoundTag tags = new CompoundTag();
        for (int i = 0; i < tagOverrides.length; i++) {
            if (tagOverrides[i] != null) {
                tags.m_128359_(Integer.toString(i), tagOverrides[i]);
            }
        }
        if (!tags.m_128456_()) {
            nbt.m_128365_("TagOverrides", tags);
        }
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // The slots are cleared first so that any slot absent from the saved data ends up empty
        // instead of keeping its old stack.
        stacks.clear();
        ContainerHelper.m_18980_(nbt, stacks);
        try {
            // An unknown type name throws IllegalArgumentException, and the catch below turns that
            // into CRAFTING.
            recipeType = RecipeType.valueOf(nbt.m_128461_("RecipeType"));
        } catch (IllegalArgumentException ignored) {
            recipeType = RecipeType.CRAFTING;
        }
        // Shapeless is checked again against the loaded type, applying the same rule as the
        // setters.
        shapeless = nbt.m_128471_("Shapeless") && recipeType.supportsShapeless();
        // All overrides are reset so that slots missing from the saved sub-tag become unset.
        for (int i = 0; i < tagOverrides.length; i++) {
            tagOverrides[i] = null;
        }
        if (nbt.m_128441_("TagOverrides")) {
            CompoundTag tags = nbt.m_128469_("TagOverrides");
            for (String k : tags.m_128431_()) {
                try {
                    // Keys that aren't integers, or that fall outside 0–11, are skipped.
                    int i = Integer.parseInt(k);
                    if (i >= 0 && i < tagOverrides.length) {
                        tagOverrides[i] = tags.m_128461_(k);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    // --- MenuProvider ---
    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.recipecrafter.recipe_crafter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int syncId, Inventory playerInv, Player player) {
        // The menu receives this block entity itself as its container, so edits in the menu act
        // directly on these slots.
        return new RecipeCrafterMenu(syncId, playerInv, this);
    }
}
