package com.obvimex.recipecrafter;

import static com.obvimex.recipecrafter.Game.*;
import static net.minecraft.data.VanillaData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.obvimex.recipecrafter.blockentity.RecipeCrafterBlockEntity;
import com.obvimex.recipecrafter.client.screen.ConfirmRecipeScreen;
import com.obvimex.recipecrafter.client.screen.LookupResultsScreen;
import com.obvimex.recipecrafter.client.screen.RecipeCrafterScreen;
import com.obvimex.recipecrafter.client.screen.TagPickerScreen;
import com.obvimex.recipecrafter.config.RecipeConfig;
import com.obvimex.recipecrafter.recipe.RecipeType;
import com.obvimex.recipecrafter.screen.RecipeCrafterMenu;
import com.obvimex.recipecrafter.storage.VirtualResourcePack;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job, acting as the player does. */
class JobsTest {
    static final ResourceLocation STICK_ID = new ResourceLocation("minecraft:stick");

    @BeforeEach
    void fresh() throws Exception {
        reset();
    }

    private static RecipeCrafterScreen swordDesign() {
        RecipeCrafterScreen screen = openCrafter();
        put(1, DIAMOND, 1);
        put(4, DIAMOND, 1);
        put(7, STICK, 1);
        put(12, DIAMOND_SWORD, 1);
        return screen;
    }

    @Test
    void modLoadsItsRegistriesTabAndPack() {
        ResourceLocation id = RecipeCrafter.id("recipe_crafter");
        assertEquals(id, ForgeRegistries.BLOCKS.getKey(RecipeCrafter.RECIPE_CRAFTER_BLOCK.get()));
        assertEquals(id, ForgeRegistries.ITEMS.getKey(RecipeCrafter.RECIPE_CRAFTER_ITEM.get()));
        assertEquals(id, ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(RecipeCrafter.RECIPE_CRAFTER_BE.get()));
        assertEquals(id, ForgeRegistries.MENU_TYPES.getKey(RecipeCrafter.RECIPE_CRAFTER_MENU.get()));
        assertTrue(Main.creativeTabContents(CreativeModeTabs.f_256791_).contains(RecipeCrafter.RECIPE_CRAFTER_ITEM.get()));
        assertTrue(Main.creativeTabContents(CreativeModeTabs.f_256788_).isEmpty());
        Pack pack = Main.dataPacks().get(0);
        assertEquals(VirtualResourcePack.PACK_ID, pack.id());
        assertTrue(pack.required());
        assertEquals(Pack.Position.TOP, pack.position());
        assertEquals(VirtualResourcePack.dir(), ((PathPackResources) pack.open()).root());
    }

    @Test
    void usingACrafterOpensItsScreen() {
        RecipeCrafterScreen screen = openCrafter();
        assertSame(screen, MC.f_91080_);
        RecipeCrafterMenu server = (RecipeCrafterMenu) player().f_36096_;
        assertNotSame(server, screen.m_6262_());
        assertSame(crafter(), server.inventory);
        assertSame(crafter(), screen.m_6262_().inventory);
    }

    @Test
    void choosingATypeReturnsTheItemsAndShowsItsSlots() {
        RecipeCrafterScreen screen = openCrafter();
        put(0, DIAMOND, 3);
        click(screen, "Crafting");
        render(screen, 0, 0);
        assertEquals(RecipeType.SMELTING, crafter().getRecipeType());
        assertEquals(3, count(DIAMOND));
        assertTrue(crafter().m_7983_());
        assertFalse(widget(screen, "Shapeless").f_93624_);
        List<Slot> slots = screen.m_6262_().f_38839_;
        assertTrue(slots.get(0).f_40220_ >= 0);
        assertEquals(-1000, slots.get(1).f_40220_);
        while (crafter().getRecipeType() != RecipeType.SMITHING) click(screen, crafter().getRecipeType().displayName);
        render(screen, 0, 0);
        assertEquals(-1000, slots.get(0).f_40220_);
        assertTrue(slots.get(9).f_40220_ >= 0 && slots.get(11).f_40220_ >= 0);
        while (crafter().getRecipeType() != RecipeType.ALLOYED_FORGE) click(screen, crafter().getRecipeType().displayName);
        assertTrue(widget(screen, "Shapeless").f_93624_);
    }

