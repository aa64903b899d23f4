package com.obvimex.recipecrafter.network;

import net.minecraft.network.FriendlyByteBuf;

/** Client -> server: load an existing recipe into the menu for editing. */
public record EditRecipePayload(String recipeId) {
    /**
     * The ID is the only field; encode and decode must stay symmetric.
     */
    public void encode(FriendlyByteBuf buf) { buf.m_130070_(recipeId); }
    public static EditRecipePayload decode(FriendlyByteBuf buf) { return new EditRecipePayload(buf.m_130277_()); }
}
