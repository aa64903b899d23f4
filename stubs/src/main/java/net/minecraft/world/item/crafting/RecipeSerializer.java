// Stand-in for Minecraft 1.20.1's RecipeSerializer (stubs/; not shipped): a token per recipe class; recipe JSON is not parsed here.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = register("crafting_shaped");
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless");
    RecipeSerializer<SmeltingRecipe> SMELTING_RECIPE = register("smelting");
    RecipeSerializer<BlastingRecipe> BLASTING_RECIPE = register("blasting");
    RecipeSerializer<SmokingRecipe> SMOKING_RECIPE = register("smoking");
    RecipeSerializer<CampfireCookingRecipe> CAMPFIRE_COOKING_RECIPE = register("campfire_cooking");
    RecipeSerializer<StonecutterRecipe> STONECUTTER = register("stonecutting");
    RecipeSerializer<SmithingTransformRecipe> SMITHING_TRANSFORM = register("smithing_transform");

    private static <T extends Recipe<?>> RecipeSerializer<T> register(String name) {
        // These tokens lack the network encode and decode methods that Minecraft's serializer
        // interface requires of each serializer.
        return BuiltInRegistries.f_256769_.register(new ResourceLocation("minecraft", name), new RecipeSerializer<T>() {
            @Override
            public String toString() {
                return name;
            }
        });
    }
}
