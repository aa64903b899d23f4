package com.obvimex.recipecrafter.network;

import net.minecraft.network.FriendlyByteBuf;

/** Server -> client: open the confirm screen with a suggested ID. */
public record OpenConfirmPayload(String suggestedId) {
    /**
     * The suggested ID is the only field; encode and decode must stay symmetric.
     */
    public void encode(FriendlyByteBuf buf) { buf.m_130070_(suggestedId); }
    public static OpenConfirmPayload decode(FriendlyByteBuf buf) { return new OpenConfirmPayload(buf.m_130277_()); }
}
