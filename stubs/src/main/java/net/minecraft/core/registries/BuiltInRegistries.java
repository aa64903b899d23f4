// Stand-in for Minecraft 1.20.1's BuiltInRegistries (stubs/; not shipped).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * These are plain maps that never freeze. The real registries reject new entries once they are
 * frozen after loading.
 */
public final class BuiltInRegistries {
    private BuiltInRegistries() {
    }

    /** ITEM */
    public static final Registry<Item> f_257033_ = new Registry<>();
    /** RECIPE_TYPE */
    public static final Registry<RecipeType<?>> f_256990_ = new Registry<>();
    /** RECIPE_SERIALIZER */
    public static final Registry<RecipeSerializer<?>> f_256769_ = new Registry<>();
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>();
    public static final Registry<MenuType<?>> MENU = new Registry<>();
}
