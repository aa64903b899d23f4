// Stand-in for Minecraft 1.20.1's Item (stubs/; not shipped): an item keeps its tags.
package net.minecraft.world.item;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    /**
     * Tags are stored on each item here; Minecraft reads them from the item's registry holder.
     */
    private final Set<TagKey<Item>> tags = new LinkedHashSet<>();

    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public Set<TagKey<Item>> tags() {
        return tags;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.f_257033_.m_7981_(this));
    }

    public static class Properties {
    }
}
