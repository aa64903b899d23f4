package com.obvimex.recipecrafter.network;

import net.minecraft.network.FriendlyByteBuf;

/** Client -> server: look up recipes matching the current design. */
public record LookupPayload() {
    /**
     * The message carries no data, so one shared instance serves every send and decode.
     */
    public static final LookupPayload INSTANCE = new LookupPayload();
    public void encode(FriendlyByteBuf buf) {}
    /**
     * Nothing is read; the buffer is expected to be empty.
     */
    public static LookupPayload decode(FriendlyByteBuf buf) { return INSTANCE; }
}
