// Stand-in for Minecraft 1.20.1's SimplePreparableReloadListener (stubs/; not shipped).
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    /** prepare */
    protected abstract T m_5944_(ResourceManager resourceManager, ProfilerFiller profiler);

    /** apply */
    protected abstract void m_5787_(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager resourceManager, ProfilerFiller profiler) {
        // Runs both steps at once; Minecraft's reload is asynchronous.
        m_5787_(m_5944_(resourceManager, profiler), resourceManager, profiler);
    }
}
