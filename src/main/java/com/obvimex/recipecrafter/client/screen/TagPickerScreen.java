/*
 * Lists the given stack's tags as buttons under a fixed first row that drops the tag, with arrow
 * buttons for scrolling when not all fit. Choosing a row sends SetTagPayload for the slot, stores
 * the same override in the parent's menu and returns to the parent. Each scroll step rebuilds
 * every widget from the scroll offset; Cancel returns without changing anything.
 */
package com.obvimex.recipecrafter.client.screen;

import com.obvimex.recipecrafter.network.Networking;
import com.obvimex.recipecrafter.network.SetTagPayload;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Pick a tag for an ingredient instead of the specific item.
 */
public class TagPickerScreen extends Screen {

    private final RecipeCrafterScreen parent;
    private final int slot;
    private final List<String> tags;
    /**
     * Counts rows shifted off the top; row 0 is the item row, so list row r shows tags[r - 1].
     */
    private int scroll = 0;

    public TagPickerScreen(RecipeCrafterScreen parent, int slot, ItemStack stack) {
        super(Component.m_237113_("Choose a tag"));
        this.parent = parent;
        this.slot = slot;
        // Read once at construction and sorted as strings, so later changes to the slot do not
        // alter the list.
        this.tags = stack.m_204131_().map(t -> t.f_203868_().toString()).sorted().toList();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        rebuildRows();
    }

    private void rebuildRows() {
        // Runs before any widget is added, since rebuildRows is called again on every scroll step.
        m_169413_();
        int rowH = 22;
        int top = 44;
        // For a height of 240: (240 - 44 - 40) / 22 = 7 rows; Math.max keeps at least one row on
        // very short screens.
        int rowsVisible = Math.max(1, (f_96544_ - top - 40) / rowH);
        int bw = 260;
        int x = f_96543_ / 2 - bw / 2;

        // first row: use the item itself (no tag)
        if (scroll == 0) {
            m_142416_(Button.m_253074_(Component.m_237113_("— use the item (clear tag) —"),
                            b -> choose(""))
                    .m_252987_(x, top, bw, 20).m_253136_());
        }

        // At scroll 0 the item row takes screen row 0, so tags start at row 1; at scroll 2 screen
        // row 0 shows tags[2 + 0 - 1] = tags[1].
        int startRow = scroll == 0 ? 1 : 0;
        for (int i = startRow; i < rowsVisible && i + scroll - 1 < tags.size(); i++) {
            String tag = tags.get(i + scroll - 1);
            m_142416_(Button.m_253074_(Component.m_237113_("#" + tag), b -> choose(tag))
                    .m_252987_(x, top + i * rowH, bw, 20).m_253136_());
        }

        // Arrows appear only when the tags plus the item row exceed the visible rows.
        if (tags.size() + 1 > rowsVisible) {
            m_142416_(Button.m_253074_(Component.m_237113_("▲"), b -> {
                if (scroll > 0) {
                    scroll--;
                    rebuildRows();
                }
            }).m_252987_(x + bw + 6, top, 20, 20).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_("▼"), b -> {
                // Upper limit is tags.size() + 1 - rowsVisible: with 10 tags and 7 rows scrolling
                // stops at 4, whose view shows tags[3] through tags[9].
                if (scroll < tags.size() + 1 - rowsVisible) {
                    scroll++;
                    rebuildRows();
                }
            }).m_252987_(x + bw + 6, top + 24, 20, 20).m_253136_());
        }

        m_142416_(Button.m_253074_(Component.m_237113_("Cancel"),
                        b -> f_96541_.m_91152_(parent))
                .m_252987_(f_96543_ / 2 - 30, f_96544_ - 28, 60, 20).m_253136_());
    }

    private void choose(String tag) {
        Networking.sendToServer(new SetTagPayload(slot, tag));
        // The parent's menu gets the override locally too, so its "#" mark appears as soon as the
        // parent is shown again.
        parent.m_6262_().setTagOverride(slot, tag);
        f_96541_.m_91152_(parent);
    }

    @Override
    public void m_88315_(GuiGraphics ctx, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(ctx);
        super.m_88315_(ctx, mouseX, mouseY, partialTick);
        ctx.m_280653_(this.f_96547_, this.f_96539_, f_96543_ / 2, 16, 0xFFFFFF);
        // Counts all tags, not just the visible ones, so the total is known while scrolled.
        String sub = tags.isEmpty() ? "§7This item has no tags" : "§7" + tags.size() + " tag(s)";
        ctx.m_280653_(this.f_96547_, Component.m_237113_(sub), f_96543_ / 2, 30, 0x888888);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
