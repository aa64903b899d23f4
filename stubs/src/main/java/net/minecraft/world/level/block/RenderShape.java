// Stand-in for Minecraft 1.20.1's RenderShape (stubs/; not shipped).
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
