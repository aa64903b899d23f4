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
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(modid = "recipecrafter", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class RecipeCrafterClient {

    private RecipeCrafterClient() {}

    @SubscribeEvent
    static void onRegisterScreens(RegisterMenuScreensEvent event) {
        event.register(RecipeCrafter.RECIPE_CRAFTER_MENU.get(), RecipeCrafterScreen::new);
    }

    public static void handleOpenConfirm(OpenConfirmPayload payload, IPayloadContext ctx) {
        // Payload handlers run off the game thread; screen and menu changes must go through
        // enqueueWork to run on the client main thread.
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.getInstance();
            var screen = mc.screen;
            // The confirm screen is only opened over the crafter screen, which it keeps as its
            // parent; any other open screen leaves the payload ignored.
            if (screen instanceof RecipeCrafterScreen rcs) {
                mc.setScreen(new ConfirmRecipeScreen(rcs, payload.suggestedId()));
            }
        });
    }

    public static void handleLookupResults(LookupResultsPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.getInstance();
            // The current screen, possibly null, becomes the parent, so results open whatever
            // screen is showing.
            mc.setScreen(new LookupResultsScreen(mc.screen, payload.matches()));
        });
    }

    public static void handleTagSync(TagSyncPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                var menu = mc.player.containerMenu;
                // Tag overrides apply only while the player's open container is the crafter menu;
                // otherwise they are dropped, not stored.
                if (menu instanceof RecipeCrafterMenu m) {
                    m.setAllTagOverrides(payload.tags());
                }
            }
        });
    }

    public static void handleRecipeSaved(RecipeSavedPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.getInstance();
            // mode 1 = copy full JSON; any other mode = copy id only.
            // Both land in the OS clipboard.
            String toCopy = payload.mode() == 1 ? payload.recipeJson() : payload.recipeId();
            mc.keyboardHandler.setClipboard(toCopy);
            String label = payload.mode() == 1 ? "JSON copied to clipboard"
                    : "Recipe id copied: " + payload.recipeId();
            // The clipboard is written even without a player; only the chat feedback needs one.
            if (mc.player != null) {
                // The true flag shows the message above the hotbar instead of in chat.
                mc.player.displayClientMessage(Component.literal("§a" + label), true);
            }
        });
    }
}
