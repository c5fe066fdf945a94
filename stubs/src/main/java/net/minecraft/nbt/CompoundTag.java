// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> {
    public void m_128359_(String key, String value) { put(key, value); }

    public void m_128362_(String key, UUID value) { put(key, value); }

    public void m_128405_(String key, int value) { put(key, value); }

    public void m_128365_(String key, Object tag) { put(key, tag); }

    public String m_128461_(String key) { return (String) getOrDefault(key, ""); }

    public UUID m_128342_(String key) { return (UUID) get(key); }

    public int m_128451_(String key) { return (int) getOrDefault(key, 0); }

    public ListTag m_128437_(String key, int type) { return get(key) instanceof ListTag list ? list : new ListTag(); }

    public boolean m_128441_(String key) { return containsKey(key); }

    /**
     * Knows only list (9) and compound (10) types; Minecraft checks every tag type id.
     */
    public boolean m_128425_(String key, int type) {
        return (get(key) instanceof ListTag ? 9 : get(key) instanceof CompoundTag ? 10 : 0) == type;
    }
}
