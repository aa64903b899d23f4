// Stand-in for Minecraft 1.20.1's RegistryAccess (stubs/; not shipped): a token the recipes take.
package net.minecraft.core;

public interface RegistryAccess {
}
