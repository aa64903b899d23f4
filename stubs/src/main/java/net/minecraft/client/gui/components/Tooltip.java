// Stand-in for Minecraft 1.20.1's Tooltip (stubs/; not shipped): tooltips are not shown here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
    /** create */
    public static Tooltip m_257550_(Component text) {
        // The text is dropped; the game's Tooltip keeps it.
        return new Tooltip();
    }
}
