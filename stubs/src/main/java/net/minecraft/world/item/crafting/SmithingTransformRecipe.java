// Stand-in for Minecraft 1.20.1's SmithingTransformRecipe (stubs/; not shipped). It implements the mod's SmithingTransformRecipeAccessor over its fields itself, standing in for the mixin weaving.
package net.minecraft.world.item.crafting;

import com.obvimex.recipecrafter.mixin.SmithingTransformRecipeAccessor;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmithingTransformRecipe implements Recipe<Container>, SmithingTransformRecipeAccessor {
    private final ResourceLocation id;
    /** template */
    final Ingredient f_265949_;
    /** base */
    final Ingredient f_265888_;
    /** addition */
    final Ingredient f_265907_;
    private final ItemStack result;

    public SmithingTransformRecipe(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition,
            ItemStack result) {
        this.id = id;
        this.f_265949_ = template;
        this.f_265888_ = base;
        this.f_265907_ = addition;
        this.result = result;
    }

    /** matches: template, base and addition in slots 0, 1 and 2 */
    @Override
    public boolean m_5818_(Container container, Level level) {
        return f_265949_.test(container.m_8020_(0)) && f_265888_.test(container.m_8020_(1))
                && f_265907_.test(container.m_8020_(2));
    }

    /** assemble */
    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        // Minecraft also copies the NBT of the base item in slot 1 onto the result; here the
        // result is a plain copy, so that data is dropped.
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
        return RecipeSerializer.SMITHING_TRANSFORM;
    }

    /** getType */
    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44113_;
    }

    @Override
    public Ingredient recipecrafter$getTemplate() {
        return f_265949_;
    }

    @Override
    public Ingredient recipecrafter$getBase() {
        return f_265888_;
    }

    @Override
    public Ingredient recipecrafter$getAddition() {
        return f_265907_;
    }
}
