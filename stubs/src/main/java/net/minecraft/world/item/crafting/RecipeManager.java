// Stand-in for Minecraft 1.20.1's RecipeManager (stubs/; not shipped). It implements the mod's RecipeManagerAccessor over its two maps itself, standing in for the mixin weaving.
package net.minecraft.world.item.crafting;

import com.obvimex.recipecrafter.mixin.RecipeManagerAccessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

/**
 * Recipes get in here only through m_44024_ or the accessor setters, whereas Minecraft's
 * RecipeManager also loads them from JSON as a resource reload listener.
 */
public class RecipeManager implements RecipeManagerAccessor {
    /** recipes: by type, then by id */
    protected Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> f_44007_ = Map.of();
    /** byName */
    protected Map<ResourceLocation, Recipe<?>> f_199900_ = Map.of();

    /** replaceRecipes: rebuilds both maps (immutable) from these recipes */
    public void m_44024_(Iterable<Recipe<?>> recipes) {
        Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> byType = new LinkedHashMap<>();
        Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();
        for (Recipe<?> recipe : recipes) {
            Map<ResourceLocation, Recipe<?>> ofType = byType.computeIfAbsent(recipe.m_6671_(), t -> new LinkedHashMap<>());
            if (ofType.put(recipe.m_6423_(), recipe) != null) {
                throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.m_6423_());
            }
            byName.put(recipe.m_6423_(), recipe);
        }
        byType.replaceAll((type, ofType) -> Collections.unmodifiableMap(ofType));
        f_44007_ = Collections.unmodifiableMap(byType);
        f_199900_ = Collections.unmodifiableMap(byName);
    }

    /** byKey */
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(f_199900_.get(id));
    }

    /** getRecipes: every recipe, type by type */
    public Collection<Recipe<?>> m_44051_() {
        // Minecraft collects these into a set, but this list keeps the insertion order, grouped by
        // type.
        List<Recipe<?>> all = new ArrayList<>();
        for (Map<ResourceLocation, Recipe<?>> ofType : f_44007_.values()) all.addAll(ofType.values());
        return all;
    }

    /** getRecipeFor: the first recipe of this type that matches the container */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> recipe : f_44007_.getOrDefault(type, Map.of()).values()) {
            if (((T) recipe).m_5818_(container, level)) return Optional.of((T) recipe);
        }
        return Optional.empty();
    }

    @Override
    public Map<ResourceLocation, Recipe<?>> recipecrafter$getByName() {
        return f_199900_;
    }

    @Override
    public void recipecrafter$setByName(Map<ResourceLocation, Recipe<?>> byName) {
        f_199900_ = byName;
    }

    @Override
    public Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipecrafter$getRecipes() {
        return f_44007_;
    }

    @Override
    public void recipecrafter$setRecipes(Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes) {
        f_44007_ = recipes;
    }
}
