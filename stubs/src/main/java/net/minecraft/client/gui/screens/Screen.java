// Stand-in for Minecraft 1.20.1's Screen (stubs/; not shipped): keeps its widgets, routes clicks and keys to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private static boolean altDown;

    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Set by the stand-in's input: whether an Alt key is held. */
    public static void setAltDown(boolean down) {
        altDown = down;
    }

    /** hasAltDown */
    public static boolean m_96639_() {
        return altDown;
    }

    /** init: sets the window, rebuilds the widgets */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        focused = null;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** clearWidgets */
    protected void m_169413_() {
        widgets.clear();
    }

    /** children */
    public List<AbstractWidget> m_6702_() {
        return Collections.unmodifiableList(widgets);
    }

    /** mouseClicked: the first widget that handles the click wins and becomes the focused one */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                if (focused != null && focused != widget) focused.m_93692_(false);
                focused = widget;
                widget.m_93692_(true);
                return true;
            }
        }
        return false;
    }

    /** keyPressed: goes to the focused widget */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keys reach only the focused widget; the game's Screen also closes on Escape and moves
        // focus with Tab and the arrow keys.
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    /** render: the widgets, in order */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics graphics) {
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }

}
