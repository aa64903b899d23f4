/*
 * Client-side glue for the recipe crafter: at client setup it links the crafter menu type to its
 * screen, and it holds static handlers for four server payloads. Each handler defers its work with
 * enqueueWork, then checks the current screen, player or open menu to decide whether to show the
 * confirm screen, show lookup results, push tag overrides into the menu, or copy a saved recipe
 * and report it.
 */
package com.obvimex.recipecrafter.client;

import com.obvimex.recipecrafter.RecipeCrafter;
import com.obvimex.recipecrafter.client.screen.ConfirmRecipeScreen;
import com.obvimex.recipecrafter.client.screen.LookupResultsScreen;
import com.obvimex.recipecrafter.client.screen.RecipeCrafterScreen;
import com.obvimex.recipecrafter.network.LookupResultsPayload;
import com.obvimex.recipecrafter.network.OpenConfirmPayload;
import com.obvimex.recipecrafter.network.RecipeSavedPayload;
import com.obvimex.recipecrafter.network.TagSyncPayload;
import com.obvimex.recipecrafter.screen.RecipeCrafterMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Registered on the mod event bus and only for the client dist, so onClientSetup never runs on a
 * dedicated server.
 */
@Mod.EventBusSubscriber(modid = "recipecrafter", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RecipeCrafterClient {

    private RecipeCrafterClient() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Setup events can fire off the main thread, so the screen registration is queued rather
        // than run inline.
        event.enqueueWork(() -> MenuScreens.m_96206_(RecipeCrafter.RECIPE_CRAFTER_MENU.get(), RecipeCrafterScreen::new));
    }

    /**
     * Work is queued so client state is touched on the main thread, not the network thread.
     */
    public static void handleOpenConfirm(OpenConfirmPayload payload, NetworkEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            var screen = mc.f_91080_;
            // The payload is silently dropped unless the crafter screen is still open; that screen
            // becomes the confirm screen's first argument.
            if (screen instanceof RecipeCrafterScreen rcs) {
                mc.m_91152_(new ConfirmRecipeScreen(rcs, payload.suggestedId()));
            }
        });
    }

    public static void handleLookupResults(LookupResultsPayload payload, NetworkEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // Unlike the confirm handler, this opens unconditionally, passing whatever screen was
            // current.
            mc.m_91152_(new LookupResultsScreen(mc.f_91080_, payload.matches()));
        });
    }

    public static void handleTagSync(TagSyncPayload payload, NetworkEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) {
                var menu = mc.f_91074_.f_36096_;
                // Tag overrides are discarded if the open container is not a RecipeCrafterMenu.
                if (menu instanceof RecipeCrafterMenu m) {
                    m.setAllTagOverrides(payload.tags());
                }
            }
        });
    }

    public static void handleRecipeSaved(RecipeSavedPayload payload, NetworkEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // mode 1 = copy full JSON; any other mode = copy id only.
            // Both land in the OS clipboard.
            String toCopy = payload.mode() == RecipeSavedPayload.MODE_EXPORT ? payload.recipeJson() : payload.recipeId();
            mc.f_91068_.m_90911_(toCopy);
            // Repeats the same mode test, so the message always matches what was copied.
            String label = payload.mode() == RecipeSavedPayload.MODE_EXPORT ? "JSON copied to clipboard"
                    : "Recipe id copied: " + payload.recipeId();
            if (mc.f_91074_ != null) {
                // "§a" is the legacy formatting prefix for green text.
                mc.f_91074_.m_5661_(Component.m_237113_("§a" + label), true);
            }
        });
    }
}
