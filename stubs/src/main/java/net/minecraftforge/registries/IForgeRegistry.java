// Stand-in for Forge 47's IForgeRegistry (stubs/; not shipped): a view of a vanilla registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Registry<V> registry;

    IForgeRegistry(Registry<V> registry) {
        this.registry = registry;
    }

    public void register(ResourceLocation key, V value) {
        registry.register(key, value);
    }

    public ResourceLocation getKey(V value) {
        return registry.m_7981_(value);
    }

    public V getValue(ResourceLocation key) {
        return registry.m_7745_(key);
    }
}
