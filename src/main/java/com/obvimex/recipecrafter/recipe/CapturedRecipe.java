package com.obvimex.recipecrafter.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvimex.recipecrafter.blockentity.RecipeCrafterBlockEntity;
import com.obvimex.recipecrafter.screen.RecipeCrafterMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * A snapshot of the crafter UI's grid, special slots and result slot,
 * copied out of the live menu so it no longer depends on the menu instance.
 */
public class CapturedRecipe {
    /**
     * Set by fromMenu from the menu's current recipe type; a freshly constructed instance leaves
     * it null.
     */
    public RecipeType type;
    public boolean shapeless;
    public final ItemStack[] inputs = new ItemStack[9];
    /** Per-grid-slot tag overrides, exported as tag ingredients.
     *  {@code null}/empty = export the literal item. */
    public final String[] inputTags = new String[9];
    public ItemStack template = ItemStack.f_41583_;
    public ItemStack base = ItemStack.f_41583_;
    public ItemStack addition = ItemStack.f_41583_;
    public String templateTag;
    public String baseTag;
    public String additionTag;
    public ItemStack result = ItemStack.f_41583_;

    public static CapturedRecipe fromMenu(RecipeCrafterMenu menu) {
        CapturedRecipe captured = new CapturedRecipe();
        captured.type = menu.getRecipeType();
        captured.shapeless = menu.isShapeless();
        for (int i = 0; i < 9; i++) {
            // Copies each stack so later edits to the live menu inventory do not change this
            // snapshot; slots 0 to 8 are the 3x3 grid.
            captured.inputs[i] = menu.inventory.m_8020_(i).m_41777_();
            captured.inputTags[i] = menu.getTagOverride(i);
        }
        // Slots 9, 10 and 11 hold the template, base and addition, and their tag overrides use the
        // same indices.
        captured.template = menu.inventory.m_8020_(9).m_41777_();
        captured.base = menu.inventory.m_8020_(10).m_41777_();
        captured.addition = menu.inventory.m_8020_(11).m_41777_();
        captured.templateTag = menu.getTagOverride(9);
        captured.baseTag = menu.getTagOverride(10);
        captured.additionTag = menu.getTagOverride(11);
        // Slot 12 is the result slot.
        captured.result = menu.inventory.m_8020_(RecipeCrafterBlockEntity.RESULT_SLOT).m_41777_();
        return captured;
    }

    /** Suggested recipe id derived from the result item, e.g. "diamond_sword". */
    public String suggestedId() {
        // With no result item there is no registry key to name the recipe after, so a fixed
        // fallback id is used.
        if (result.m_41619_()) return "auto_recipe";
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(result.m_41720_());
        // Only the path is kept, so "minecraft:diamond_sword" suggests "diamond_sword".
        return key.m_135815_();
    }

    public static JsonElement stackJson(ItemStack stack) {
        JsonObject json = new JsonObject();
        json.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
        // Count is written only above 1, so a single item exports as just {"item": ...}.
        if (stack.m_41613_() > 1) json.addProperty("count", stack.m_41613_());
        return json;
    }

    public static JsonObject ingredientJson(ItemStack stack) {
        return ingredientJson(stack, null);
    }

    /** Ingredient JSON: a tag ingredient when {@code tagOverride} is set,
     *  otherwise the literal item. */
    public static JsonObject ingredientJson(ItemStack stack, String tagOverride) {
        JsonObject json = new JsonObject();
        // An empty string counts as no override, the same as null, and falls back to the literal
        // item.
        if (tagOverride != null && !tagOverride.isEmpty()) {
            json.addProperty("tag", tagOverride);
        } else {
            json.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
        }
        return json;
    }
}
