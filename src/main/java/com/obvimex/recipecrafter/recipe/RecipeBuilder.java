/*
 * Handles the server side of the recipe crafter menu: saving, exporting, loading a recipe back
 * into the grid, looking up recipes, and toggling a recipe's disabled flag. Save and export share
 * one path. The menu is captured into a CapturedRecipe, the id is resolved through resolveId and
 * sanitize, and buildJson turns the capture into JSON by dispatching on the recipe type to
 * per-type builders. Those builders throw IllegalStateException when inputs are missing, and the
 * caller shows that message to the player. Save also writes the config, refreshes the virtual pack
 * and reloads, the same order toggleDisable uses. Edit and lookup go the other way:
 * capturedFromRecipe turns loaded recipes back into captures, and lookup feeds them into buildJson
 * to render JSON.
 */
package com.obvimex.recipecrafter.recipe;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvimex.recipecrafter.RecipeCrafter;
import com.obvimex.recipecrafter.blockentity.RecipeCrafterBlockEntity;
import com.obvimex.recipecrafter.config.RecipeConfig;
import com.obvimex.recipecrafter.mixin.SmithingTransformRecipeAccessor;
import com.obvimex.recipecrafter.network.EditRecipePayload;
import com.obvimex.recipecrafter.network.ExportRecipePayload;
import com.obvimex.recipecrafter.network.LookupResultsPayload;
import com.obvimex.recipecrafter.network.Networking;
import com.obvimex.recipecrafter.network.RecipeSavedPayload;
import com.obvimex.recipecrafter.network.SaveRecipePayload;
import com.obvimex.recipecrafter.network.TagSyncPayload;
import com.obvimex.recipecrafter.network.ToggleDisablePayload;
import com.obvimex.recipecrafter.screen.RecipeCrafterMenu;
import com.obvimex.recipecrafter.storage.VirtualResourcePack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.minecraft.world.item.crafting.StonecutterRecipe;

/**
 * Server-side orchestration: turns a {@link CapturedRecipe} into recipe JSON, persists it
 * into the config, refreshes the virtual resource pack and {@code /reload}s.
 */
public final class RecipeBuilder {

    /**
     * Only static members are used, so instances are never created.
     */
    private RecipeBuilder() {
    }

    /**
     * One shared serializer for every JSON string sent to players; HTML escaping is off, so
     * characters such as '<', '>' or '=' in names stay literal instead of becoming unicode
     * escapes.
     */
    private static final Gson GSON_PRETTY = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Capture the menu's current grid, build the JSON, persist + reload.
     * A blank recipe id is auto-generated from the captured recipe; ids without a namespace
     * go into the "recipecrafter" namespace. The path is always sanitized.
     */
    public static void saveFromMenu(RecipeCrafterMenu menu, SaveRecipePayload payload, ServerPlayer player) {
        // The menu is snapshotted once; every later step reads only this capture, so validation
        // and JSON building see the same contents.
        CapturedRecipe cap = CapturedRecipe.fromMenu(menu);
        // An empty result stops everything before an id is resolved, so nothing is written and the
        // grid stays as the player left it.
        if (cap.result.m_41619_()) {
            player.m_213846_(Component.m_237113_("§cResult slot is empty. Drag an item into it before saving."));
            return;
        }

        // A blank id falls back to the capture's suggested path. A typed "My Sword!" has no colon
        // and becomes recipecrafter:my_sword_. null here means the final ResourceLocation could
        // not be built.
        ResourceLocation id = resolveId(payload.recipeId(), cap.suggestedId());
        if (id == null) {
            player.m_213846_(Component.m_237113_("§cInvalid recipe id."));
            return;
        }

        JsonObject json;
        try {
            // Any exception from building, including the IllegalStateException the per-type
            // builders throw for missing inputs, ends the save with its message, before the config
            // is touched.
            json = buildJson(cap, payload.group(), payload.category(), payload.extraNum(), payload.extraFloat(),
                    player.m_20194_());
        } catch (Exception e) {
            player.m_213846_(Component.m_237113_("§cCould not build recipe: " + e.getMessage()));
            return;
        }

        // Persist and reload.
        RecipeConfig.appendRecipe(id, json);
        // The config is written first, then the virtual pack is refreshed, and only then is the
        // reload command run. A null server still reaches refresh but skips the reload.
        MinecraftServer server = player.m_20194_();
        VirtualResourcePack.refresh(server);
        if (server != null) {
            server.m_129892_().m_230957_(server.m_129893_(), "reload");
        }

        // The pretty-printed JSON and the final id travel to the client in MODE_SAVE, which the
        // chat message describes as copying the id.
        String jsonStr = GSON_PRETTY.toJson(json);
        // MODE_SAVE marks a saved recipe; exportFromMenu sends MODE_EXPORT for a clipboard-only export.
        Networking.sendToPlayer(player, new RecipeSavedPayload(RecipeSavedPayload.MODE_SAVE, id.toString(), jsonStr));
        player.m_213846_(Component.m_237113_("§aRecipe saved: §f" + id + "  §7(id copied)"));
        RecipeCrafter.LOGGER.info("Saved recipe {}", id);

        // Auto cleanup: return everything to the player, then reset the whole UI to default.
        menu.returnContentsToPlayer(player);
        // Contents are returned to the player before the reset, so the reset only ever sees a menu
        // the player has already been paid out from.
        menu.resetToDefault();
    }

