// Stand-in for Minecraft 1.20.1's ProfilerFiller (stubs/; not shipped): profiles nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller INACTIVE = new ProfilerFiller() {
    };
}
