// Stand-in for Minecraft 1.20.1's SoundType (stubs/; not shipped): a name, no sounds.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType("wood");
}
