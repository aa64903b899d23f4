// Stand-in for Minecraft 1.20.1's Component (stubs/; not shipped): plain text, no styles.
package net.minecraft.network.chat;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    /** literal */
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    /** translatable: the stand-in shows the key itself */
    public static Component m_237115_(String key) {
        return new Component(key);
    }

    /** empty */
    public static Component m_237119_() {
        return new Component("");
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
