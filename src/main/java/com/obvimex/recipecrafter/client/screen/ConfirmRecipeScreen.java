package com.obvimex.recipecrafter.client.screen;

import com.obvimex.recipecrafter.client.RecipePreview;
import com.obvimex.recipecrafter.network.ExportRecipePayload;
import com.obvimex.recipecrafter.network.Networking;
import com.obvimex.recipecrafter.network.SaveRecipePayload;
import com.obvimex.recipecrafter.recipe.RecipeType;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.crafting.Recipe;

/**
 * <b>Confirm Recipe</b> screen (client-side only) — collects the recipe's ID, group, category
 * and (for cooking tables) cook settings, shows action buttons, and issues a save/export request.
 *
 * <h3>Layout</h3>
 * Fields land at computed y-coordinates depending on which optional sections exist (group is
 * always shown; category is shown only if {@link #validCategories} is non-empty; cook settings
 * are shown only for SMELTING/BLASTING/SMOKING/CAMPFIRE/STOVE). Save and Export are enabled only
 * while the ID is non-blank and the recipe is valid ({@link RecipePreview#validate}).
 *
 * <h3>Suggestions</h3>
 * The group field suggests recipe groups already loaded in this world
 * (collected from {@link #collectGroups()}); the category field suggests
 * category names valid for the source screen's menu type (collected from
 * {@link #collectCategories()}). Both are exposed as ghost text via
 * {@link EditBox#m_94167_(String)} and accepted with Tab via
 * {@link #m_7933_(int,int,int)}.
 */
public class ConfirmRecipeScreen extends Screen {

    /**
     * Vertical spacing in pixels between consecutive input rows (each field sits 12 px below
     * its label).
     */
    private static final int ROW_GAP = 44;

    /** The recipe-crafter screen this modal was opened from; Cancel returns to it. */
    private final RecipeCrafterScreen parent;
    /** Suggested recipe ID, pre-filled into {@link #idField}. */
    private final String suggested;

    /** Editable field for the recipe ID (prefilled with {@code recipecrafter:<suggested>}). */
    private EditBox idField;
    /** Editable field for the recipe group (prefilled empty; Tab accepts the suggestion). */
    private EditBox groupField;
    /** Editable field for the crafting category — {@code null} when {@link #showCategory} is false. */
    private EditBox categoryField;
    /** Editable field for cook-time ticks — {@code null} when not a cooking-style menu. */
    private EditBox cookTimeField;
    /** Editable field for smelt XP — {@code null} when not a SMELTING/BLASTING/SMOKING/CAMPFIRE/STOVE menu. */
    private EditBox xpField;

    /** Save button — disabled until {@link #idField} is non-blank and the grid passes preview. */
    private Button saveButton;
    /** Export button — disabled until {@link #idField} is non-blank and the recipe is valid. */
    private Button exportButton;

    /**
     * Unique group strings collected from every recipe currently registered in the world
     * (via {@link #collectGroups}). Offered as suggestions in {@link #groupField}.
     */
    private final List<String> existingGroups = new ArrayList<>();
    /**
     * Crafting categories ({@code "building_blocks"/"redstone"/"equipment"/"misc"}) for CRAFTING
     * mode (or {@code "food"/"blocks"/"misc"} for cooking modes), populated via
     * {@link #collectCategories}. Offered as suggestions in {@link #categoryField}.
     */
    private final List<String> validCategories = new ArrayList<>();

    /** Label y of the ID row (title drawn 24 px above, field 12 px below). */
    private int idLabelY;
    /** Label y of the group row. */
    private int groupLabelY;
    /** Label y of the category row (only used when {@link #showCategory} is true). */
    private int categoryLabelY;
    /** Label y of the cook-settings row (cook time + XP for cooking types; XP-only for STOVE). */
    private int cookLabelY;

    /** Whether the crafting-category section is rendered (non-empty {@link #validCategories}). */
    private boolean showCategory;

    /** Duration of the open animation in milliseconds. */
    private static final long ANIM_MS = 300L;
    private long openTimeMs;
    /** Widgets animated in sync (in registration order), each with its layout y. */
    private final List<AbstractWidget> animWidgets = new ArrayList<>();
    private final List<Integer> animBaseY = new ArrayList<>();

    /**
     * @param parent    the recipe-crafter menu screen this confirmation was opened from
     * @param suggested the placeholder recipe id (without the {@code recipecrafter:} namespace prefix)
     */
    public ConfirmRecipeScreen(RecipeCrafterScreen parent, String suggested) {
        super(Component.m_237113_("Confirm Recipe"));
        this.parent = parent;
        this.suggested = suggested;
    }

