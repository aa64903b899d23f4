// Stand-in for Minecraft 1.20.1's PackSource (stubs/; not shipped).
package net.minecraft.server.packs.repository;

public record PackSource(String name) {
    /** BUILT_IN */
    public static final PackSource f_10528_ = new PackSource("built-in");
}
