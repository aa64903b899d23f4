// Stand-in for Minecraft 1.20.1's Ingredient (stubs/; not shipped): a list of items or an item tag.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    /** EMPTY: matches only an empty stack */
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null);

    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    /** of: any of these items */
    public static Ingredient m_43929_(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike item : items) list.add(item.m_5456_());
        return list.isEmpty() ? f_43901_ : new Ingredient(List.copyOf(list), null);
    }

    /** of: any item in the tag */
    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    /** getItems: one stack per matching item (a tag resolves against the item registry now) */
    public ItemStack[] m_43908_() {
        // Rebuilt on every call here; Minecraft caches the stacks after the first call.
        List<Item> matching = items;
        if (tag != null) {
            matching = new ArrayList<>();
            for (Item item : BuiltInRegistries.f_257033_) {
                if (item.tags().contains(tag)) matching.add(item);
            }
        }
        return matching.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    /** isEmpty */
    public boolean m_43947_() {
        return tag == null && items.isEmpty();
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        for (ItemStack candidate : m_43908_()) {
            if (candidate.m_41720_() == stack.m_41720_()) return true;
        }
        return false;
    }
}
