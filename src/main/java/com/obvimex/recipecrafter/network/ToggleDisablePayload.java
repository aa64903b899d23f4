/*
 * Asks the server to disable or re-enable a recipe; wire order is the ID then the boolean, and
 * decode reads them in that order.
 */
package com.obvimex.recipecrafter.network;

import net.minecraft.network.FriendlyByteBuf;

/** Client -> server: disable or re-enable a recipe. */
public record ToggleDisablePayload(String recipeId, boolean disable) {
    public void encode(FriendlyByteBuf buf) { buf.m_130070_(recipeId); buf.writeBoolean(disable); }
    public static ToggleDisablePayload decode(FriendlyByteBuf buf) {
        return new ToggleDisablePayload(buf.m_130277_(), buf.readBoolean());
    }
}