    /** Same capture/validate/build as {@link #saveFromMenu} but does NOT write files; copies JSON to the player. */
    public static void exportFromMenu(RecipeCrafterMenu menu, ExportRecipePayload payload, ServerPlayer player) {
        // Identical validation and building to saveFromMenu. There is no config write, pack
        // refresh or reload, so the server's recipe set is unchanged.
        CapturedRecipe cap = CapturedRecipe.fromMenu(menu);
        if (cap.result.m_41619_()) {
            player.m_213846_(Component.m_237113_("§cResult slot is empty. Drag an item into it before exporting."));
            return;
        }
        ResourceLocation id = resolveId(payload.recipeId(), cap.suggestedId());
        if (id == null) {
            player.m_213846_(Component.m_237113_("§cInvalid recipe id."));
            return;
        }
        JsonObject json;
        try {
            json = buildJson(cap, payload.group(), payload.category(), payload.extraNum(), payload.extraFloat(),
                    player.m_20194_());
        } catch (Exception e) {
            player.m_213846_(Component.m_237113_("§cCould not build recipe: " + e.getMessage()));
            return;
        }
        String jsonStr = GSON_PRETTY.toJson(json);
        // MODE_EXPORT tells the client this JSON is for the clipboard rather than a saved recipe.
        Networking.sendToPlayer(player, new RecipeSavedPayload(RecipeSavedPayload.MODE_EXPORT, id.toString(), jsonStr));
        player.m_213846_(Component.m_237113_("§aRecipe JSON copied to clipboard §7(" + id + ")"));
        // Auto cleanup: return everything to the player, then reset the whole UI to default.
        menu.returnContentsToPlayer(player);
        menu.resetToDefault();
    }

