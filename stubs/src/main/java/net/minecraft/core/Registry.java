// Stand-in for Minecraft 1.20.1's Registry (stubs/; not shipped): an id <-> entry map.
package net.minecraft.core;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        byId.put(id, value);
        keys.put(value, id);
        return value;
    }

    /** getKey: null for an unregistered entry */
    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }

    /** get: null for an unknown id */
    public T m_7745_(ResourceLocation id) {
        return byId.get(id);
    }

    public Collection<T> values() {
        return byId.values();
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
