// Stand-in for Minecraft 1.20.1's ShapelessRecipe (stubs/; not shipped).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    /**
     * Minecraft exposes the category through category(), but this stub has no getter, so nothing
     * reads it.
     */
    private final CraftingBookCategory category;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result,
            NonNullList<Ingredient> ingredients) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    /** getIngredients */
    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    /** getGroup */
    @Override
    public String m_6076_() {
        return group;
    }

    /** matches: each non-empty item pairs with a distinct ingredient, and the counts are equal */
    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < grid.m_6643_(); i++) {
            if (!grid.m_8020_(i).m_41619_()) stacks.add(grid.m_8020_(i));
        }
        if (stacks.size() != ingredients.size()) return false;
        int[] ownerOf = new int[ingredients.size()];
        Arrays.fill(ownerOf, -1);
        for (int s = 0; s < stacks.size(); s++) {
            if (!assign(s, stacks, ownerOf, new boolean[ingredients.size()])) return false;
        }
        return true;
    }

    /** One augmenting-path step of a bipartite matching between stacks and ingredients. */
    private boolean assign(int s, List<ItemStack> stacks, int[] ownerOf, boolean[] seen) {
        for (int i = 0; i < ingredients.size(); i++) {
            if (seen[i] || !ingredients.get(i).test(stacks.get(s))) continue;
            seen[i] = true;
            if (ownerOf[i] < 0 || assign(ownerOf[i], stacks, ownerOf, seen)) {
                ownerOf[i] = s;
                return true;
            }
        }
        return false;
    }

    /** assemble */
    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    /** getResultItem */
    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    /** getId */
    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    /** getSerializer */
    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }
}