    /**
     * Lays out fields + buttons. Field positions depend on which optional sections apply
     * (group is always shown; category is shown only if {@link #validCategories} is non-empty;
     * cook settings for cooking tables), so the next y-coordinate is advanced only for
     * sections that are actually rendered.
     */
    @Override
    protected void m_7856_() {
        collectGroups();
        collectCategories();
        animWidgets.clear();
        animBaseY.clear();
        openTimeMs = Util.m_137550_();
        int cx = f_96543_ / 2;
        // The first label starts 100 px above centre, so every later row's y is derived from this
        // one value.
        int y = f_96544_ / 2 - 100;

        // Each row records its label y (labels are drawn in m_88315_) and places its EditBox
        // 12 px below it; y advances by ROW_GAP between rows.

        // ID field - mandatory.
        idLabelY = y;
        idField = makeField(cx - 100, y + 12, 200, 20, "");
        // Caps the ID at 120 characters; longer input is refused by the box rather than truncated
        // later. The pre-fill follows the cap, so the box's default limit does not cut it.
        idField.m_94199_(120);
        idField.m_94144_("recipecrafter:" + suggested);
        register(idField);
        y += ROW_GAP;

        // Group - always rendered.
        groupLabelY = y;
        groupField = makeField(cx - 100, y + 12, 200, 20, "");
        groupField.m_257771_(Component.m_237113_(existingGroups.isEmpty()
                ? "optional — links variants, e.g. \"boats\""
                : "optional — e.g. \"" + existingGroups.get(0) + "\""));
        // Ghost-text update on every keystroke: shows the rest of the first existing group
        // matching what the user has typed so far.
        groupField.m_94151_(t -> updateSuggestion(groupField, existingGroups, t));
        register(groupField);

        // Category - only shown for menus with a known crafting category set (CRAFTING or cooking).
        showCategory = !validCategories.isEmpty();
        if (showCategory) {
            y += ROW_GAP;
            categoryLabelY = y;
            categoryField = makeField(cx - 100, y + 12, 200, 20, "");
            categoryField.m_257771_(Component.m_237113_("optional — "
                    + String.join(" / ", validCategories.subList(0, Math.min(2, validCategories.size())))));
            categoryField.m_94151_(t -> updateSuggestion(categoryField, validCategories, t));
            register(categoryField);
        }

        // Cook settings - SMELTING / BLASTING / SMOKING / CAMPFIRE get cookTime + XP;
        // STOVE gets XP only.
        if (isCooking()) {
            // Each optional section advances y only when it is built, so the buttons always sit
            // one ROW_GAP below the last rendered row.
            y += ROW_GAP;
            cookLabelY = y;
            cookTimeField = makeField(cx - 100, y + 12, 95, 20, defaultCookTime());
            register(cookTimeField);
            xpField = makeField(cx + 5, y + 12, 95, 20, "0.1");
            register(xpField);
        } else if (isStove()) {
            y += ROW_GAP;
            cookLabelY = y;
            xpField = makeField(cx - 100, y + 12, 200, 20, "0.2");
            register(xpField);
        }

        // action buttons (registered with the open animation)
        int by = y + ROW_GAP;
        saveButton = Button.m_253074_(Component.m_237113_("Save"), b -> save())
                .m_257505_(Tooltip.m_257550_(Component.m_237113_(
                        "Write to recipes.json5 and reload. Copies the id to clipboard.")))
                .m_252987_(cx - 152, by, 98, 20).m_253136_();
        register(saveButton);

        exportButton = Button.m_253074_(Component.m_237113_("Export to Clipboard"), b -> export())
                .m_257505_(Tooltip.m_257550_(Component.m_237113_(
                        "Build the recipe JSON and copy it to your clipboard. Does NOT save.")))
                .m_252987_(cx - 50, by, 152, 20).m_253136_();
        register(exportButton);

        register(Button.m_253074_(Component.m_237113_("Cancel"), b -> f_96541_.m_91152_(parent))
                .m_252987_(cx + 106, by, 60, 20).m_253136_());

    }

    /** Registers a widget with the open animation, recording its layout y. */
    private void register(AbstractWidget w) {
        m_142416_(w);
        animWidgets.add(w);
        // The recorded y is the resting position; rendering re-adds the slide offset to it every
        // frame, so the two lists must stay index-aligned.
        animBaseY.add(w.m_252907_());
    }

