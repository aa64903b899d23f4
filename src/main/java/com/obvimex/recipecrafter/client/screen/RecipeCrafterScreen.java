/*
 * Builds the recipe-making container screen: a column of controls left of the panel (type cycle,
 * shapeless checkbox, id field with Edit, lookup) plus a Done button to its right, each sending a
 * payload to the server. Type changes are also written into the local menu, so the type texture,
 * shapeless visibility, ghost result and validation follow at once. Each frame it re-evaluates
 * Done, then draws the screen, the predicted result, a validation line and "#" marks on
 * tag-overridden slots. A qualifying click on a filled ingredient slot hands that slot's stack to
 * TagPickerScreen.
 */
package com.obvimex.recipecrafter.client.screen;

import com.obvimex.recipecrafter.blockentity.RecipeCrafterBlockEntity;
import com.obvimex.recipecrafter.client.RecipePreview;
import com.obvimex.recipecrafter.network.EditRecipePayload;
import com.obvimex.recipecrafter.network.LookupPayload;
import com.obvimex.recipecrafter.network.Networking;
import com.obvimex.recipecrafter.network.SetShapelessPayload;
import com.obvimex.recipecrafter.network.SetTypePayload;
import com.obvimex.recipecrafter.recipe.RecipeType;
import com.obvimex.recipecrafter.screen.RecipeCrafterMenu;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Recipe Maker: type selector, edit-by-id, recipe lookup, shapeless checkbox, result ghost, live validation. */
public class RecipeCrafterScreen extends AbstractContainerScreen<RecipeCrafterMenu> {

    private CycleButton<RecipeType> typeButton;
    /**
     * Kept as a field so refreshShapelessVisibility can show or hide it whenever the type changes.
     */
    private Checkbox shapelessBox;
    private EditBox editField;
    private Button editButton;
    private Button lookupButton;
    /**
     * Kept as a field because m_88315_ rewrites its state and tooltip every frame.
     */
    private Button doneButton;

