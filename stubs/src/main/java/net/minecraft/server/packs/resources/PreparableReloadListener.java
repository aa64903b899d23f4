// Stand-in for Minecraft 1.20.1's PreparableReloadListener (stubs/; not shipped): runs on the
// calling thread, prepare then apply.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager, ProfilerFiller profiler);
}
