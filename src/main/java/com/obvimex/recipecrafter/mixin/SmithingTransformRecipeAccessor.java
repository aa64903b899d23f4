package com.obvimex.recipecrafter.mixin;

import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads a smithing transform recipe's three inputs, which the recipe itself keeps private. */
@Mixin(SmithingTransformRecipe.class)
public interface SmithingTransformRecipeAccessor {

    @Accessor("f_265949_")
    Ingredient recipecrafter$getTemplate();

    @Accessor("f_265888_")
    Ingredient recipecrafter$getBase();

    @Accessor("f_265907_")
    Ingredient recipecrafter$getAddition();
}
