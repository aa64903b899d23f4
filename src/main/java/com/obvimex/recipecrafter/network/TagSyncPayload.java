/*
 * Sends tag keys to the client as a count followed by each string; null entries are written as
 * empty strings, so the client receives empty strings in their place.
 */
package com.obvimex.recipecrafter.network;

import net.minecraft.network.FriendlyByteBuf;

/** Server -> client: a list of tag keys. */
public record TagSyncPayload(String[] tags) {
    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(tags.length);
        for (String t : tags) buf.m_130070_(t == null ? "" : t);
    }
    public static TagSyncPayload decode(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        String[] arr = new String[n];
        for (int i = 0; i < n; i++) arr[i] = buf.m_130277_();
        return new TagSyncPayload(arr);
    }
}
