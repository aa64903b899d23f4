/*
 * On each resource reload, the prepare step does nothing and the apply step reads the disabled
 * recipe ids from the config. Through a mixin accessor, it removes those ids from the recipe
 * manager's by-name map and from every per-type map. It installs new immutable copies of both maps
 * instead of editing them in place, then logs how many by-name entries were dropped.
 */
package com.obvimex.recipecrafter.recipe;

import com.obvimex.recipecrafter.RecipeCrafter;
import com.obvimex.recipecrafter.config.RecipeConfig;
import com.obvimex.recipecrafter.mixin.RecipeManagerAccessor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;

/**
 * Reload listener that removes disabled recipes from the live
 * {@link RecipeManager} on each reload.
 */
public class DisabledRecipePruner extends SimplePreparableReloadListener<Void> {
    private final RecipeManager mgr;

    public DisabledRecipePruner(RecipeManager mgr) {
        this.mgr = mgr;
    }

    @Override
    protected Void m_5944_(ResourceManager resourceManager, ProfilerFiller profiler) {
        // There is no preparation work, so the apply step always receives null.
        return null;
    }

    @Override
    protected void m_5787_(Void data, ResourceManager resourceManager, ProfilerFiller profiler) {
        Set<ResourceLocation> disabled = RecipeConfig.loadDisabled();
        // With no disabled ids, the manager's maps are left exactly as they are.
        if (disabled.isEmpty()) return;

        RecipeManagerAccessor accessor = (RecipeManagerAccessor) mgr;
        Map<ResourceLocation, Recipe<?>> byName = accessor.recipecrafter$getByName();
        Map<net.minecraft.world.item.crafting.RecipeType<?>, Map<ResourceLocation, Recipe<?>>> byType = accessor.recipecrafter$getRecipes();

        int before = byName.size();

        // Rebuild immutable-replacement maps with the disabled recipes filtered out.
        Map<ResourceLocation, Recipe<?>> newByName = new HashMap<>(byName);
        // Disabled ids that match no loaded recipe are ignored by removeAll.
        newByName.keySet().removeAll(disabled);

        Map<net.minecraft.world.item.crafting.RecipeType<?>, Map<ResourceLocation, Recipe<?>>> newByType = new HashMap<>();
        for (Map.Entry<net.minecraft.world.item.crafting.RecipeType<?>, Map<ResourceLocation, Recipe<?>>> entry : byType.entrySet()) {
            Map<ResourceLocation, Recipe<?>> inner = new HashMap<>(entry.getValue());
            inner.keySet().removeAll(disabled);
            // A type stays in the map even if all its recipes are removed, leaving it with an
            // empty inner map.
            newByType.put(entry.getKey(), Map.copyOf(inner));
        }

        // Both maps are replaced so that lookups by name and by type agree.
        accessor.recipecrafter$setByName(Map.copyOf(newByName));
        accessor.recipecrafter$setRecipes(Map.copyOf(newByType));

        // Only the by-name map is counted, so 500 before and 497 after logs 3.
        int removed = before - newByName.size();
        if (removed > 0) {
            RecipeCrafter.LOGGER.info("Pruned {} disabled recipe(s) from the live recipe manager", removed);
        }
    }
}
