package com.obvimex.recipecrafter.mixin;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads and replaces the recipe manager's two maps, so DisabledRecipePruner can drop disabled
 * recipes from lookup by id and lookup by type together.
 */
@Mixin(RecipeManager.class)
public interface RecipeManagerAccessor {

    @Accessor("f_199900_")
    Map<ResourceLocation, Recipe<?>> recipecrafter$getByName();

    @Accessor("f_199900_")
    void recipecrafter$setByName(Map<ResourceLocation, Recipe<?>> byName);

    @Accessor("f_44007_")
    Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipecrafter$getRecipes();

    @Accessor("f_44007_")
    void recipecrafter$setRecipes(Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes);
}
