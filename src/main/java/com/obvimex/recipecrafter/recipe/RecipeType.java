package com.obvimex.recipecrafter.recipe;

import com.obvimex.recipecrafter.RecipeCrafter;

import net.minecraft.resources.ResourceLocation;

/**
 * The kinds of recipe the crafter can author. The order matters: SetTypePayload sends the ordinal.
 * shapedId is the recipe's "type" id; shapelessId is the id of the shapeless form, or null where
 * the type has none.
 */
public enum RecipeType {
    CRAFTING("Crafting", "minecraft:crafting_shaped", "minecraft:crafting_shapeless"),
    SMELTING("Smelting", "minecraft:smelting", null),
    BLASTING("Blasting", "minecraft:blasting", null),
    SMOKING("Smoking", "minecraft:smoking", null),
    CAMPFIRE("Campfire", "minecraft:campfire_cooking", null),
    STONECUTTING("Stonecutting", "minecraft:stonecutting", null),
    SMITHING("Smithing", "minecraft:smithing_transform", null),
    STOVE("Stove", "farm_and_charm:stove", null),
    COOKING_POT("Cooking Pot", "farm_and_charm:pot_cooking", null),
    ROASTER("Roaster", "farm_and_charm:roaster", null),
    ALLOYED_FORGE("Alloyed Forge", "alloyed:forging_shaped", "alloyed:forging_shapeless");

    public final String displayName;
    public final String shapedId;
    public final String shapelessId;

    RecipeType(String displayName, String shapedId, String shapelessId) {
        this.displayName = displayName;
        this.shapedId = shapedId;
        this.shapelessId = shapelessId;
    }

    public boolean supportsShapeless() {
        return shapelessId != null;
    }

    /** Crafting and the four vanilla cooking types carry a recipe group and a category. */
    public boolean supportsGroupAndCategory() {
        return this == CRAFTING || this == SMELTING || this == BLASTING || this == SMOKING || this == CAMPFIRE;
    }

    /** The crafter screen's background for this type, e.g. recipecrafter:textures/gui/cooking_pot.png. */
    public ResourceLocation texture() {
        return RecipeCrafter.id("textures/gui/" + name().toLowerCase() + ".png");
    }

    /** An ordinal from the network; anything out of range falls back to CRAFTING. */
    public static RecipeType byOrdinalSafe(int ordinal) {
        RecipeType[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : CRAFTING;
    }
}
