// Stand-in for Minecraft 1.20.1's CookingBookCategory (stubs/; not shipped).
package net.minecraft.world.item.crafting;

public enum CookingBookCategory {
    FOOD, BLOCKS, MISC
}
