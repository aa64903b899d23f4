/*
 * Shows a scrollable list of recipe matches from a lookup payload, with per-row buttons to flip a
 * recipe's disabled state on the server and to copy its id or JSON to the clipboard. rebuildRows
 * recreates the buttons for the visible window on init, on each scroll step and after each toggle,
 * while the render method draws each row's text with the same row math every frame. The
 * disabledIds set is seeded from the payload and updated locally after each toggle message, and it
 * drives both the button labels and the red struck-through id text.
 */
package com.obvimex.recipecrafter.client.screen;

import com.obvimex.recipecrafter.network.LookupResultsPayload;
import com.obvimex.recipecrafter.network.Networking;
import com.obvimex.recipecrafter.network.ToggleDisablePayload;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Recipe lookup results screen — lists the matched recipes, each with:
 * - ID and type
 * - Disable/Enable toggle
 * - Click-to-copy ID
 * - Click-to-copy JSON (full recipe JSON)
 */
public class LookupResultsScreen extends Screen {

    private final Screen parent;
    private final List<LookupResultsPayload.Match> matches;
    /**
     * Local view of which ids are disabled; a toggle changes it right after sending the message,
     * without waiting for any reply.
     */
    private final Set<String> disabledIds = new HashSet<>();
    /**
     * Index of the first visible match; kept within 0..matches.size()-rowsVisible by the arrow
     * buttons, and again on each rebuild, as a resize changes rowsVisible.
     */
    private int scroll = 0;

    public LookupResultsScreen(Screen parent, List<LookupResultsPayload.Match> matches) {
        super(Component.m_237113_("Recipe Lookup — " + matches.size() + " match"
                + (matches.size() == 1 ? "" : "es")));
        this.parent = parent;
        this.matches = matches;
        // Pre-populate disabled set from payload data
        for (LookupResultsPayload.Match m : matches) {
            if (m.disabled()) disabledIds.add(m.id());
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        rebuildRows();
    }

    private void rebuildRows() {
        // Clears all existing widgets first, so each rebuild does not stack duplicate buttons.
        m_169413_();
        // Rows are 26 px apart and 80 px of height is left out, so a height of 240 gives (240 -
        // 80) / 26 = 6 rows; at least one row even on very small screens.
        int rowH = 26, rowsVisible = Math.max(1, (f_96544_ - 80) / rowH);
        // With 10 matches and 6 rows the offset is capped at 4; when every match fits, the upper
        // bound goes negative and the outer max pins scroll to 0.
        scroll = Math.max(0, Math.min(scroll, matches.size() - rowsVisible));
        int top = 40;
        int x = f_96543_ / 2 - 200;
        for (int i = 0; i < rowsVisible && i + scroll < matches.size(); i++) {
            LookupResultsPayload.Match m = matches.get(i + scroll);
            int y = top + i * rowH;
            boolean disabled = disabledIds.contains(m.id());
            // The lambda captures this row's match, so the button keeps acting on that id until
            // the next rebuild.
            m_142416_(Button.m_253074_(Component.m_237113_(disabled ? "Enable" : "Disable"), b -> toggleDisable(m.id()))
                    .m_257505_(Tooltip.m_257550_(Component.m_237113_(disabled
                            ? "Re-enable this recipe (undo the removal)."
                            : "Remove this recipe from the game. Applies on reload; works on vanilla, other mods, and KubeJS recipes.")))
                    .m_252987_(x + 230, y, 58, 20).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_("Copy ID"), b -> copy(m.id(), "Copied id"))
                    .m_257505_(Tooltip.m_257550_(Component.m_237113_(m.id())))
                    .m_252987_(x + 290, y, 48, 20).m_253136_());
            // The tooltip shows at most the first 200 characters plus an ellipsis, but clicking
            // still copies the full JSON.
            m_142416_(Button.m_253074_(Component.m_237113_("Copy JSON"),
                            b -> copy(m.json(), "Copied JSON for " + m.id()))
                    .m_257505_(Tooltip.m_257550_(Component.m_237113_(
                            m.json().length() > 200 ? m.json().substring(0, 200) + "…" : m.json())))
                    .m_252987_(x + 340, y, 60, 20).m_253136_());
        }
        // The arrows appear only when the matches do not all fit; each click moves by one row
        // within the clamped range and rebuilds.
        if (matches.size() > rowsVisible) {
            m_142416_(Button.m_253074_(Component.m_237113_("▲"), b -> {
                if (scroll > 0) {
                    scroll--;
                    rebuildRows();
                }
            }).m_252987_(f_96543_ / 2 + 210, 40, 20, 20).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_("▼"), b -> {
                if (scroll < matches.size() - rowsVisible) {
                    scroll++;
                    rebuildRows();
                }
            }).m_252987_(f_96543_ / 2 + 210, 64, 20, 20).m_253136_());
        }
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), b -> f_96541_.m_91152_(parent))
                .m_252987_(f_96543_ / 2 - 30, f_96544_ - 28, 60, 20).m_253136_());
    }

    private void toggleDisable(String id) {
        boolean nowDisable = !disabledIds.contains(id);
        // Sends the new desired state rather than a bare toggle, then mirrors it locally and
        // rebuilds so the label and tooltip swap.
        Networking.sendToServer(new ToggleDisablePayload(id, nowDisable));
        if (nowDisable) disabledIds.add(id);
        else disabledIds.remove(id);
        rebuildRows();
    }

    private void copy(String text, String toast) {
        Minecraft.m_91087_().f_91068_.m_90911_(text);
        // The action-bar confirmation needs a player; the clipboard copy happens either way.
        if (Minecraft.m_91087_().f_91074_ != null)
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("§a" + toast), true);
    }

    @Override
    public void m_88315_(GuiGraphics ctx, int mouseX, int mouseY, float delta) {
        m_280273_(ctx);
        super.m_88315_(ctx, mouseX, mouseY, delta);
        ctx.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 16, 0xFFFFFF);
        // Repeats the row math from rebuildRows so the text lines up with the buttons; the extra 6
        // px lowers the id text within the 20 px button row, and the type line sits 10 px below
        // it.
        int rowH = 26, rowsVisible = Math.max(1, (f_96544_ - 80) / rowH);
        int top = 40;
        int x = f_96543_ / 2 - 200;
        for (int i = 0; i < rowsVisible && i + scroll < matches.size(); i++) {
            LookupResultsPayload.Match m = matches.get(i + scroll);
            int y = top + i * rowH + 6;
            boolean disabled = disabledIds.contains(m.id());
            // Minecraft formatting codes: red plus strikethrough for disabled ids, grey for the
            // type line.
            ctx.m_280488_(f_96547_, (disabled ? "§c§m" : "") + m.id(), x, y, 0xFFFFFF);
            ctx.m_280488_(f_96547_, "§7" + m.type() + (disabled ? " §c(disabled)" : ""), x, y + 10, 0x888888);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
