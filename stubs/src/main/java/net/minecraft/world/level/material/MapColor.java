// Stand-in for Minecraft 1.20.1's MapColor (stubs/; not shipped).
package net.minecraft.world.level.material;

public record MapColor(int col) {
    /** WOOD */
    public static final MapColor f_283825_ = new MapColor(0x8F7748);
}
