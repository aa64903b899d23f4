/*
 * Reports a saved or exported recipe to the client: the int mode (MODE_SAVE 0 or MODE_EXPORT 1),
 * then the ID and JSON text, which decode reads back in that order.
 */
package com.obvimex.recipecrafter.network;

import net.minecraft.network.FriendlyByteBuf;

/** Server -> client: a recipe was saved/exported; carries its ID and JSON. */
public record RecipeSavedPayload(int mode, String recipeId, String recipeJson) {
    public static final int MODE_SAVE = 0;
    public static final int MODE_EXPORT = 1;

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(mode); buf.m_130070_(recipeId); buf.m_130072_(recipeJson, 32000);
    }
    public static RecipeSavedPayload decode(FriendlyByteBuf buf) {
        return new RecipeSavedPayload(buf.m_130242_(), buf.m_130277_(), buf.m_130136_(32000));
    }
}