    /**
     * Load an existing recipe from the running server's RecipeManager and place its items back into
     * the grid so it can be copied as a draft. Unsupported recipe classes are rejected with a message.
     */
    public static void editFromMenu(RecipeCrafterMenu menu, EditRecipePayload payload,
                                    ServerPlayer player) {
        ResourceLocation id;
        try {
            // Unlike save, the id is only trimmed, not sanitized or given the recipecrafter
            // namespace. A bare path lands in the minecraft namespace, and characters the
            // constructor rejects produce the invalid-id message.
            id = new ResourceLocation(payload.recipeId().trim());
        } catch (Exception e) {
            player.m_213846_(Component.m_237113_("§cInvalid recipe id."));
            return;
        }
        MinecraftServer server = player.m_20194_();
        // Without a server there is no recipe manager to read from, so the call ends without a
        // message.
        if (server == null) {
            return;
        }
        // The recipe is found by its exact id in the running server's recipe manager, so only
        // loaded recipes can be edited.
        Optional<? extends Recipe<?>> opt = server.m_129894_().m_44043_(id);
        if (opt.isEmpty()) {
            player.m_213846_(Component.m_237113_("§cNo such recipe: " + id));
            return;
        }
        Recipe<?> recipe = opt.get();

        // A null capture means the recipe's class matched none of the branches in
        // capturedFromRecipe.
        CapturedRecipe cap = capturedFromRecipe(recipe, server.m_206579_());
        if (cap == null) {
            player.m_213846_(Component.m_237113_("§cUnsupported recipe class: " + recipe.getClass().getSimpleName()));
            return;
        }

        // Bypass placement rules: load straight into the inventory slots.
        for (int i = 0; i < RecipeCrafterBlockEntity.SIZE; i++) {
            // Every slot is emptied before loading so leftovers from an earlier draft cannot mix
            // with the loaded recipe.
            menu.inventory.m_6836_(i, ItemStack.f_41583_);
        }
        // capturedFromRecipe only ever produces plain items, never tags, so stale overrides from
        // the previous draft would wrongly tag the loaded ingredients.
        menu.clearTagOverrides();
        // Type and shapeless mode are set before any item is written, so the menu is already in
        // the loaded recipe's mode when the items arrive.
        menu.setRecipeType(cap.type);
        menu.setShapeless(cap.shapeless);
        // Grid slots 0-8 take the capture's inputs at the same indices; empty entries leave the
        // already-cleared slot alone.
        for (int i = 0; i < 9; i++) {
            if (!cap.inputs[i].m_41619_()) {
                menu.inventory.m_6836_(i, cap.inputs[i]);
            }
        }
        // Slots 9, 10 and 11 are filled only for smithing, in template, base, addition order.
        if (cap.type == RecipeType.SMITHING) {
            menu.inventory.m_6836_(9, cap.template);
            menu.inventory.m_6836_(10, cap.base);
            menu.inventory.m_6836_(11, cap.addition);
        }
        menu.inventory.m_6836_(RecipeCrafterBlockEntity.RESULT_SLOT, cap.result); // result LAST

        // Sync the tag overrides to the client.
        Networking.sendToPlayer(player, new TagSyncPayload(menu.copyTagOverrides()));

        player.m_213846_(Component.m_237113_("§aLoaded recipe §f" + id));
    }

