/*
 * Carries a recipe ID, group, category, an int and a float to the server; decode must read the
 * three strings, int and float in the order encode writes them.
 */
package com.obvimex.recipecrafter.network;

import net.minecraft.network.FriendlyByteBuf;

/** Client -> server: export the current design. */
public record ExportRecipePayload(String recipeId, String group, String category, int extraNum, float extraFloat) {
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(recipeId); buf.m_130070_(group); buf.m_130070_(category);
        buf.m_130130_(extraNum); buf.writeFloat(extraFloat);
    }
    public static ExportRecipePayload decode(FriendlyByteBuf buf) {
        return new ExportRecipePayload(buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130242_(), buf.readFloat());
    }
}