    @Test
    void shapelessBoxReachesTheBlock() {
        RecipeCrafterScreen screen = openCrafter();
        click(screen, "Shapeless");
        assertTrue(crafter().isShapeless());
        click(screen, "Shapeless");
        assertFalse(crafter().isShapeless());
    }

    private static Screen altRightClick(RecipeCrafterScreen screen, int slot) {
        Slot s = screen.m_6262_().f_38839_.get(slot);
        int x = (screen.f_96543_ - 176) / 2 + s.f_40220_ + 4;
        int y = (screen.f_96544_ - 166) / 2 + s.f_40221_ + 4;
        Screen.setAltDown(true);
        render(screen, x, y);
        screen.m_6375_(x, y, 1);
        return MC.f_91080_;
    }

    @Test
    void tagPickerSetsAndClearsAnOverride() {
        RecipeCrafterScreen screen = openCrafter();
        put(4, OAK_LOG, 1);
        assertInstanceOf(TagPickerScreen.class, altRightClick(screen, 4));
        click(MC.f_91080_, "#minecraft:logs");
        assertEquals("minecraft:logs", crafter().getTagOverride(4));
        assertSame(screen, MC.f_91080_);
        assertTrue(texts(screen).contains("#"));
        click(altRightClick(screen, 4), "— use the item (clear tag) —");
        assertNull(crafter().getTagOverride(4));
    }

    @Test
    void bannerAndGhostResultFollowTheGrid() {
        RecipeCrafterScreen screen = openCrafter();
        assertTrue(texts(screen).contains("Add at least one ingredient to the grid"));
        put(1, DIAMOND, 1);
        put(4, DIAMOND, 1);
        put(7, STICK, 1);
        var frame = render(screen, 0, 0);
        assertTrue(frame.texts().contains("Drag the output item into the result slot"));
        assertTrue(frame.items().stream().anyMatch(s -> s.m_41720_() == DIAMOND_SWORD));
        put(12, DIAMOND_SWORD, 1);
        assertTrue(texts(screen).contains("Shaped crafting recipe — ready"));
    }

    @Test
    void saveWritesConfigAndPackThenResets() throws Exception {
        RecipeCrafterScreen screen = swordDesign();
        click(screen, "Shapeless");
        click(screen, "Done");
        assertInstanceOf(ConfirmRecipeScreen.class, MC.f_91080_);
        click(MC.f_91080_, "Save");
        var saved = RecipeConfig.loadRecipes().get(new ResourceLocation("recipecrafter:diamond_sword"));
        assertEquals("minecraft:crafting_shapeless", saved.get("type").getAsString());
        assertEquals(saved, JsonParser.parseString(Files.readString(packFile("recipecrafter", "diamond_sword"))));
        assertEquals("recipecrafter:diamond_sword", MC.f_91068_.m_90876_());
        assertTrue(chat().get(0).startsWith("§aRecipe saved: §frecipecrafter:diamond_sword"));
        assertEquals(2, count(DIAMOND));
        assertEquals(1, count(DIAMOND_SWORD));
        assertTrue(crafter().m_7983_());
        assertFalse(crafter().isShapeless());
        assertNull(MC.f_91080_);

        RecipeCrafterScreen longName = openCrafter();
        put(0, DIAMOND, 1);
        put(12, NETHERITE_UPGRADE_SMITHING_TEMPLATE, 1);
        click(longName, "Done");
        click(MC.f_91080_, "Save");
        assertTrue(RecipeConfig.loadRecipes()
                .containsKey(new ResourceLocation("recipecrafter:netherite_upgrade_smithing_template")));
    }

    @Test
    void exportCopiesJsonAndWritesNothing() {
        RecipeCrafterScreen screen = swordDesign();
        click(screen, "Done");
        click(MC.f_91080_, "Export to Clipboard");
        var json = JsonParser.parseString(MC.f_91068_.m_90876_()).getAsJsonObject();
        assertEquals("minecraft:crafting_shaped", json.get("type").getAsString());
        assertTrue(RecipeConfig.loadRecipes().isEmpty());
        assertFalse(Files.exists(packFile("recipecrafter", "diamond_sword")));
        assertEquals(1, count(STICK));
    }

