/*
 * Sets up the mod's single network channel and routes each message type to a handler. register
 * assigns message IDs in call order and binds each payload class to its encoder, decoder, handler
 * and direction. All client-to-server handlers except the disable toggle look up the sender's open
 * RecipeCrafterMenu and either change it directly or hand it to RecipeBuilder, sending failures to
 * the log and to the player. Server-to-client handlers pass their payload to ClientNetworking only
 * on the client side. Every handler defers its work with enqueueWork and marks the packet handled
 * at once.
 */
package com.obvimex.recipecrafter.network;

import com.obvimex.recipecrafter.RecipeCrafter;
import com.obvimex.recipecrafter.client.ClientNetworking;
import com.obvimex.recipecrafter.recipe.RecipeBuilder;
import com.obvimex.recipecrafter.screen.RecipeCrafterMenu;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Networking {
    /**
     * Both the client and the server acceptance checks compare against this exact string, so a
     * peer reporting any other version is rejected by the channel.
     */
    private static final String PROTOCOL = "2";
    private Networking() {
    }

    /**
     * Built once at class load from the version supplier and the two equality checks, the first
     * for clients and the second for servers.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            RecipeCrafter.id("main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    public static void register() {
        // Message IDs come from this counter in call order, so both sides must register the same
        // classes in the same sequence; inserting or reordering a line shifts every later ID. For
        // example, the tag sync message ends up with ID 11.
        int i = 0;
        // Each registration binds the class to its encoder, decoder, handler and allowed
        // direction; the channel picks the encoder from the class of the object being sent.
        CHANNEL.registerMessage(i++, SetTypePayload.class, SetTypePayload::encode, SetTypePayload::decode,
                Networking::onSetType, dir(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(i++, SetShapelessPayload.class, SetShapelessPayload::encode, SetShapelessPayload::decode,
                Networking::onSetShapeless, dir(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(i++, SaveRecipePayload.class, SaveRecipePayload::encode, SaveRecipePayload::decode,
                Networking::onSave, dir(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(i++, ExportRecipePayload.class, ExportRecipePayload::encode, ExportRecipePayload::decode,
                Networking::onExport, dir(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(i++, EditRecipePayload.class, EditRecipePayload::encode, EditRecipePayload::decode,
                Networking::onEdit, dir(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(i++, LookupPayload.class, LookupPayload::encode, LookupPayload::decode,
                Networking::onLookup, dir(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(i++, OpenConfirmPayload.class, OpenConfirmPayload::encode, OpenConfirmPayload::decode,
                Networking::onOpenConfirm, dir(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(i++, RecipeSavedPayload.class, RecipeSavedPayload::encode, RecipeSavedPayload::decode,
                Networking::onRecipeSaved, dir(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(i++, LookupResultsPayload.class, LookupResultsPayload::encode, LookupResultsPayload::decode,
                Networking::onLookupResults, dir(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(i++, SetTagPayload.class, SetTagPayload::encode, SetTagPayload::decode,
                Networking::onSetTag, dir(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(i++, ToggleDisablePayload.class, ToggleDisablePayload::encode, ToggleDisablePayload::decode,
                Networking::onToggleDisable, dir(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(i++, TagSyncPayload.class, TagSyncPayload::encode, TagSyncPayload::decode,
                Networking::onTagSync, dir(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * Wraps the direction for registerMessage, which then accepts the message only when it travels
     * that way.
     */
    private static Optional<NetworkDirection> dir(NetworkDirection d) {
        return Optional.of(d);
    }

    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }

    /**
     * Sends over the same channel to that one player's connection only.
     */
    public static void sendToPlayer(ServerPlayer player, Object msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    // ---- message handlers ----

    private static RecipeCrafterMenu menuOf(NetworkEvent.Context ctx) {
        // Returns null when there is no sender or when the sender's f_36096_ is not a
        // RecipeCrafterMenu; the handlers drop the message in either case.
        ServerPlayer sp = ctx.getSender();
        return sp != null && sp.f_36096_ instanceof RecipeCrafterMenu m ? m : null;
    }

    private static void onSetType(SetTypePayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        // enqueueWork defers the body to the main game thread, so the menu and player are not
        // touched from the network thread.
        ctx.enqueueWork(() -> {
            RecipeCrafterMenu m = menuOf(ctx);
            // returnContentsToPlayer runs before setRecipeType, so the contents are handed back
            // while the menu still has its old type.
            if (m != null) { m.returnContentsToPlayer(ctx.getSender()); m.setRecipeType(msg.type()); }
        });
        // Marked handled right after queueing, without waiting for the queued work to run.
        ctx.setPacketHandled(true);
    }

    private static void onSetShapeless(SetShapelessPayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            RecipeCrafterMenu m = menuOf(ctx);
            if (m != null) m.setShapeless(msg.shapeless());
        });
        ctx.setPacketHandled(true);
    }

    private static void onSave(SaveRecipePayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            RecipeCrafterMenu m = menuOf(ctx);
            if (m == null) return;
            // Cannot be null here, because menuOf returns a menu only for a non-null sender; this
            // lets the catch block message the player.
            ServerPlayer sp = ctx.getSender();
            try {
                RecipeBuilder.saveFromMenu(m, msg, sp);
            } catch (Exception e) {
                RecipeCrafter.LOGGER.error("Failed to save recipe", e);
                sp.m_213846_(Component.m_237113_("§cFailed to save recipe: " + e.getMessage()));
            }
        });
        ctx.setPacketHandled(true);
    }

    private static void onExport(ExportRecipePayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            RecipeCrafterMenu m = menuOf(ctx);
            if (m == null) return;
            ServerPlayer sp = ctx.getSender();
            try {
                RecipeBuilder.exportFromMenu(m, msg, sp);
            } catch (Exception e) {
                RecipeCrafter.LOGGER.error("Failed to export recipe", e);
                sp.m_213846_(Component.m_237113_("§cFailed to export: " + e.getMessage()));
            }
        });
        ctx.setPacketHandled(true);
    }

    private static void onEdit(EditRecipePayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            RecipeCrafterMenu m = menuOf(ctx);
            if (m == null) return;
            ServerPlayer sp = ctx.getSender();
            try {
                RecipeBuilder.editFromMenu(m, msg, sp);
            } catch (Exception e) {
                RecipeCrafter.LOGGER.error("Failed to edit recipe", e);
                sp.m_213846_(Component.m_237113_("§cFailed to edit: " + e.getMessage()));
            }
        });
        ctx.setPacketHandled(true);
    }

    private static void onLookup(LookupPayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            // The lookup message carries no data; the design to match comes entirely from the
            // sender's menu.
            RecipeCrafterMenu m = menuOf(ctx);
            if (m == null) return;
            ServerPlayer sp = ctx.getSender();
            try {
                RecipeBuilder.lookupFromMenu(m, sp);
            } catch (Exception e) {
                RecipeCrafter.LOGGER.error("Failed to lookup recipe", e);
                sp.m_213846_(Component.m_237113_("§cLookup failed: " + e.getMessage()));
            }
        });
        ctx.setPacketHandled(true);
    }

    private static void onSetTag(SetTagPayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            RecipeCrafterMenu m = menuOf(ctx);
            if (m != null) m.setTagOverride(msg.slot(), msg.tag());
        });
        ctx.setPacketHandled(true);
    }

    private static void onToggleDisable(ToggleDisablePayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            // Unlike the other client-to-server handlers, this one needs only a sender, not an
            // open menu; a message without a sender is dropped.
            ServerPlayer sp = ctx.getSender();
            if (sp == null) return;
            try {
                RecipeBuilder.toggleDisable(msg, sp);
            } catch (Exception e) {
                RecipeCrafter.LOGGER.error("Failed to toggle recipe disable", e);
                sp.m_213846_(Component.m_237113_("§cFailed to toggle recipe: " + e.getMessage()));
            }
        });
        ctx.setPacketHandled(true);
    }

    // ---- S2C ----

    private static void onTagSync(TagSyncPayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        // unsafeRunWhenOn runs the inner supplier only on the client dist, and the double lambda
        // delays any reference to ClientNetworking until that check passes, so the client class is
        // not loaded on a dedicated server.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientNetworking.handleTagSync(msg)));
        ctx.setPacketHandled(true);
    }

    private static void onOpenConfirm(OpenConfirmPayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientNetworking.handleOpenConfirm(msg)));
        ctx.setPacketHandled(true);
    }

    private static void onRecipeSaved(RecipeSavedPayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientNetworking.handleRecipeSaved(msg)));
        ctx.setPacketHandled(true);
    }

    private static void onLookupResults(LookupResultsPayload msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientNetworking.handleLookupResults(msg)));
        ctx.setPacketHandled(true);
    }
}
