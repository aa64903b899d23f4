// Stand-in for Minecraft 1.20.1's Pack (stubs/; not shipped): a plain holder of what was offered.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public record Pack(String id, Component title, boolean required, ResourcesSupplier resources, PackType type,
                   Position position, PackSource source) {

    /** readMetaAndCreate */
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources,
                                 PackType type, Position position, PackSource source) {
        // Opens and reads no metadata; Minecraft reads pack.mcmeta here and returns null when it
        // is missing.
        return new Pack(id, title, required, resources, type, position, source);
    }

    public PackResources open() {
        return resources.m_247679_(id);
    }

    public interface ResourcesSupplier {
        /** open */
        PackResources m_247679_(String id);
    }

    public enum Position {
        TOP, BOTTOM
    }
}