    public RecipeCrafterScreen(RecipeCrafterMenu handler, Inventory inv, Component title) {
        super(handler, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // Derived from the value set just above: 166 - 94 = 72.
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Controls sit in a column to the left of the container panel.
        int lx = f_97735_ - 130;
        int ly = f_97736_;

        // Starts on the menu's current type, so reopening the screen shows the stored choice.
        typeButton = CycleButton.m_168894_((RecipeType t) -> Component.m_237113_(t.displayName))
                .m_168961_(RecipeType.values())
                .m_168948_(f_97732_.getRecipeType())
                .m_168929_()
                .m_168936_(lx, ly, 126, 20, Component.m_237113_("Type"), (button, value) -> {
                    // The server is told and the local menu is updated right away, so background,
                    // preview and validation use the new type without waiting for a sync.
                    Networking.sendToServer(new SetTypePayload(value));
                    f_97732_.setRecipeType(value);
                    // Must come after setRecipeType, because it reads the type back from the menu.
                    refreshShapelessVisibility();
                });
        this.m_142416_(typeButton);

        // Starts from the menu's stored flag; unlike the type, this flag is only sent to the
        // server and not written into the local menu here.
        shapelessBox = new Checkbox(lx, ly + 24, 20, 20, Component.m_237113_("Shapeless"), f_97732_.isShapeless()) {
            @Override
            public void m_5691_() {
                super.m_5691_();
                // super.m_5691_() runs first, so the payload carries the value m_93840_() reports
                // after the base handling.
                Networking.sendToServer(new SetShapelessPayload(this.m_93840_()));
            }
        };
        this.m_142416_(shapelessBox);

        editField = new EditBox(this.f_96547_, lx, ly + 56, 88, 20, Component.m_237119_());
        editField.m_94199_(120);
        editField.m_257771_(Component.m_237113_("namespace:path"));
        this.m_142416_(editField);
        editButton = Button.m_253074_(Component.m_237113_("Edit"), b -> {
            // Trimmed so stray spaces around an id are dropped; blank input sends nothing.
            String id = editField.m_94155_().trim();
            if (id.isEmpty()) return;
            Networking.sendToServer(new EditRecipePayload(id));
        }).m_257505_(Tooltip.m_257550_(
                Component.m_237113_("Load a registered recipe by id into the grid so you can modify it.")))
          .m_252987_(lx + 90, ly + 56, 36, 20).m_253136_();
        this.m_142416_(editButton);

        // The shared INSTANCE is sent as is; nothing from this screen is added to it.
        lookupButton = Button.m_253074_(Component.m_237113_("Load recipe(s)"),
                        b -> Networking.sendToServer(LookupPayload.INSTANCE))
                .m_257505_(Tooltip.m_257550_(Component.m_237113_(
                        "Find existing recipes that match. Put an item in the result slot to find recipes"
                        + " that make it, or fill the grid to match by ingredients. Each match has Copy ID / Copy JSON buttons.")))
                .m_252987_(lx, ly + 80, 126, 20).m_253136_();
        this.m_142416_(lookupButton);

        // Placed 4 pixels past the right edge of the panel; its enabled state is overwritten every
        // frame in m_88315_.
        doneButton = Button.m_253074_(Component.m_237113_("Done"),
                        btn -> onDone())
                .m_257505_(Tooltip.m_257550_(
                        Component.m_237113_("Open the confirm screen to save or export this recipe.")))
                .m_252987_(f_97735_ + f_97726_ + 4, f_97736_, 60, 20).m_253136_();
        this.m_142416_(doneButton);

        // Run once the checkbox exists, so a type without shapeless support starts with it hidden.
        refreshShapelessVisibility();
    }

    private void refreshShapelessVisibility() {
        // Only visibility follows the type; the box's checked value is left unchanged when it is
        // hidden.
        shapelessBox.f_93624_ = f_97732_.getRecipeType().supportsShapeless();
    }

    private void onDone() {
        ItemStack result = f_97732_.inventory.m_8020_(RecipeCrafterBlockEntity.RESULT_SLOT);
        // With an empty result slot the suggestion is "auto_recipe"; otherwise it is taken from
        // the result item's registry id.
        String suggested = result.m_41619_()
                ? "auto_recipe"
                : BuiltInRegistries.f_257033_.m_7981_(result.m_41720_()).m_135815_();
        f_96541_.m_91152_(new ConfirmRecipeScreen(this, suggested));
    }

    @Override
    protected void m_7286_(GuiGraphics ctx, float partialTick, int mouseX, int mouseY) {
        // The texture comes from the selected type, so a type change swaps the background on the
        // next frame.
        ctx.m_280163_(f_97732_.getRecipeType().texture(), f_97735_, f_97736_, 0.0F, 0.0F, f_97726_, f_97727_, 256, 256);
    }

    @Override
    public void m_88315_(GuiGraphics ctx, int mouseX, int mouseY, float partialTick) {
        f_97732_.updateSlotAnimation();
        // Done only makes sense once there's a result to confirm.
        if (doneButton != null) {
            boolean hasResult = !f_97732_.inventory.m_8020_(RecipeCrafterBlockEntity.RESULT_SLOT).m_41619_();
            doneButton.f_93623_ = hasResult;
            // The tooltip is rebuilt each frame so it always matches whether Done is usable.
            doneButton.m_257544_(Tooltip.m_257550_(
                    Component.m_237113_(hasResult
                            ? "Open the confirm screen to save or export this recipe."
                            : "Put an item in the result slot first.")));
        }
        this.m_280273_(ctx);
        super.m_88315_(ctx, mouseX, mouseY, partialTick);
        // Ghost and banner are drawn after super so they appear above the slots; tag marks come
        // last so their hover text sits on top.
        drawGhostResult(ctx);
        drawValidationBanner(ctx);
        this.m_280072_(ctx, mouseX, mouseY);
        drawTagMarks(ctx, mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // alt+right-click a filled ingredient slot to choose a tag for it
        if (button == 1 && m_96639_()) {
            var slot = getSlotUnderMouse();
            // All five checks must pass: slot in the menu's own inventory, index below TAG_SLOTS,
            // not a container slot, and holding an item; otherwise the click falls through to
            // default handling.
            if (slot != null
                    && slot.f_40218_ == f_97732_.inventory
                    && slot.m_150661_() < RecipeCrafterBlockEntity.TAG_SLOTS
                    && !f_97732_.isContainerSlot(slot.m_150661_())
                    && slot.m_6657_()) {
                f_96541_.m_91152_(new TagPickerScreen(this, slot.m_150661_(), slot.m_7993_().m_41777_()));
                // Returning true keeps the click from reaching the default slot handling.
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /** Marks ingredient slots that use an overridden tag with a "#" and a tooltip showing which tag. */
    private void drawTagMarks(GuiGraphics ctx, int mouseX, int mouseY) {
        // Override i is paired with menu slot i, so the first TAG_SLOTS menu slots must be the
        // ingredient slots.
        for (int i = 0; i < RecipeCrafterBlockEntity.TAG_SLOTS; i++) {
            String tag = f_97732_.getTagOverride(i);
            if (tag == null) continue;
            Slot slot = f_97732_.f_38839_.get(i);
            // A slot x below -100 is treated as off-panel and gets no mark; the ghost result uses
            // the same test.
            if (slot.f_40220_ < -100) continue;
            int px = f_97735_ + slot.f_40220_;
            int py = f_97736_ + slot.f_40221_;
            // Dark backing from one pixel above-left of the slot to (px+6, py+8), so the yellow
            // "#" stays readable over the item.
            ctx.m_280509_(px - 1, py - 1, px + 6, py + 8, 0xC0000000);
            ctx.m_280056_(this.f_96547_, "#", px, py, 0xFFE066, false);
            // Hover area is the 16x16 slot square: with px = 50 it reacts for mouseX 50 through
            // 65.
            if (mouseX >= px && mouseX < px + 16 && mouseY >= py && mouseY < py + 16) {
                ctx.m_280666_(this.f_96547_, List.of(
                        Component.m_237113_("§eTag ingredient: §f#" + tag),
                        Component.m_237113_("§7alt+right-click to change")), mouseX, mouseY);
            }
        }
    }

    /** Show what the placed grid would produce. */
    private void drawGhostResult(GuiGraphics ctx) {
        ItemStack ghost = RecipePreview.ghostResult(f_97732_, f_96541_);
        // No preview is drawn when the grid would produce nothing.
        if (ghost.m_41619_()) return;
        var slot = f_97732_.f_38839_.get(RecipeCrafterBlockEntity.RESULT_SLOT);
        if (slot.f_40220_ < -100) return;
        int px = f_97735_ + slot.f_40220_;
        int py = f_97736_ + slot.f_40221_;
        ctx.m_280480_(ghost, px, py);
        // Drawn after the item so the wash tints it and the ghost reads as a preview, not a real
        // stack.
        ctx.m_280509_(px, py, px + 16, py + 16, 0x73FFFFFF); // translucent "preview" wash
    }

    /** Show whether the current grid would generate, based on the selected type and items. */
    private void drawValidationBanner(GuiGraphics ctx) {
        var status = RecipePreview.validate(f_97732_);
        // An empty message means there is nothing to report and no line is drawn.
        if (status.message().isEmpty()) return;
        int color = status.valid() ? 0x55E07A : 0xFF6E6E;
        // Centered on the panel and 6 pixels below it: with the panel's left edge at 100, bx = 100
        // + 176/2 = 188 and by = top + 166 + 6.
        int bx = f_97735_ + f_97726_ / 2;
        int by = f_97736_ + f_97727_ + 6;
        ctx.m_280653_(this.f_96547_, Component.m_237113_(status.message()), bx, by, color);
    }
}
