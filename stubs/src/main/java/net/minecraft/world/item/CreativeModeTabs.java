// Stand-in for Minecraft 1.20.1's CreativeModeTabs (stubs/; not shipped): two of the tab keys.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    private CreativeModeTabs() {
    }

    /** BUILDING_BLOCKS */
    public static final ResourceKey<CreativeModeTab> f_256788_ = new ResourceKey<>(new ResourceLocation("building_blocks"));
    /** FUNCTIONAL_BLOCKS */
    public static final ResourceKey<CreativeModeTab> f_256791_ = new ResourceKey<>(new ResourceLocation("functional_blocks"));

    public static List<ResourceKey<CreativeModeTab>> allTabs() {
        // Only two keys here, unlike Minecraft, which lists every tab.
        return List.of(f_256788_, f_256791_);
    }
}
