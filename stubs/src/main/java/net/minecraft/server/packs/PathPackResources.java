// Stand-in for Minecraft 1.20.1's PathPackResources (stubs/; not shipped): a folder pack, not read here.
package net.minecraft.server.packs;

import java.nio.file.Path;

public class PathPackResources implements PackResources {
    private final String name;
    private final Path root;

    public PathPackResources(String name, Path root, boolean builtin) {
        this.name = name;
        this.root = root;
    }

    @Override
    public String m_5542_() {
        return name;
    }

    public Path root() {
        return root;
    }
}