    /** Eased 0→1 progress of the open animation. */
    private float animProgress() {
        float t = Mth.m_14036_((Util.m_137550_() - openTimeMs) / (float) ANIM_MS, 0f, 1f);
        // Cubic ease-out: t = 0.5 gives 1 - 0.125 = 0.875, so most of the motion happens early.
        return 1f - (1f - t) * (1f - t) * (1f - t);
    }

    /** Tab accepts the ghost-text suggestion for the focused suggestion field. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // 258 = Tab
        if (keyCode == 258) {
            if (acceptSuggestion(groupField, existingGroups)) return true;
            if (acceptSuggestion(categoryField, validCategories)) return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Updates {@code field}'s ghost-text to the rest of the first {@code pool} entry that
     * starts with {@code text} (case-insensitive), or clears it if nothing matches.
     */
    private void updateSuggestion(EditBox field, List<String> pool, String text) {
        String match = firstMatch(pool, text);
        // Safe to cut at text.length() because firstMatch only returns candidates strictly longer
        // than text.
        field.m_94167_(match == null ? null : match.substring(text.length()));
    }

    /** Replaces the focused field's text with its suggested full value. */
    private boolean acceptSuggestion(EditBox field, List<String> pool) {
        // categoryField is null when no category row exists, and only the focused field may
        // consume Tab.
        if (field == null || !field.m_93696_()) return false;
        String match = firstMatch(pool, field.m_94155_());
        if (match == null) return false;
        // The stored casing of the pool entry replaces what was typed, e.g. "Bo" becomes "boats".
        field.m_94144_(match);
        field.m_94167_(null);
        return true;
    }

    /** The first {@code pool} entry starting with {@code text} (case-insensitive), or {@code null}. */
    private static String firstMatch(List<String> pool, String text) {
        // Empty input suggests nothing, so ghost text never appears in a blank field.
        if (text == null || text.isEmpty()) return null;
        String lower = text.toLowerCase();
        for (String cand : pool) {
            // Exact-length matches are skipped so a fully typed value shows no ghost text and Tab
            // falls through to focus navigation.
            if (cand.length() > text.length() && cand.toLowerCase().startsWith(lower)) return cand;
        }
        return null;
    }

