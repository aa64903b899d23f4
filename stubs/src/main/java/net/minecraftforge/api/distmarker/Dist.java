// Stand-in for Forge 47's Dist (stubs/; not shipped).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
