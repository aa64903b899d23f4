/*
 * Sends the server's lookup matches to the client as a count, then each match's ID, type, JSON
 * text and disabled flag.
 */
package com.obvimex.recipecrafter.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

/** Server -> client: recipes matching the design. */
public record LookupResultsPayload(List<Match> matches) {
    public record Match(String id, String type, String json, boolean disabled) {}

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(matches.size());
        for (Match m : matches) {
            buf.m_130070_(m.id());
            buf.m_130070_(m.type());
            buf.m_130072_(m.json(), 32000);
            buf.writeBoolean(m.disabled());
        }
    }

    public static LookupResultsPayload decode(FriendlyByteBuf buf) {
        // The count written first sizes the list and bounds the read loop; a count of zero yields
        // an empty list.
        int n = buf.m_130242_();
        List<Match> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            // Java evaluates arguments left to right, so these reads follow the write order of ID,
            // type, JSON, then flag.
            list.add(new Match(buf.m_130277_(), buf.m_130277_(), buf.m_130136_(32000), buf.readBoolean()));
        }
        return new LookupResultsPayload(list);
    }
}
