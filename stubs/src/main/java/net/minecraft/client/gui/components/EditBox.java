// Stand-in for Minecraft 1.20.1's EditBox (stubs/; not shipped): keeps its text, hint, suggestion and focus.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private String suggestion;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setMaxLength: a longer value is cut and the responder told */
    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
            if (responder != null) responder.accept(value);
        }
    }

    /** setHint */
    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    /** getValue */
    public String m_94155_() {
        return value;
    }

    /** setValue: cut at the max length, then the responder is told */
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    /** setSuggestion (null clears it) */
    public void m_94167_(String suggestion) {
        this.suggestion = suggestion;
    }

    /** onClick: focuses the box */
    @Override
    public void m_5716_(double mouseX, double mouseY) {
        m_93692_(true);
    }

    /** render: the text, or the hint while empty and unfocused, then the suggestion */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        int tx = m_252754_() + 4;
        int ty = m_252907_() + (height - 8) / 2;
        if (!value.isEmpty()) graphics.m_280056_(font, value, tx, ty, 0xE0E0E0, true);
        else if (hint != null && !m_93696_()) graphics.m_280614_(font, hint, tx, ty, 0x707070, false);
        // The suggestion starts where the text starts, on top of it; the game's EditBox draws it
        // after the end of the text.
        if (suggestion != null) graphics.m_280056_(font, suggestion, tx, ty, 0x808080, true);
    }
}
