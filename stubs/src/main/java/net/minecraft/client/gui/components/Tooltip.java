// Stand-in for Minecraft 1.20.1's Tooltip (stubs/; not shipped): keeps its text.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
    private final Component text;

    private Tooltip(Component text) {
        this.text = text;
    }

    /** create */
    public static Tooltip m_257550_(Component text) {
        return new Tooltip(text);
    }

    public Component text() {
        return text;
    }
}
