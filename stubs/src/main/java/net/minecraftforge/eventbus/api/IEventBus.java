// Stand-in for Forge 47's IEventBus (stubs/; not shipped).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Listens for the event type that the consumer takes. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** A Class registers its static @SubscribeEvent methods; an object, its instance ones. */
    void register(Object target);

    /** Calls every listener of the event's type, in the order they were added. */
    boolean post(Event event);
}
