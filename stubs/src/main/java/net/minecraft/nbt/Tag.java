// Stand-in for Minecraft 1.20.1's Tag (stubs/; not shipped).
package net.minecraft.nbt;

public interface Tag {
}
