/*
 * The recipe type travels as its enum ordinal, so client and server must declare the RecipeType
 * constants in the same order.
 */
package com.obvimex.recipecrafter.network;

import com.obvimex.recipecrafter.recipe.RecipeType;

import net.minecraft.network.FriendlyByteBuf;

/** Client -> server: switch the recipe type. */
public record SetTypePayload(RecipeType type) {
    public void encode(FriendlyByteBuf buf) { buf.m_130130_(type.ordinal()); }
    public static SetTypePayload decode(FriendlyByteBuf buf) { return new SetTypePayload(RecipeType.byOrdinalSafe(buf.m_130242_())); }
}
