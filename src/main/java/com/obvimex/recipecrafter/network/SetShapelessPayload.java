/*
 * Tells the server to set the open menu's shapeless flag, carried as a single boolean.
 */
package com.obvimex.recipecrafter.network;

import net.minecraft.network.FriendlyByteBuf;

public record SetShapelessPayload(boolean shapeless) {
    public void encode(FriendlyByteBuf buf) { buf.writeBoolean(shapeless); }
    public static SetShapelessPayload decode(FriendlyByteBuf buf) { return new SetShapelessPayload(buf.readBoolean()); }
}
