// Stand-in for Minecraft 1.20.1's CompoundTag (stubs/; not shipped): a map of named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** putString */
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** put */
    public Tag m_128365_(String key, Tag tag) {
        values.put(key, tag);
        // Returns the new tag, unlike Minecraft, which returns the key's previous tag or null.
        return tag;
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    /** putByte */
    public void m_128344_(String key, byte value) {
        values.put(key, value);
    }

    /** getByte */
    public byte m_128445_(String key) {
        return values.get(key) instanceof Byte b ? b : 0;
    }

    /** getString */
    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    /** contains */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** getCompound */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList (of compounds) */
    public ListTag m_128437_(String key, int type) {
        // Ignores type; Minecraft returns an empty list when the element type differs.
        return values.get(key) instanceof ListTag l ? l : new ListTag();
    }

    /** getAllKeys */
    public Set<String> m_128431_() {
        return values.keySet();
    }

    /** isEmpty */
    public boolean m_128456_() {
        return values.isEmpty();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
