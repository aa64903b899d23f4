// Stand-in for Minecraft 1.20.1's KeyboardHandler (stubs/; not shipped): keeps and logs the clipboard.
package net.minecraft.client;

import com.mojang.logging.LogUtils;

public class KeyboardHandler {
    /**
     * Starts empty. The game reads the system clipboard instead.
     */
    private String clipboard = "";

    /** setClipboard */
    public void m_90911_(String text) {
        clipboard = text;
        LogUtils.getLogger().info("[clipboard] {}", text);
    }

    /** getClipboard */
    public String m_90876_() {
        return clipboard;
    }
}
