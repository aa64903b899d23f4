// Stand-in for Minecraft 1.20.1's ItemStack (stubs/; not shipped).
package net.minecraft.world.item;

import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        // An empty stack gives null here, unlike Minecraft, which returns the air item.
        return m_41619_() ? null : item;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** getMaxStackSize */
    public int m_41741_() {
        // This is fixed at 64 for every item here, while Minecraft takes the limit from the item,
        // such as 1 for tools.
        return 64;
    }

    /** copy */
    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    /** split: takes up to amount off this stack */
    public ItemStack m_41620_(int amount) {
        int n = Math.min(amount, m_41613_());
        ItemStack taken = m_41619_() ? f_41583_ : new ItemStack(item, n);
        if (!m_41619_()) count -= n;
        return taken;
    }

    /** getTags */
    public Stream<TagKey<Item>> m_204131_() {
        return m_41619_() ? Stream.empty() : item.tags().stream();
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item)));
        tag.m_128344_("Count", (byte) count);
        return tag;
    }

    public static ItemStack of(CompoundTag tag) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(tag.m_128461_("id")));
        return item == null ? f_41583_ : new ItemStack(item, tag.m_128445_("Count"));
    }

    @Override
    public String toString() {
        return m_41613_() + " " + (m_41619_() ? "air" : item);
    }
}
