// Stand-in for Minecraft 1.20.1's StonecutterRecipe (stubs/; not shipped).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * This stub implements Recipe directly, while Minecraft's StonecutterRecipe extends
 * SingleItemRecipe, so instanceof checks against that class fail here.
 */
public class StonecutterRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final String group;
    private final Ingredient ingredient;
    private final ItemStack result;

    public StonecutterRecipe(ResourceLocation id, String group, Ingredient ingredient, ItemStack result) {
        this.id = id;
        this.group = group;
        this.ingredient = ingredient;
        this.result = result;
    }

    /** matches: the input in slot 0 */
    @Override
    public boolean m_5818_(Container container, Level level) {
        return ingredient.test(container.m_8020_(0));
    }

    /** assemble */
    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    /** getResultItem */
    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    /** getIngredients: the one input */
    @Override
    public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122783_(Ingredient.f_43901_, ingredient);
    }

    /** getGroup */
    @Override
    public String m_6076_() {
        return group;
    }

    /** getId */
    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    /** getSerializer */
    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.STONECUTTER;
    }

    /** getType */
    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44112_;
    }
}
