// Stand-in for Forge 47's NetworkEvent (stubs/; not shipped): only its Context.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The sending player for client-to-server messages, otherwise null. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** The stand-in has one thread: the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        /**
         * Ignored, unlike Forge, which records the packet as handled.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}
