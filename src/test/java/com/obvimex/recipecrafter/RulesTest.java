/*
 * Checks the recipe crafter end to end against the test game from Game. Each test starts from a
 * reset game with the crafter open, fills slots with put, and then checks one of four things: the
 * JSON that RecipeBuilder builds from the captured menu, the chat replies and stored ids of a save
 * sent over Networking, recipes captured back into slots, or the block entity's own limits and NBT
 * loading. The tests show slots 0 to 8 as the grid, 9 to 11 as extra inputs and 12 as the result.
 */
package com.obvimex.recipecrafter;

import static com.obvimex.recipecrafter.Game.*;
import static net.minecraft.data.VanillaData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.obvimex.recipecrafter.blockentity.RecipeCrafterBlockEntity;
import com.obvimex.recipecrafter.config.RecipeConfig;
import com.obvimex.recipecrafter.network.Networking;
import com.obvimex.recipecrafter.network.SaveRecipePayload;
import com.obvimex.recipecrafter.recipe.CapturedRecipe;
import com.obvimex.recipecrafter.recipe.RecipeBuilder;
import com.obvimex.recipecrafter.recipe.RecipeType;
import com.obvimex.recipecrafter.screen.RecipeCrafterMenu;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on, grouped. */
class RulesTest {

    /**
     * Runs before every test, so each one starts from a reset game with the crafter menu open;
     * build relies on that open menu.
     */
    @BeforeEach
    void fresh() throws Exception {
        reset();
        openCrafter();
    }

    /**
     * Every call fixes group "grp" and category "misc", so tests can see which types keep or drop
     * them; the cast fails unless the player's open menu is the crafter's.
     */
    private static JsonObject build(RecipeType type, int extraNum, float extraFloat) {
        crafter().setRecipeType(type);
        CapturedRecipe cap = CapturedRecipe.fromMenu((RecipeCrafterMenu) player().f_36096_);
        return RecipeBuilder.buildJson(cap, "grp", "misc", extraNum, extraFloat, server());
    }

    /**
     * Gives the message of the IllegalStateException thrown when building the given type with zero
     * extras, and fails the test if nothing is thrown.
     */
    private static String buildError(RecipeType type) {
        return assertThrows(IllegalStateException.class, () -> build(type, 0, 0f)).getMessage();
    }

    /**
     * Sends a save with only the id set and returns the first chat line afterwards, which the
     * tests treat as the server's reply; chat is cleared first so an older line cannot be read
     * instead.
     */
    private static String save(String id) {
        player().chatLines().clear();
        Networking.sendToServer(new SaveRecipePayload(id, "", "", 0, 0f));
        return player().chatLines().get(0);
    }

    /**
     * Grid slots 1, 2, 4 and 5 fill the right two columns of the top two rows, so trimming leaves
     * a 2x2 pattern: both plain diamonds share key A, the stick gets B, and the diamond with a tag
     * override gets its own key C.
     */
    @Test
    void shapedPatternIsTrimmedAndKeysAreReused() {
        put(1, DIAMOND, 1);
        put(2, DIAMOND, 1);
        put(4, STICK, 1);
        put(5, DIAMOND, 1);
        crafter().setTagOverride(5, "minecraft:gems");
        put(12, DIAMOND_SWORD, 1);
        JsonObject o = build(RecipeType.CRAFTING, 0, 0f);
        assertEquals("[\"AA\",\"BC\"]", o.get("pattern").toString());
        assertEquals("{\"item\":\"minecraft:diamond\"}", o.getAsJsonObject("key").get("A").toString());
        assertEquals("{\"tag\":\"minecraft:gems\"}", o.getAsJsonObject("key").get("C").toString());
        assertEquals("grp", o.get("group").getAsString());
        assertEquals("misc", o.get("category").getAsString());

        // The same four inputs built as a shapeless forge recipe come out as a flat ingredients
        // array of 4, and this type writes no group.
        crafter().setRecipeType(RecipeType.ALLOYED_FORGE);
        crafter().setShapeless(true);
        o = build(RecipeType.ALLOYED_FORGE, 0, 0f);
        assertEquals("alloyed:forging_shapeless", o.get("type").getAsString());
        assertEquals(4, o.getAsJsonArray("ingredients").size());
        assertFalse(o.has("group"));
    }

