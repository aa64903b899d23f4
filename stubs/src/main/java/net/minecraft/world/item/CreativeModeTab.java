// Stand-in for Minecraft 1.20.1's CreativeModeTab (stubs/; not shipped): only its key is used.
package net.minecraft.world.item;

/**
 * Empty here; Minecraft's tab holds a title and items.
 */
public class CreativeModeTab {
}
