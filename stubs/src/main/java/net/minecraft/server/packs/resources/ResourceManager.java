// Stand-in for Minecraft 1.20.1's ResourceManager (stubs/; not shipped): data files are not read here.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
    ResourceManager EMPTY = new ResourceManager() {
    };
}