    /**
     * Zero or negative times fall back to each type's default: smelting 200, blasting 100 (from
     * -5), campfire 600. Smoking keeps the 150 it was given.
     */
    @Test
    void singleInputTypesTakeTheirTimesAndCounts() {
        put(3, COBBLESTONE, 1);
        put(12, STONE_BRICKS, 4);
        assertEquals(200, build(RecipeType.SMELTING, 0, 0.5f).get("cookingtime").getAsInt());
        assertEquals(100, build(RecipeType.BLASTING, -5, 0f).get("cookingtime").getAsInt());
        assertEquals(600, build(RecipeType.CAMPFIRE, 0, 0f).get("cookingtime").getAsInt());
        JsonObject smoking = build(RecipeType.SMOKING, 150, 0.25f);
        assertEquals(150, smoking.get("cookingtime").getAsInt());
        assertEquals(0.25f, smoking.get("experience").getAsFloat());
        assertEquals("{\"item\":\"minecraft:cobblestone\"}", smoking.get("ingredient").toString());
        // Stonecutting takes its count from the result stack of 4 and writes it both at the top
        // level and inside result.
        JsonObject cut = build(RecipeType.STONECUTTING, 0, 0f);
        assertEquals(4, cut.get("count").getAsInt());
        assertEquals(4, cut.getAsJsonObject("result").get("count").getAsInt());
        assertFalse(cut.has("group"));
    }

    /**
     * The checks run in a set order: with only a result, STOVE and CRAFTING each report their
     * missing inputs, and smithing fails until template (9), base (10) and addition (11) are all
     * filled.
     */
    @Test
    void modTypesNeedTheirParts() {
        put(12, NETHERITE_SWORD, 1);
        assertEquals("Add at least one ingredient to the grid.", buildError(RecipeType.STOVE));
        assertEquals("No inputs in the crafting grid.", buildError(RecipeType.CRAFTING));
        put(10, DIAMOND_SWORD, 1);
        put(11, NETHERITE_INGOT, 1);
        assertEquals("Smithing needs template + base + addition.", buildError(RecipeType.SMITHING));
        put(9, NETHERITE_UPGRADE_SMITHING_TEMPLATE, 1);
        assertEquals("minecraft:diamond_sword",
                build(RecipeType.SMITHING, 0, 0f).getAsJsonObject("base").get("item").getAsString());

        // Slot 9 is emptied so the smithing template is not read as a container; the pot and the
        // roaster both then demand one in that slot.
        crafter().m_6836_(9, ItemStack.f_41583_);
        put(0, STONE, 1);
        assertEquals("Add a container item (e.g. a bowl) to the container slot.", buildError(RecipeType.COOKING_POT));
        assertEquals("Add a container item (e.g. a bowl) to the container slot.", buildError(RecipeType.ROASTER));
        put(9, BOWL, 1);
        JsonObject pot = build(RecipeType.COOKING_POT, 0, 0f);
        assertTrue(pot.get("requireContainer").getAsBoolean());
        assertEquals("{\"item\":\"minecraft:bowl\"}", pot.get("container").toString());
        // With the bowl still in slot 9, the stove writes no container field.
        JsonObject stove = build(RecipeType.STOVE, 0, 0.2f);
        assertEquals("farm_and_charm:stove", stove.get("type").getAsString());
        assertEquals(0.2f, stove.get("experience").getAsFloat());
        assertFalse(stove.has("container"));
    }

    /**
     * A failed save stores nothing. With an empty id, the id comes from the result item. "My
     * Sword!" becomes my_sword_, with the space and "!" each turned into _. A given namespace is
     * kept and its path lowercased. "MyPack:x" is refused, so the namespace is not lowercased. The
     * slots are filled again before each later save.
     */
    @Test
    void saveResolvesAndRefusesIds() {
        assertTrue(save("").startsWith("§cResult slot is empty"));
        put(12, DIAMOND_SWORD, 1);
        assertEquals("§cCould not build recipe: No inputs in the crafting grid.", save("x"));
        assertTrue(RecipeConfig.loadRecipes().isEmpty());

        put(0, DIAMOND, 1);
        save("");
        put(0, DIAMOND, 1);
        put(12, DIAMOND_SWORD, 1);
        save("My Sword!");
        put(0, DIAMOND, 1);
        put(12, DIAMOND_SWORD, 1);
        save("custom:Iron Sword");
        put(0, DIAMOND, 1);
        put(12, DIAMOND_SWORD, 1);
        assertEquals("§cInvalid recipe id.", save("MyPack:x"));
        Set<String> ids = RecipeConfig.loadRecipes().keySet().stream().map(Object::toString).collect(Collectors.toSet());
        assertEquals(Set.of("recipecrafter:diamond_sword", "recipecrafter:my_sword_", "custom:iron_sword"), ids);
    }