    /**
     * Populates {@link #existingGroups} with the unique non-empty group strings from every
     * {@link Recipe} currently registered in the world (via the level's recipe manager).
     * Wrapped in a try-catch so a recipe-manager fault never prevents the screen from
     * opening. Skipped entirely when not in a level.
     */
    private void collectGroups() {
        existingGroups.clear();
        try {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ == null) return;
            // TreeSet removes duplicates and sorts, so existingGroups.get(0) in the placeholder is
            // the alphabetically first group.
            TreeSet<String> set = new TreeSet<>();
            for (Recipe<?> entry : mc.f_91073_.m_7465_().m_44051_()) {
                String g = entry.m_6076_();
                if (g != null && !g.isEmpty()) set.add(g);
            }
            existingGroups.addAll(set);
        } catch (Throwable ignored) {
            // Recipe fetch should not break the screen
        }
    }

    /**
     * Populates {@link #validCategories} with the crafting categories valid for the source
     * screen's menu type (CRAFTING → building_blocks/redstone/equipment/misc; cooking-style →
     * food/blocks/misc; empty otherwise).
     */
    private void collectCategories() {
        validCategories.clear();
        switch (parent.m_6262_().getRecipeType()) {
            case CRAFTING -> validCategories.addAll(
                    List.of("building_blocks", "redstone", "equipment", "misc"));
            case SMELTING, BLASTING, SMOKING, CAMPFIRE -> validCategories.addAll(
                    List.of("food", "blocks", "misc"));
            // STOVE and other types get no categories, which hides the category row.
            default -> {
            }
        }
    }

    /** @return whether the source screen is in any of the four cooking-style recipe types. */
    private boolean isCooking() {
        RecipeType t = parent.m_6262_().getRecipeType();
        return t == RecipeType.SMELTING || t == RecipeType.BLASTING
                || t == RecipeType.SMOKING || t == RecipeType.CAMPFIRE;
    }

    /** @return whether the source screen is in Stove mode (no cook-time field, XP only). */
    private boolean isStove() {
        return parent.m_6262_().getRecipeType() == RecipeType.STOVE;
    }

    /**
     * Default cook-time text for the cook-time field, scaled off the menu type:
     * BLASTING/SMOKING are faster (100 t), CAMPFIRE is slower (600 t), and
     * everything else defaults to 200 t.
     */
    private String defaultCookTime() {
        return switch (parent.m_6262_().getRecipeType()) {
            case BLASTING, SMOKING -> "100";
            case CAMPFIRE -> "600";
            default -> "200";
        };
    }

    /** Builds an EditBox and pre-fills {@code text}. */
    private EditBox makeField(int x, int y, int w, int h, String text) {
        EditBox f = new EditBox(this.f_96547_, x, y, w, h, Component.m_237119_());
        f.m_94144_(text);
        return f;
    }

    /** Parses {@link #cookTimeField} as an int, or returns 0 when the field is absent or unparseable. */
    private int parsedCookTime() {
        if (cookTimeField == null) return 0;
        // Empty, non-numeric or out-of-int-range text all become 0; no range check is applied
        // here.
        try { return Integer.parseInt(cookTimeField.m_94155_().trim()); }
        catch (NumberFormatException e) { return 0; }
    }

    /** Parses {@link #xpField} as a float, or returns 0 when the field is absent or unparseable. */
    private float parsedXp() {
        if (xpField == null) return 0f;
        // Unparseable XP becomes 0; values such as "NaN" or negatives parse and are sent as-is.
        try { return Float.parseFloat(xpField.m_94155_().trim()); }
        catch (NumberFormatException e) { return 0f; }
    }

    /** Trimmed crafting-category text, or {@code ""} when {@link #categoryField} is absent. */
    private String categoryText() {
        // An empty string is sent when the row is hidden, not null.
        return categoryField == null ? "" : categoryField.m_94155_().trim();
    }

    /** Sends a {@link SaveRecipePayload} with the current field values, then closes the screen. */
    private void save() {
        Networking.sendToServer(new SaveRecipePayload(
                idField.m_94155_().trim(), groupField.m_94155_().trim(),
                categoryText(), parsedCookTime(), parsedXp()));
        // Closes to no screen rather than back to parent.
        f_96541_.m_91152_(null);
    }

    /** Sends an {@link ExportRecipePayload} with the current field values, then closes the screen. */
    private void export() {
        Networking.sendToServer(new ExportRecipePayload(
                idField.m_94155_().trim(), groupField.m_94155_().trim(),
                categoryText(), parsedCookTime(), parsedXp()));
        f_96541_.m_91152_(null);
    }

    @Override
    public void m_88315_(GuiGraphics ctx, int mouseX, int mouseY, float delta) {
        // Slide-up: each widget rises 14px into place; the drawn text fades in with alpha 0→255.
        float p = animProgress();
        int off = Math.round((1f - p) * 14f);
        // Alpha is floored at 4 because text with near-zero alpha bits is drawn fully opaque by
        // the font renderer.
        int alpha = Math.max(4, (int) (p * 255f));

        // Gate accidental saves: only enable Save/Export when there's an ID and a valid grid.
        boolean ready = !idField.m_94155_().trim().isEmpty()
                && RecipePreview.validate(parent.m_6262_()).valid();
        saveButton.f_93623_ = ready;
        exportButton.f_93623_ = ready;

        for (int i = 0; i < animWidgets.size(); i++) {
            // off shrinks from 14 to 0 as the animation ends, leaving widgets at their laid-out y.
            animWidgets.get(i).m_253211_(animBaseY.get(i) + off);
        }

        m_280273_(ctx);
        super.m_88315_(ctx, mouseX, mouseY, delta);

        int cx = f_96543_ / 2;
        int labelColor = (alpha << 24) | 0xCCCCCC;
        int titleColor = (alpha << 24) | 0xFFFFFF;

        // Title sits 24 px above the ID label and slides with the widgets.
        ctx.m_280653_(f_96547_, f_96539_, cx, idLabelY - 24 + off, titleColor);
        ctx.m_280488_(f_96547_, "Recipe ID", cx - 100, idLabelY + off, labelColor);
        ctx.m_280488_(f_96547_, "Group", cx - 100, groupLabelY + off, labelColor);
        if (showCategory) {
            ctx.m_280488_(f_96547_, "Category", cx - 100, categoryLabelY + off, labelColor);
        }
        // Branch order matches m_7856_, so cookLabelY is only read when it was set there.
        if (isCooking()) {
            ctx.m_280488_(f_96547_, "Cook time (ticks)", cx - 100, cookLabelY + off, labelColor);
            ctx.m_280488_(f_96547_, "XP", cx + 5, cookLabelY + off, labelColor);
        } else if (isStove()) {
            ctx.m_280488_(f_96547_, "Experience", cx - 100, cookLabelY + off, labelColor);
        }

    }

    /** Does not pause the game while the confirm modal is open. */
    @Override
    public boolean m_7043_() {
        // Keeps the world ticking behind this screen.
        return false;
    }

}
