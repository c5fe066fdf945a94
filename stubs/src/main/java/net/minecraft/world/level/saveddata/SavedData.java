// Stand-in for Minecraft's SavedData and DimensionDataStorage.
package net.minecraft.world.level.saveddata;

import java.util.*;
import java.util.function.*;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public boolean dirty;

    public void m_77762_() { dirty = true; }

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public static class DimensionDataStorage {
        private final Map<String, SavedData> held = new HashMap<>();
        private final Map<String, CompoundTag> saved;

        public DimensionDataStorage(Map<String, CompoundTag> saved) { this.saved = new HashMap<>(saved); }

        @SuppressWarnings("unchecked")
        public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
            return (T) held.computeIfAbsent(name, key -> saved.containsKey(key) ? load.apply(saved.get(key)) : create.get());
        }

        public Map<String, CompoundTag> save() {
            // Every held entry is saved whether or not it is dirty, and dirty stays set, unlike
            // Minecraft.
            held.forEach((name, data) -> saved.put(name, data.m_7176_(new CompoundTag())));
            return saved;
        }
    }
}
