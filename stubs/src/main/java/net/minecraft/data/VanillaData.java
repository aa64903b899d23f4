// Stand-in vanilla data for Minecraft 1.20.1 (stubs/; not shipped): a few vanilla items, their tags and recipes.
package net.minecraft.data;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.item.crafting.StonecutterRecipe;

/**
 * Only a handful of vanilla items are registered here, and the recipes are built in code. The game
 * registers every item and loads its recipes from data packs.
 */
public final class VanillaData {
    private static final TagKey<Item> LOGS = tag("logs");
    private static final TagKey<Item> OAK_LOGS = tag("oak_logs");
    private static final TagKey<Item> PLANKS = tag("planks");
    private static final TagKey<Item> STONE_CRAFTING_MATERIALS = tag("stone_crafting_materials");

    /**
     * The oak log gets the logs tag directly here. In vanilla it reaches that tag only through
     * nested tags.
     */
    public static final Item OAK_LOG = item("oak_log", LOGS, OAK_LOGS);
    public static final Item OAK_PLANKS = item("oak_planks", PLANKS);
    public static final Item STICK = item("stick");
    public static final Item CRAFTING_TABLE = item("crafting_table");
    public static final Item COBBLESTONE = item("cobblestone", STONE_CRAFTING_MATERIALS);
    public static final Item STONE = item("stone");
    public static final Item STONE_BRICKS = item("stone_bricks");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item DIAMOND = item("diamond");
    public static final Item DIAMOND_SWORD = item("diamond_sword");
    public static final Item NETHERITE_INGOT = item("netherite_ingot");
    public static final Item NETHERITE_SWORD = item("netherite_sword");
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = item("netherite_upgrade_smithing_template");
    public static final Item BOWL = item("bowl");

    private VanillaData() {
    }

    /** Loads the class, which registers the items. */
    public static void bootstrap() {
    }

    /** Fresh vanilla-like recipes, as a data reload would read them. */
    public static List<Recipe<?>> recipes() {
        Ingredient planks = Ingredient.m_204132_(PLANKS);
        Ingredient diamond = Ingredient.m_43929_(DIAMOND);
        return List.of(
                new ShapedRecipe(id("stick"), "sticks", CraftingBookCategory.MISC, 1, 2,
                        NonNullList.m_122783_(Ingredient.f_43901_, planks, planks), new ItemStack(STICK, 4)),
                new ShapedRecipe(id("crafting_table"), "", CraftingBookCategory.MISC, 2, 2,
                        NonNullList.m_122783_(Ingredient.f_43901_, planks, planks, planks, planks),
                        new ItemStack(CRAFTING_TABLE)),
                new ShapedRecipe(id("diamond_sword"), "", CraftingBookCategory.EQUIPMENT, 1, 3,
                        NonNullList.m_122783_(Ingredient.f_43901_, diamond, diamond, Ingredient.m_43929_(STICK)),
                        new ItemStack(DIAMOND_SWORD)),
                new ShapelessRecipe(id("oak_planks"), "planks", CraftingBookCategory.BUILDING, new ItemStack(OAK_PLANKS, 4),
                        NonNullList.m_122783_(Ingredient.f_43901_, Ingredient.m_204132_(OAK_LOGS))),
                new SmeltingRecipe(id("stone"), "", CookingBookCategory.BLOCKS, Ingredient.m_43929_(COBBLESTONE),
                        new ItemStack(STONE), 0.1f, 200),
                new StonecutterRecipe(id("stone_bricks_from_stone_stonecutting"), "", Ingredient.m_43929_(STONE),
                        new ItemStack(STONE_BRICKS)),
                new SmithingTransformRecipe(id("netherite_sword_smithing"),
                        Ingredient.m_43929_(NETHERITE_UPGRADE_SMITHING_TEMPLATE), Ingredient.m_43929_(DIAMOND_SWORD),
                        Ingredient.m_43929_(NETHERITE_INGOT), new ItemStack(NETHERITE_SWORD)));
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("minecraft", path);
    }

    private static TagKey<Item> tag(String path) {
        return new TagKey<>(id(path));
    }

    @SafeVarargs
    private static Item item(String name, TagKey<Item>... tags) {
        Item item = BuiltInRegistries.f_257033_.register(id(name), new Item(new Item.Properties()));
        // Tags are fixed here at registration, so a data reload cannot change them. In vanilla,
        // item tags come from data packs and are bound again on each reload.
        for (TagKey<Item> tag : tags) item.tags().add(tag);
        return item;
    }
}
