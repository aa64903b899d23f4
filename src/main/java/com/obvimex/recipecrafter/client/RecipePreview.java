/*
 * Client-side checks for the crafter menu. validate reads the menu's inventory and recipe type and
 * returns a Status whose message names the first missing piece: the inputs, an extra slot, or the
 * result. ghostResult looks up a matching recipe in the client level's recipe manager and returns
 * its output as a preview, only for crafting and the single-input cooking and cutting types, and
 * only while the result slot is empty. Inputs come from grid slots 0–8, the special slots 9–11,
 * and RESULT_SLOT.
 */
package com.obvimex.recipecrafter.client;

import com.obvimex.recipecrafter.blockentity.RecipeCrafterBlockEntity;
import com.obvimex.recipecrafter.recipe.CraftingContainers;
import com.obvimex.recipecrafter.recipe.RecipeType;
import com.obvimex.recipecrafter.screen.RecipeCrafterMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public final class RecipePreview {

    private RecipePreview() {
    }

    /**
     * valid says whether the menu holds enough to form a recipe; message describes the state in
     * both cases.
     */
    public record Status(boolean valid, String message) {
    }

    private static Status ok(String msg) {
        return new Status(true, msg);
    }

    private static Status err(String msg) {
        return new Status(false, msg);
    }

    public static Status validate(RecipeCrafterMenu menu) {
        Container inv = menu.inventory;
        // Computed once but checked after each type's input checks, so a missing input is reported
        // before a missing result.
        boolean hasResult = !inv.m_8020_(RecipeCrafterBlockEntity.RESULT_SLOT).m_41619_();

        RecipeType type = menu.getRecipeType();
        switch (type) {
            case CRAFTING, ALLOYED_FORGE -> {
                boolean any = false;
                // For the grid types, only slots 0–8 count as ingredients.
                for (int i = 0; i < 9; i++) {
                    if (!inv.m_8020_(i).m_41619_()) {
                        any = true;
                        break;
                    }
                }
                if (!any) return err("Add at least one ingredient to the grid");
                if (!hasResult) return err("Drag the output item into the result slot");
                String kind = type == RecipeType.ALLOYED_FORGE ? "forging" : "crafting";
                // For example, shaped crafting gives "Shaped crafting recipe — ready".
                return ok((menu.isShapeless() ? "Shapeless" : "Shaped") + " " + kind + " recipe — ready");
            }
            case SMELTING, BLASTING, SMOKING, CAMPFIRE -> {
                // These types only need some item in slots 0–8; firstInput picks the lowest-index
                // non-empty one.
                if (firstInput(inv).m_41619_()) return err("Add an input item to cook");
                if (!hasResult) return err("Drag the output item into the result slot");
                return ok(type.displayName + " recipe — ready");
            }
            case STONECUTTING -> {
                if (firstInput(inv).m_41619_()) return err("Add an input item to cut");
                if (!hasResult) return err("Drag the output item into the result slot");
                return ok("Stonecutting recipe — ready");
            }
            case SMITHING -> {
                // Smithing uses slots 9, 10 and 11 and ignores the grid; all three must be filled.
                if (inv.m_8020_(9).m_41619_()
                        || inv.m_8020_(10).m_41619_()
                        || inv.m_8020_(11).m_41619_()) {
                    return err("Smithing needs template + base + addition");
                }
                if (!hasResult) return err("Drag the output item into the result slot");
                return ok("Smithing recipe — ready");
            }
            case STOVE -> {
                if (firstInput(inv).m_41619_()) return err("Add at least one ingredient to the grid");
                if (!hasResult) return err("Drag the output item into the result slot");
                return ok("Stove recipe — ready");
            }
            case COOKING_POT, ROASTER -> {
                if (firstInput(inv).m_41619_()) return err("Add at least one ingredient to the grid");
                // For these types slot 9 is the container slot, checked after the grid and before
                // the result.
                if (inv.m_8020_(9).m_41619_()) return err("Add a container item (e.g. a bowl) to the container slot");
                if (!hasResult) return err("Drag the output item into the result slot");
                return ok(type.displayName + " recipe — ready");
            }
        }
        // Any type without a case above ends as invalid.
        return err("");
    }

    public static ItemStack ghostResult(RecipeCrafterMenu menu, Minecraft mc) {
        // Without a client level there is no recipe manager to query, so the preview is empty.
        if (mc == null || mc.f_91073_ == null) return ItemStack.f_41583_;
        // An item already in the result slot takes precedence over the ghost preview.
        if (!menu.inventory.m_8020_(RecipeCrafterBlockEntity.RESULT_SLOT).m_41619_()) {
            return ItemStack.f_41583_;
        }
        Level level = mc.f_91073_;
        RecipeManager rm = level.m_7465_();
        // Any exception or error during lookup yields an empty preview instead of reaching the
        // caller.
        try {
            return switch (menu.getRecipeType()) {
                case CRAFTING -> {
                    List<ItemStack> grid = new ArrayList<>(9);
                    boolean any = false;
                    for (int i = 0; i < 9; i++) {
                        var s = menu.inventory.m_8020_(i);
                        grid.add(s);
                        if (!s.m_41619_()) any = true;
                    }
                    // An all-empty grid skips the lookup.
                    if (!any) yield ItemStack.f_41583_;
                    // Empty stacks stay in the list so each item keeps its grid position.
                    CraftingContainer cc = CraftingContainers.of3x3(grid);
                    // The first matching recipe supplies the preview; no match gives an empty
                    // stack.
                    yield rm.m_44015_(net.minecraft.world.item.crafting.RecipeType.f_44107_, cc, level)
                            .map(r -> r.m_8043_(level.m_9598_()).m_41777_())
                            .orElse(ItemStack.f_41583_);
                }
                case SMELTING -> single(rm, net.minecraft.world.item.crafting.RecipeType.f_44108_, menu, level);
                case BLASTING -> single(rm, net.minecraft.world.item.crafting.RecipeType.f_44109_, menu, level);
                case SMOKING -> single(rm, net.minecraft.world.item.crafting.RecipeType.f_44110_, menu, level);
                case CAMPFIRE -> single(rm, net.minecraft.world.item.crafting.RecipeType.f_44111_, menu, level);
                case STONECUTTING -> single(rm, net.minecraft.world.item.crafting.RecipeType.f_44112_, menu, level);
                // All other types, such as SMITHING and ALLOYED_FORGE, get no ghost preview.
                default -> ItemStack.f_41583_;
            };
        } catch (Throwable ignored) {
            return ItemStack.f_41583_;
        }
    }

    /**
     * Matches against a one-slot container holding only the first non-empty grid item, so other
     * grid items are ignored. For example, an item in slot 4 is used when slots 0–3 are empty.
     */
    private static <T extends Recipe<Container>> ItemStack single(
            RecipeManager rm,
            net.minecraft.world.item.crafting.RecipeType<T> type,
            RecipeCrafterMenu menu,
            Level level) {
        ItemStack input = firstInput(menu.inventory);
        if (input.m_41619_()) return ItemStack.f_41583_;
        Container c = new SimpleContainer(input);
        return rm.m_44015_(type, c, level)
                .map(r -> r.m_8043_(level.m_9598_()).m_41777_())
                .orElse(ItemStack.f_41583_);
    }

    /**
     * Returns whatever the container gives for that slot, not a separate stack.
     */
    private static ItemStack firstInput(Container inv) {
        for (int i = 0; i < 9; i++) {
            if (!inv.m_8020_(i).m_41619_()) return inv.m_8020_(i);
        }
        return ItemStack.f_41583_;
    }
}
