/*
 * Client-side handlers for four server-sent payloads, each acting on the current client instance.
 * They open a confirm screen over the crafter screen, push tag overrides into an open crafter
 * menu, show lookup results, and copy a saved recipe's JSON or id to the clipboard with a status
 * message.
 */
package com.obvimex.recipecrafter.client;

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

public final class ClientNetworking {

    private ClientNetworking() {
    }

    public static void handleOpenConfirm(OpenConfirmPayload msg) {
        Minecraft mc = Minecraft.m_91087_();
        // The confirm screen opens only when the crafter screen is current, and that screen is
        // passed in as its parent; otherwise the message is dropped.
        if (mc.f_91080_ instanceof RecipeCrafterScreen rcs) {
            mc.m_91152_(new ConfirmRecipeScreen(rcs, msg.suggestedId()));
        }
    }

    public static void handleTagSync(TagSyncPayload msg) {
        Minecraft mc = Minecraft.m_91087_();
        // The update is dropped when there is no player or the open menu isn't a
        // RecipeCrafterMenu.
        if (mc.f_91074_ != null
                && mc.f_91074_.f_36096_ instanceof RecipeCrafterMenu menu) {
            menu.setAllTagOverrides(msg.tags());
        }
    }

    public static void handleLookupResults(LookupResultsPayload msg) {
        Minecraft mc = Minecraft.m_91087_();
        // Whatever screen is open, possibly none, is passed in as the results screen's parent.
        mc.m_91152_(new LookupResultsScreen(mc.f_91080_, msg.matches()));
    }

    public static void handleRecipeSaved(RecipeSavedPayload msg) {
        Minecraft mc = Minecraft.m_91087_();
        // mode 1 copies the recipe JSON, any other mode copies the recipe id
        String toCopy = msg.mode() == RecipeSavedPayload.MODE_EXPORT
                ? msg.recipeJson()
                : msg.recipeId();
        mc.f_91068_.m_90911_(toCopy);
        // The label uses the same MODE_EXPORT check as the clipboard text above, so the message
        // always matches what was copied.
        String label = msg.mode() == RecipeSavedPayload.MODE_EXPORT
                ? "JSON copied to clipboard"
                : "Recipe id copied: " + msg.recipeId();
        // The clipboard copy happens even without a player; only the status message needs one.
        if (mc.f_91074_ != null) {
            mc.f_91074_.m_5661_(Component.m_237113_("§a" + label), true);
        }
    }
}
