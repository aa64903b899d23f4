// Stand-in for Minecraft 1.20.1's ResourceLocationException (stubs/; not shipped).
package net.minecraft.resources;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
