// Stand-in for Minecraft 1.20.1's AbstractContainerScreen (stubs/; not shipped).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** inventoryLabelY */
    protected int f_97731_;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;
    /** menu */
    protected final T f_97732_;
    private final Component inventoryTitle;
    private double mouseX = Double.NaN;
    private double mouseY = Double.NaN;

    public AbstractContainerScreen(T menu, Inventory inv, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.inventoryTitle = Component.m_237115_("container.inventory");
        this.f_97731_ = f_97727_ - 94;
    }

    /** getMenu */
    @Override
    public T m_6262_() {
        return f_97732_;
    }

    /** init: centres the panel */
    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** render: background, widgets, the items of the shown slots, then the title and inventory labels */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.f_40220_ >= -100 && !slot.m_7993_().m_41619_()) {
                graphics.m_280480_(slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_);
            }
        }
        graphics.m_280614_(f_96547_, f_96539_, f_97735_ + 8, f_97736_ + 6, 0x404040, false);
        graphics.m_280614_(f_96547_, inventoryTitle, f_97735_ + 8, f_97736_ + f_97731_, 0x404040, false);
    }

    /** renderTooltip */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    /** mouseClicked: notes the point, then the widgets */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        // Only the widgets get the click here. The real screen also handles clicks on slots and
        // sends them to the menu as slot clicks.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /** Forge's getSlotUnderMouse: the slot whose 16x16 box holds the last noted mouse point, else null. */
    public Slot getSlotUnderMouse() {
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_;
            int y = f_97736_ + slot.f_40221_;
            // This checks an exact 16x16 box at the last rendered or clicked point, and it checks
            // every slot. The real screen finds the hovered slot during render, among active slots
            // only, and each box reaches one pixel further on every side.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) return slot;
        }
        return null;
    }
}
