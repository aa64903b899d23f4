/*
 * Carries the same five fields as the export message but is routed to the save handler; wire order
 * is recipe ID, group, category, int, float, and decode mirrors it.
 */
package com.obvimex.recipecrafter.network;

import net.minecraft.network.FriendlyByteBuf;

/** Client -> server: save the current design. */
public record SaveRecipePayload(String recipeId, String group, String category, int extraNum, float extraFloat) {
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(recipeId); buf.m_130070_(group); buf.m_130070_(category);
        buf.m_130130_(extraNum); buf.writeFloat(extraFloat);
    }
    public static SaveRecipePayload decode(FriendlyByteBuf buf) {
        return new SaveRecipePayload(buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130242_(), buf.readFloat());
    }
}
