/*
 * Sets up the mod's content and wiring. Static deferred registers declare one block, its block
 * item, a block entity type and a menu type, all under the id "recipe_crafter", and the
 * constructor attaches those registers to the mod event bus. The constructor also adds Forge-bus
 * listeners for command registration, server start and data reload, then sets up networking,
 * config and the virtual resource pack. The item and block entity suppliers call
 * RECIPE_CRAFTER_BLOCK.get() inside their lambdas, so they only work once the block entry exists.
 */
package com.obvimex.recipecrafter;

import com.obvimex.recipecrafter.block.RecipeCrafterBlock;
import com.obvimex.recipecrafter.blockentity.RecipeCrafterBlockEntity;
import com.obvimex.recipecrafter.command.RecipeCrafterCommand;
import com.obvimex.recipecrafter.config.RecipeConfig;
import com.obvimex.recipecrafter.network.Networking;
import com.obvimex.recipecrafter.recipe.DisabledRecipePruner;
import com.obvimex.recipecrafter.screen.RecipeCrafterMenu;
import com.obvimex.recipecrafter.storage.VirtualResourcePack;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(RecipeCrafter.MOD_ID)
public class RecipeCrafter {

    public static final String MOD_ID = "recipecrafter";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Builds a ResourceLocation in this mod's namespace; for example id("foo") gives
     * recipecrafter:foo.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    // Registries
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MOD_ID);
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, MOD_ID);

    // Block
    public static final RegistryObject<Block> RECIPE_CRAFTER_BLOCK = BLOCKS.register("recipe_crafter",
            () -> new RecipeCrafterBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(2.5f)
                    .m_60918_(SoundType.f_56736_)));

    // BlockItem
    public static final RegistryObject<Item> RECIPE_CRAFTER_ITEM = ITEMS.register("recipe_crafter",
            () -> new BlockItem(RECIPE_CRAFTER_BLOCK.get(), new Item.Properties()));

    // BlockEntity
    @SuppressWarnings("ConstantConditions")
    public static final RegistryObject<BlockEntityType<RecipeCrafterBlockEntity>> RECIPE_CRAFTER_BE =
            BLOCK_ENTITIES.register("recipe_crafter",
                    () -> BlockEntityType.Builder.m_155273_(RecipeCrafterBlockEntity::new,
                            RECIPE_CRAFTER_BLOCK.get()).m_58966_(null));

    // Menu
    public static final RegistryObject<MenuType<RecipeCrafterMenu>> RECIPE_CRAFTER_MENU =
            MENUS.register("recipe_crafter",
                    () -> IForgeMenuType.create((windowId, inv, buf) ->
                            new RecipeCrafterMenu(windowId, inv, buf.m_130135_())));

    /**
     * The deferred registers are attached here so their entries are queued before the mod bus
     * fires registry events. addCreative goes on the mod bus, while the other three listeners go
     * on the global Forge bus.
     */
    public RecipeCrafter() {
        LOGGER.info("Recipe Crafter initializing");
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);

        modBus.addListener(this::addCreative);

        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
        MinecraftForge.EVENT_BUS.addListener(this::onServerAboutToStart);
        MinecraftForge.EVENT_BUS.addListener(this::onAddReloadListeners);

        // These three calls run once, during mod construction, ahead of the server start and
        // reload listeners added above, which fire later.
        Networking.register();

        RecipeConfig.init();
        VirtualResourcePack.register();

        LOGGER.info("Recipe Crafter initialized");
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        RecipeCrafterCommand.register(event.getDispatcher());
    }

    private void onServerAboutToStart(ServerAboutToStartEvent event) {
        // Hands the starting server to VirtualResourcePack.refresh on each server start.
        VirtualResourcePack.refresh(event.getServer());
    }
    
    private void onAddReloadListeners(AddReloadListenerEvent event) {
        // Adds a DisabledRecipePruner to the reload listeners, built from a value taken from the
        // server resources at reload time.
        event.addListener(new DisabledRecipePruner(event.getServerResources().m_206887_()));
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The crafter item goes into one creative tab only, picked by comparing tab keys by
        // reference.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.m_246326_(RECIPE_CRAFTER_ITEM.get());
        }
    }
}