    /**
     * The 2x2 crafting table pattern lands at grid slots 0, 1, 3 and 4, the top-left corner of the
     * 3x3 grid.
     */
    @Test
    void recipesAreCapturedBackIntoTheGrid() {
        RegistryAccess access = server().m_206579_();
        var recipes = server().m_129894_();
        CapturedRecipe table = RecipeBuilder.capturedFromRecipe(
                recipes.m_44043_(new ResourceLocation("minecraft:crafting_table")).get(), access);
        for (int i = 0; i < 9; i++) {
            assertEquals(i == 0 || i == 1 || i == 3 || i == 4, !table.inputs[i].m_41619_(), "slot " + i);
        }
        CapturedRecipe planks = RecipeBuilder.capturedFromRecipe(
                recipes.m_44043_(new ResourceLocation("minecraft:oak_planks")).get(), access);
        assertTrue(planks.shapeless);
        assertEquals(OAK_LOG, planks.inputs[0].m_41720_());
        assertEquals(4, planks.result.m_41613_());
        CapturedRecipe stone = RecipeBuilder.capturedFromRecipe(
                recipes.m_44043_(new ResourceLocation("minecraft:stone")).get(), access);
        assertEquals(RecipeType.SMELTING, stone.type);
        assertEquals(COBBLESTONE, stone.inputs[0].m_41720_());

        // A recipe with a null serializer and a null type matches none of the known recipe types,
        // so capturing it gives null.
        Recipe<Container> custom = new Recipe<>() {
            public boolean m_5818_(Container c, Level l) { return false; }
            public ItemStack m_5874_(Container c, RegistryAccess r) { return ItemStack.f_41583_; }
            public ItemStack m_8043_(RegistryAccess r) { return ItemStack.f_41583_; }
            public ResourceLocation m_6423_() { return new ResourceLocation("other:custom"); }
            public RecipeSerializer<?> m_7707_() { return null; }
            public net.minecraft.world.item.crafting.RecipeType<?> m_6671_() { return null; }
        };
        assertNull(RecipeBuilder.capturedFromRecipe(custom, access));
    }

    /**
     * Shapeless survives only while the type allows it: switching to SMELTING clears it, and a
     * later set is ignored. An empty override clears the slot's tag, the result slot 12 takes
     * none, and a stack of 99 is capped at 64.
     */
    @Test
    void blockEntityKeepsItsRules() {
        RecipeCrafterBlockEntity be = crafter();
        be.setShapeless(true);
        assertTrue(be.isShapeless());
        be.setRecipeType(RecipeType.SMELTING);
        assertFalse(be.isShapeless());
        be.setShapeless(true);
        assertFalse(be.isShapeless());
        be.setTagOverride(3, "minecraft:logs");
        be.setTagOverride(3, "");
        assertNull(be.getTagOverride(3));
        be.setTagOverride(12, "minecraft:logs");
        assertNull(be.getTagOverride(12));
        be.m_6836_(0, new ItemStack(STICK, 99));
        assertEquals(64, be.m_8020_(0).m_41613_());

        // The saved tag is spoiled before loading: the unknown type name falls back to CRAFTING,
        // so the Shapeless flag is kept. Override keys "x" (not a number) and "40" (out of range)
        // are dropped, while "2" is kept.
        CompoundTag tag = be.m_187482_();
        tag.m_128359_("RecipeType", "BOGUS");
        tag.m_128379_("Shapeless", true);
        CompoundTag overrides = new CompoundTag();
        overrides.m_128359_("x", "minecraft:logs");
        overrides.m_128359_("40", "minecraft:logs");
        overrides.m_128359_("2", "minecraft:planks");
        tag.m_128365_("TagOverrides", overrides);
        be.m_142466_(tag);
        assertEquals(RecipeType.CRAFTING, be.getRecipeType());
        assertTrue(be.isShapeless());
        assertEquals("minecraft:planks", be.getTagOverride(2));
        assertEquals(64, be.m_8020_(0).m_41613_());
    }
}
