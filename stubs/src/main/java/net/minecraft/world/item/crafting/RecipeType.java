// Stand-in for Minecraft 1.20.1's RecipeType (stubs/; not shipped): a named token in the recipe type registry.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /** CRAFTING */
    RecipeType<CraftingRecipe> f_44107_ = register("crafting");
    /** SMELTING */
    RecipeType<SmeltingRecipe> f_44108_ = register("smelting");
    /** BLASTING */
    RecipeType<BlastingRecipe> f_44109_ = register("blasting");
    /** SMOKING */
    RecipeType<SmokingRecipe> f_44110_ = register("smoking");
    /** CAMPFIRE_COOKING */
    RecipeType<CampfireCookingRecipe> f_44111_ = register("campfire_cooking");
    /** STONECUTTING */
    RecipeType<StonecutterRecipe> f_44112_ = register("stonecutting");
    /** SMITHING */
    RecipeType<SmithingTransformRecipe> f_44113_ = register("smithing");

    private static <T extends Recipe<?>> RecipeType<T> register(String name) {
        return BuiltInRegistries.f_256990_.register(new ResourceLocation("minecraft", name), new RecipeType<T>() {
            @Override
            public String toString() {
                return name;
            }
        });
    }
}
