package com.obvimex.recipecrafter.network;

import net.minecraft.network.FriendlyByteBuf;

/** Client -> server: assign a tag override to a slot. */
public record SetTagPayload(int slot, String tag) {
    /**
     * Slot goes before tag, and decode depends on that order.
     */
    public void encode(FriendlyByteBuf buf) { buf.m_130130_(slot); buf.m_130070_(tag); }
    public static SetTagPayload decode(FriendlyByteBuf buf) { return new SetTagPayload(buf.m_130242_(), buf.m_130277_()); }
}