    /**
     * Best-effort inversion of a loaded {@link Recipe} into draft items.
     * Takes the first item of each ingredient alternative (lossy by design).
     */
    public static CapturedRecipe capturedFromRecipe(Recipe<?> recipe, RegistryAccess lookup) {
        // Every input starts as an empty stack, so later code can test each of the nine entries
        // for emptiness without meeting null.
        CapturedRecipe cap = new CapturedRecipe();
        for (int i = 0; i < 9; i++) {
            cap.inputs[i] = ItemStack.f_41583_;
        }

        // Shaped ingredients come row-major with width w and are copied into the 3x3 grid anchored
        // top-left. In a 2x2 recipe, ingredient index 2 (row 1, col 0) goes to slot 1*3+0 = 3.
        if (recipe instanceof ShapedRecipe shaped) {
            cap.type = RecipeType.CRAFTING;
            cap.shapeless = false;
            List<Ingredient> ings = shaped.m_7527_();
            int w = shaped.m_44220_();
            int h = shaped.m_44221_();
            for (int r = 0; r < h; r++) {
                for (int c = 0; c < w; c++) {
                    ItemStack pick = firstStack(ings.get(r * w + c));
                    // An empty pick keeps the placeholder, so gaps in the pattern stay gaps in the
                    // grid.
                    if (!pick.m_41619_()) {
                        cap.inputs[r * 3 + c] = pick;
                    }
                }
            }
        } else if (recipe instanceof ShapelessRecipe shapeless) {
            // Shapeless ingredients fill slots 0.. in order; the i < 9 bound drops any beyond the
            // ninth.
            cap.type = RecipeType.CRAFTING;
            cap.shapeless = true;
            List<Ingredient> ings = shapeless.m_7527_();
            for (int i = 0; i < ings.size() && i < 9; i++) {
                ItemStack pick = firstStack(ings.get(i));
                if (!pick.m_41619_()) {
                    cap.inputs[i] = pick;
                }
            }
        } else if (recipe instanceof AbstractCookingRecipe cooking) {
            // The subtype is chosen by class, and any other cooking subclass is treated as
            // smelting.
            cap.type = (cooking instanceof BlastingRecipe) ? RecipeType.BLASTING
                    : (cooking instanceof SmokingRecipe) ? RecipeType.SMOKING
                    : (cooking instanceof CampfireCookingRecipe) ? RecipeType.CAMPFIRE
                    : RecipeType.SMELTING;
            // Only the first ingredient is kept, placed in slot 0, which is also the first slot
            // buildCooking will pick up.
            cap.inputs[0] = firstStack(cooking.m_7527_().get(0));
        } else if (recipe instanceof StonecutterRecipe sc) {
            cap.type = RecipeType.STONECUTTING;
            cap.inputs[0] = firstStack(sc.m_7527_().get(0));
        } else if (recipe instanceof SmithingTransformRecipe smt) {
            cap.type = RecipeType.SMITHING;
            // The three smithing ingredients are read through the accessor interface the recipe is
            // cast to.
            SmithingTransformRecipeAccessor acc = (SmithingTransformRecipeAccessor) smt;
            cap.template = firstStack(acc.recipecrafter$getTemplate());
            cap.base = firstStack(acc.recipecrafter$getBase());
            cap.addition = firstStack(acc.recipecrafter$getAddition());
        } else {
            return null; // unsupported custom recipe class
        }

        // The result is a copy, so changes to the draft's result stack never reach the loaded
        // recipe.
        cap.result = recipe.m_8043_(lookup).m_41777_();
        return cap;
    }

    /** Copy of the first item of an ingredient (empty stack if there is none). Lossy for alternatives. */
    private static ItemStack firstStack(Ingredient ing) {
        // A null or empty ingredient yields an empty stack, which callers treat as an unfilled
        // slot.
        if (ing == null || ing.m_43947_()) {
            return ItemStack.f_41583_;
        }
        // Only the first matching item survives, so an ingredient with several alternatives
        // becomes that one item if the draft is saved again.
        ItemStack[] arr = ing.m_43908_();
        return (arr == null || arr.length == 0) ? ItemStack.f_41583_ : arr[0].m_41777_();
    }

    /** List recipes that produce the result item; if none are found, the crafting recipe matching the grid. */
    public static void lookupFromMenu(RecipeCrafterMenu menu, ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }
        RegistryAccess lookup = server.m_206579_();
        // The disabled set is loaded once, and each hit is flagged against it.
        Set<ResourceLocation> disabled = RecipeConfig.loadDisabled();
        List<LookupResultsPayload.Match> hits = new ArrayList<>();

        ItemStack result = menu.inventory.m_8020_(RecipeCrafterBlockEntity.RESULT_SLOT);
        if (!result.m_41619_()) {
            // Every loaded recipe is scanned. A recipe whose result cannot be computed is skipped
            // rather than aborting the lookup.
            for (Recipe<?> entry : server.m_129894_().m_44051_()) {
                ItemStack out;
                try {
                    out = entry.m_8043_(lookup);
                } catch (Exception e) {
                    continue;
                }
                // Only the item is compared, not count or tags: a recipe giving 4 planks matches a
                // result slot holding 1 plank.
                if (!out.m_41619_() && out.m_41720_() == result.m_41720_()) {
                    addHit(hits, entry, lookup, server, disabled);
                    // The scan stops at 20 matches, which bounds the size of the results payload.
                    if (hits.size() >= 20) {
                        break;
                    }
                }
            }
        }

