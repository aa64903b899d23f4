// Stand-in for Minecraft 1.20.1's ShapedRecipe (stubs/; not shipped).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    /**
     * Minecraft exposes the category through category(), but this stub has no getter, so nothing
     * reads it.
     */
    private final CraftingBookCategory category;
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height,
            NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    /** getWidth */
    public int m_44220_() {
        return width;
    }

    /** getHeight */
    public int m_44221_() {
        return height;
    }

    /** getIngredients: row-major, width by height */
    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    /** getGroup */
    @Override
    public String m_6076_() {
        return group;
    }

    /** matches: the pattern at any offset, mirrored or not, with every other cell empty */
    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int dx = 0; dx <= grid.m_39347_() - width; dx++) {
            for (int dy = 0; dy <= grid.m_39346_() - height; dy++) {
                if (matchesAt(grid, dx, dy, false) || matchesAt(grid, dx, dy, true)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(CraftingContainer grid, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < grid.m_39347_(); x++) {
            for (int y = 0; y < grid.m_39346_(); y++) {
                int col = x - dx;
                int row = y - dy;
                Ingredient ingredient = Ingredient.f_43901_;
                if (col >= 0 && row >= 0 && col < width && row < height) {
                    ingredient = ingredients.get((mirrored ? width - 1 - col : col) + row * width);
                }
                if (!ingredient.test(grid.m_8020_(x + y * grid.m_39347_()))) return false;
            }
        }
        return true;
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
        return RecipeSerializer.SHAPED_RECIPE;
    }
}
