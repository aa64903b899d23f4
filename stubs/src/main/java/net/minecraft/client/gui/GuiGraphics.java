// Stand-in for Minecraft 1.20.1's GuiGraphics (stubs/; not shipped): draws nothing; records, in order, the texts and items it is asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final List<String> texts = new ArrayList<>();
    private final List<ItemStack> items = new ArrayList<>();

    /** The texts asked to be drawn, in order. */
    public List<String> texts() {
        return texts;
    }

    /** The item stacks asked to be rendered, in order. */
    public List<ItemStack> items() {
        return items;
    }

    /** blit */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
    }

    /** fill */
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    /** drawString; returns x, as no text is measured here */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Position, colour and shadow are dropped and only the text is kept, so tests can check
        // wording but not layout.
        texts.add(text);
        return x;
    }

    /** drawString (with shadow); returns x, as no text is measured here */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    /** drawString (Component); returns x, as no text is measured here */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        texts.add(text.getString());
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        items.add(stack);
    }

    /** renderComponentTooltip: each line is recorded */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        for (Component line : lines) {
            texts.add(line.getString());
        }
    }
}
