// Stand-in for Minecraft 1.20.1's PackResources (stubs/; not shipped).
package net.minecraft.server.packs;

public interface PackResources {
    /** packId */
    String m_5542_();
}