        // Fall back to grid match if no result filter or nothing found.
        if (hits.isEmpty()) {
            // All nine slots go into the list, empty ones included, so each item keeps its grid
            // position; any records whether at least one slot is filled.
            List<ItemStack> grid = new ArrayList<>(9);
            boolean any = false;
            for (int i = 0; i < 9; i++) {
                ItemStack s = menu.inventory.m_8020_(i);
                grid.add(s);
                if (!s.m_41619_()) {
                    any = true;
                }
            }
            if (any) {
                try {
                    // The grid is wrapped in a 3x3 container and matched against crafting recipes
                    // in the player's level. Any failure is swallowed, so the lookup ends with the
                    // no-match message instead.
                    CraftingContainer cc = CraftingContainers.of3x3(grid);
                    Optional<CraftingRecipe> m =
                            server.m_129894_().m_44015_(net.minecraft.world.item.crafting.RecipeType.f_44107_, cc, player.m_9236_());
                    m.ifPresent(re -> addHit(hits, re, lookup, server, disabled));
                } catch (Throwable ignored) {
                }
            }
        }

        // Both the result search and the grid fallback came up empty.
        if (hits.isEmpty()) {
            player.m_213846_(Component.m_237113_("§eNo matching recipes found. Put an item in the result slot or fill the grid."));
            return;
        }
        Networking.sendToPlayer(player, new LookupResultsPayload(hits));
    }

    private static void addHit(List<LookupResultsPayload.Match> hits,
                               Recipe<?> recipe, RegistryAccess lookup,
                               MinecraftServer server, Set<ResourceLocation> disabled) {
        try {
            // The recipe type's registry key becomes the displayed type name, or "?" when the type
            // is not registered.
            ResourceLocation typeKey = BuiltInRegistries.f_256990_.m_7981_(recipe.m_6671_());
            String typeName = typeKey == null ? "?" : typeKey.toString();
            // Best-effort canonical JSON for supported recipe classes; only the type otherwise.
            CapturedRecipe cap = capturedFromRecipe(recipe, lookup);
            String jsonStr;
            if (cap != null) {
                JsonObject o = buildJson(cap, recipe.m_6076_(), "", 0, 0f, server);
                jsonStr = GSON_PRETTY.toJson(o);
            } else {
                // Unsupported classes get a JSON holding only a type: the serializer's registry
                // id, or the type name if the serializer is unregistered.
                JsonObject o = new JsonObject();
                ResourceLocation serId = BuiltInRegistries.f_256769_.m_7981_(recipe.m_7707_());
                o.addProperty("type", serId != null ? serId.toString() : typeName);
                jsonStr = GSON_PRETTY.toJson(o);
            }
            // Each match carries the recipe id, the type name, the JSON text and whether the id is
            // in the disabled set. Any exception drops just this hit; others are still collected.
            hits.add(new LookupResultsPayload.Match(
                    recipe.m_6423_().toString(), typeName, jsonStr, disabled.contains(recipe.m_6423_())));
        } catch (Exception ignored) {
        }
    }

    /** Build the full recipe JSON object for the captured grid + options. */
    public static JsonObject buildJson(CapturedRecipe cap, String group, String category, int extraNum,
                                        float extraFloat, MinecraftServer server) {
        JsonObject o = new JsonObject();

        // Each builder writes its own "type" and throws IllegalStateException when required inputs
        // are missing. ALLOYED_FORGE uses the crafting builders with its own shaped and shapeless
        // ids.
        switch (cap.type) {
            case CRAFTING, ALLOYED_FORGE -> {
                if (cap.shapeless) {
                    buildShapeless(o, cap);
                } else {
                    buildShaped(o, cap);
                }
            }
            case SMELTING, BLASTING, SMOKING, CAMPFIRE -> {
                buildCooking(o, cap, extraNum, extraFloat);
            }
            case STONECUTTING -> {
                buildStonecutting(o, cap);
            }
            case SMITHING -> {
                buildSmithing(o, cap);
            }
            case STOVE -> {
                buildStove(o, cap, extraFloat);
            }
            case COOKING_POT -> {
                buildCookingPot(o, cap);
            }
            case ROASTER -> {
                buildRoaster(o, cap);
            }
        }

        // group + category (only for types that support them, when set)
        if (cap.type.supportsGroupAndCategory()) {
            if (group != null && !group.isEmpty()) {
                o.addProperty("group", group);
            }
            if (category != null && !category.isEmpty()) {
                o.addProperty("category", category);
            }
        }

        // Every type gets its result written last, through the same stack serializer.
        o.add("result", CapturedRecipe.stackJson(cap.result));
        return o;
    }

    private static void buildShaped(JsonObject o, CapturedRecipe cap) {
        o.addProperty("type", cap.type.shapedId);

        // bounding box
        int minR = 3, maxR = -1, minC = 3, maxC = -1;
        // The pattern is cropped to the bounding box of filled slots. The sentinels 3 and -1 leave
        // maxR at -1 when nothing is filled. Items in slots 4 and 8 give rows 1-2 and cols 1-2, a
        // 2x2 pattern.
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (!cap.inputs[r * 3 + c].m_41619_()) {
                    minR = Math.min(minR, r);
                    maxR = Math.max(maxR, r);
                    minC = Math.min(minC, c);
                    maxC = Math.max(maxC, c);
                }
            }
        }
        // An empty grid is rejected here, since maxR never moved from its sentinel.
        if (maxR < 0) {
            throw new IllegalStateException("No inputs in the crafting grid.");
        }

        // Build the key: one letter per distinct ingredient (by tag-override or item).
        // Reuse the same symbol for repeated ingredients.
        Map<Character, JsonObject> keyMap = new HashMap<>();
        // reverse maps an ingredient discriminator to its letter, and keyMap maps that letter to
        // its ingredient JSON; together they make repeats share one symbol.
        Map<String, Character> reverse = new HashMap<>();
        // A 3x3 grid has at most nine distinct ingredients, so the 26 letters are never exhausted.
        char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        int next = 0;

        JsonArray pattern = new JsonArray();
        for (int r = minR; r <= maxR; r++) {
            StringBuilder row = new StringBuilder();
            for (int c = minC; c <= maxC; c++) {
                int idx = r * 3 + c;
                ItemStack s = cap.inputs[idx];
                if (s.m_41619_()) {
                    // Empty cells inside the box become spaces, so rows keep equal width.
                    row.append(' ');
                    continue;
                }
                // discriminator for the ingredient = custom tag (if any) OR the item
                String tagOv = cap.inputTags[idx];
                // The same item with and without a tag override gets two letters, while two items
                // under one tag share a letter keyed by the first stack's JSON. Planks in slots 0
                // and 1 plus a stick in slot 4 give the pattern "AA", " B".
                String disc = tagOv != null && !tagOv.isEmpty() ? "tag:" + tagOv
                        : "item:" + BuiltInRegistries.f_257033_.m_7981_(s.m_41720_());
                Character sym = reverse.get(disc);
                if (sym == null) {
                    sym = alphabet[next++];
                    reverse.put(disc, sym);
                    keyMap.put(sym, CapturedRecipe.ingredientJson(s, tagOv));
                }
                row.append(sym.charValue());
            }
            pattern.add(row.toString());
        }
        o.add("pattern", pattern);

        JsonObject key = new JsonObject();
        // HashMap order decides the order of the key entries in the JSON; the letter-to-ingredient
        // pairing matches the pattern either way.
        for (Map.Entry<Character, JsonObject> e : keyMap.entrySet()) {
            key.add(String.valueOf(e.getKey()), e.getValue());
        }
        o.add("key", key);
    }

    private static void buildShapeless(JsonObject o, CapturedRecipe cap) {
        // Every filled slot becomes its own entry in slot order, so an item placed twice is listed
        // twice.
        o.addProperty("type", cap.type.shapelessId);
        JsonArray arr = new JsonArray();
        for (int i = 0; i < 9; i++) {
            ItemStack s = cap.inputs[i];
            if (!s.m_41619_()) {
                arr.add(CapturedRecipe.ingredientJson(s, cap.inputTags[i]));
            }
        }
        if (arr.isEmpty()) {
            throw new IllegalStateException("Shapeless recipe needs at least one input.");
        }
        o.add("ingredients", arr);
    }

    private static void buildCooking(JsonObject o, CapturedRecipe cap, int extraNum, float extraFloat) {
        o.addProperty("type", cap.type.shapedId);
        // The first filled slot, scanning 0 to 8, is the single cooking input; any other filled
        // slots are ignored.
        int idx = firstNonEmptyIndex(cap.inputs);
        if (idx < 0) {
            throw new IllegalStateException("Cooking recipe needs an input in the top-left slot.");
        }
        o.add("ingredient", CapturedRecipe.ingredientJson(cap.inputs[idx], cap.inputTags[idx]));
        // Experience comes straight from the float option.
        o.addProperty("experience", extraFloat);
        // A cooking time of 0 or below falls back to a per-type default: smelting 200, blasting
        // and smoking 100, campfire 600. Passing 150 keeps 150.
        int t = extraNum > 0 ? extraNum : switch (cap.type) {
            case SMELTING -> 200;
            case BLASTING, SMOKING -> 100;
            case CAMPFIRE -> 600;
            default -> 200;
        };
        o.addProperty("cookingtime", t);
    }

    private static void buildStonecutting(JsonObject o, CapturedRecipe cap) {
        o.addProperty("type", "minecraft:stonecutting");
        int idx = firstNonEmptyIndex(cap.inputs);
        if (idx < 0) {
            throw new IllegalStateException("Stonecutting recipe needs an input.");
        }
        o.add("ingredient", CapturedRecipe.ingredientJson(cap.inputs[idx], cap.inputTags[idx]));
        // The output count is the result stack's size, so a result of 2 slabs writes count 2.
        o.addProperty("count", cap.result.m_41613_());
    }

    private static void buildSmithing(JsonObject o, CapturedRecipe cap) {
        o.addProperty("type", "minecraft:smithing_transform");
        // All three smithing inputs are required; missing any one aborts the build.
        if (cap.template.m_41619_() || cap.base.m_41619_() || cap.addition.m_41619_()) {
            throw new IllegalStateException("Smithing needs template + base + addition.");
        }
        o.add("template", CapturedRecipe.ingredientJson(cap.template, cap.templateTag));
        o.add("base", CapturedRecipe.ingredientJson(cap.base, cap.baseTag));
        o.add("addition", CapturedRecipe.ingredientJson(cap.addition, cap.additionTag));
    }

    /**
     * Shared by the stove, roaster and cooking pot builders: filled slots in order, each with its
     * tag override, and at least one is required.
     */
    private static JsonArray gridIngredients(CapturedRecipe cap) {
        JsonArray arr = new JsonArray();
        for (int i = 0; i < 9; i++) {
            ItemStack s = cap.inputs[i];
            if (!s.m_41619_()) {
                arr.add(CapturedRecipe.ingredientJson(s, cap.inputTags[i]));
            }
        }
        if (arr.isEmpty()) {
            throw new IllegalStateException("Add at least one ingredient to the grid.");
        }
        return arr;
    }

    private static void buildStove(JsonObject o, CapturedRecipe cap, float experience) {
        // The float option becomes experience here, and the integer option is unused for this
        // type.
        o.addProperty("type", cap.type.shapedId);
        o.add("ingredients", gridIngredients(cap));
        o.addProperty("experience", experience);
        o.addProperty("requiresLearning", false);
    }

    private static void buildRoaster(JsonObject o, CapturedRecipe cap) {
        // Grid ingredients + a container item taken from the container slot.
        o.addProperty("type", cap.type.shapedId);
        o.add("ingredients", gridIngredients(cap));
        // The container comes from the template slot and is serialized as a stack, so no tag
        // override applies to it.
        if (cap.template.m_41619_()) {
            throw new IllegalStateException("Add a container item (e.g. a bowl) to the container slot.");
        }
        o.add("container", CapturedRecipe.stackJson(cap.template));
        o.addProperty("requiresLearning", false);
    }

    private static void buildCookingPot(JsonObject o, CapturedRecipe cap) {
        // Grid ingredients + a required container item taken from the container slot.
        o.addProperty("type", cap.type.shapedId);
        o.add("ingredients", gridIngredients(cap));
        // Grid ingredients are checked before the container, so an empty grid reports the
        // ingredient message first.
        o.addProperty("requireContainer", true);
        if (cap.template.m_41619_()) {
            throw new IllegalStateException("Add a container item (e.g. a bowl) to the container slot.");
        }
        o.add("container", CapturedRecipe.stackJson(cap.template));
        o.addProperty("requiresLearning", false);
    }

    /**
     * Returns -1 when every entry is empty, which the cooking and stonecutting builders turn into
     * an exception.
     */
    private static int firstNonEmptyIndex(ItemStack[] arr) {
        for (int i = 0; i < arr.length; i++) {
            if (!arr[i].m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /** Set/clear the disabled flag for a (possibly vanilla) recipe id; refresh + reload to apply. */
    public static void toggleDisable(ToggleDisablePayload payload, ServerPlayer player) {
        ResourceLocation id;
        try {
            // The id is parsed exactly as in editFromMenu, so vanilla ids such as minecraft:...
            // can be given.
            id = new ResourceLocation(payload.recipeId().trim());
        } catch (Exception e) {
            player.m_213846_(Component.m_237113_("§cInvalid recipe id."));
            return;
        }
        // The flag is stored, then the pack is refreshed, then the server reloads, the same order
        // saveFromMenu uses.
        RecipeConfig.setDisabled(id, payload.disable());
        MinecraftServer server = player.m_20194_();
        VirtualResourcePack.refresh(server);
        if (server != null) {
            server.m_129892_().m_230957_(server.m_129893_(), "reload");
        }
        player.m_213846_(Component.m_237113_(payload.disable()
                ? "§aDisabled recipe: §f" + id + " §7(applies after reload)"
                : "§aRe-enabled recipe: §f" + id));
        RecipeCrafter.LOGGER.info("{} recipe {}", payload.disable() ? "Disabled" : "Re-enabled", id);
    }

    /** Resolve the final id: user-typed (as namespace:path, path sanitized) or auto from the fallback path. */
    private static ResourceLocation resolveId(String requested, String fallbackPath) {
        // A null id counts as blank.
        String raw = requested == null ? "" : requested.trim();
        if (raw.isEmpty()) {
            // A blank id takes the fallback path in the recipecrafter namespace; an empty fallback
            // becomes auto_recipe.
            raw = "recipecrafter:" + sanitize(fallbackPath);
        } else if (!raw.contains(":")) {
            // A bare path gets the recipecrafter namespace.
            raw = "recipecrafter:" + sanitize(raw);
        }
        try {
            // The id splits at the first colon. Only the path is sanitized: "mymod:Iron Block"
            // becomes mymod:iron_block and "abc:" becomes abc:auto_recipe. A namespace the
            // constructor rejects returns null.
            return new ResourceLocation(raw.split(":", 2)[0], sanitize(raw.split(":", 2)[1]));
        } catch (Exception e) {
            return null;
        }
    }

    private static String sanitize(String s) {
        // Uppercase ASCII is lowercased by adding 32 ('A' 65 becomes 'a' 97), allowed characters
        // are kept, and anything else becomes '_'. "Gold Ingot #2" becomes "gold_ingot__2", and
        // non-ASCII letters also become '_'.
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                b.append((char) (c + 32));
            } else if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_' || c == '/' || c == '.' || c == '-') {
                b.append(c);
            } else {
                b.append('_');
            }
        }
        // An empty input produces auto_recipe, so a path is never empty.
        return b.toString().isEmpty() ? "auto_recipe" : b.toString();
    }
}
