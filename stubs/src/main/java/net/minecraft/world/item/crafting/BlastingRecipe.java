// Stand-in for Minecraft 1.20.1's BlastingRecipe (stubs/; not shipped).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class BlastingRecipe extends AbstractCookingRecipe {
    public BlastingRecipe(ResourceLocation id, String group, CookingBookCategory category, Ingredient ingredient,
            ItemStack result, float experience, int cookingTime) {
        super(RecipeType.f_44109_, id, group, category, ingredient, result, experience, cookingTime);
    }

    /** getSerializer */
    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.BLASTING_RECIPE;
    }
}
