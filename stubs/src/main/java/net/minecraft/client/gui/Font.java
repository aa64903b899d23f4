// Stand-in for Minecraft 1.20.1's Font (stubs/; not shipped): an empty holder, nothing is measured or drawn.
package net.minecraft.client.gui;

public class Font {
}