    @Test
    void editLoadsARecipeById() {
        RecipeCrafterScreen screen = openCrafter();
        field(screen, 0).m_94144_("minecraft:netherite_sword_smithing");
        click(screen, "Edit");
        assertEquals(RecipeType.SMITHING, crafter().getRecipeType());
        assertEquals(NETHERITE_UPGRADE_SMITHING_TEMPLATE, crafter().m_8020_(9).m_41720_());
        assertEquals(DIAMOND_SWORD, crafter().m_8020_(10).m_41720_());
        assertEquals(NETHERITE_INGOT, crafter().m_8020_(11).m_41720_());
        assertEquals(NETHERITE_SWORD, crafter().m_8020_(12).m_41720_());
        field(screen, 0).m_94144_("minecraft:nope");
        click(screen, "Edit");
        assertTrue(chat().contains("§cNo such recipe: minecraft:nope"));
    }

    private static Screen lookUpStick() {
        RecipeCrafterScreen screen = openCrafter();
        put(12, STICK, 1);
        click(screen, "Load recipe(s)");
        return MC.f_91080_;
    }

    @Test
    void lookupListsRecipesAndCopies() {
        Screen results = lookUpStick();
        assertInstanceOf(LookupResultsScreen.class, results);
        assertTrue(texts(results).contains("minecraft:stick"));
        click(results, "Copy ID");
        assertEquals("minecraft:stick", MC.f_91068_.m_90876_());
        click(results, "Copy JSON");
        assertTrue(MC.f_91068_.m_90876_().contains("\"item\": \"minecraft:oak_planks\""));

        RecipeCrafterScreen screen = openCrafter();
        put(4, OAK_LOG, 1);
        click(screen, "Load recipe(s)");
        assertTrue(texts(MC.f_91080_).contains("minecraft:oak_planks"));
    }

    @Test
    void disableThenEnableFromTheResults() {
        Screen results = lookUpStick();
        click(results, "Disable");
        assertTrue(RecipeConfig.loadDisabled().contains(STICK_ID));
        assertTrue(server().m_129894_().m_44043_(STICK_ID).isEmpty());
        assertTrue(server().m_129894_().m_44051_().stream().noneMatch(r -> r.m_6423_().equals(STICK_ID)));
        assertTrue(texts(results).contains("§c§mminecraft:stick"));
        click(results, "Enable");
        assertFalse(RecipeConfig.loadDisabled().contains(STICK_ID));
        assertTrue(server().m_129894_().m_44043_(STICK_ID).isPresent());
    }

    @Test
    void reloadCommandAppliesAHandEdit() throws Exception {
        Files.writeString(RecipeConfig.file(), """
                { // edited by hand
                  "recipes": {"recipecrafter:hand": {"type": "minecraft:smelting"}},
                  "disabled": ["minecraft:stone"]
                }""");
        server().m_129892_().m_230957_(player().m_20203_(), "/recipecrafter reload");
        assertTrue(chat().contains("§aRecipe Crafter reloaded: 1 saved recipe(s), 1 disabled id(s)"));
        assertTrue(Files.exists(packFile("recipecrafter", "hand")));
        assertTrue(server().m_129894_().m_44043_(new ResourceLocation("minecraft:stone")).isEmpty());
    }

    @Test
    void crafterStateSurvivesSaveAndLoad() {
        openCrafter();
        put(2, DIAMOND, 3);
        crafter().setRecipeType(RecipeType.ALLOYED_FORGE);
        crafter().setShapeless(true);
        crafter().setTagOverride(3, "minecraft:planks");
        CompoundTag tag = crafter().m_187482_();
        RecipeCrafterBlockEntity loaded = new RecipeCrafterBlockEntity(POS, RecipeCrafter.RECIPE_CRAFTER_BLOCK.get().m_49966_());
        loaded.m_142466_(tag);
        assertEquals(DIAMOND, loaded.m_8020_(2).m_41720_());
        assertEquals(3, loaded.m_8020_(2).m_41613_());
        assertEquals(RecipeType.ALLOYED_FORGE, loaded.getRecipeType());
        assertTrue(loaded.isShapeless());
        assertEquals("minecraft:planks", loaded.getTagOverride(3));
        assertNull(loaded.getTagOverride(0));
    }
}
