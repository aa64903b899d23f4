// Stand-in for Forge 47's AddPackFindersEvent (stubs/; not shipped).
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final List<RepositorySource> sources = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public PackType getPackType() {
        return packType;
    }

    public void addRepositorySource(RepositorySource source) {
        sources.add(source);
    }

    /** The packs that the added sources offer. */
    public List<Pack> loadPacks() {
        List<Pack> packs = new ArrayList<>();
        // Not in Forge's event: this stub collects what every added source passes on.
        sources.forEach(source -> source.m_7686_(packs::add));
        return packs;
    }
}
