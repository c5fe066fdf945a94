// Stand-in for Forge's ForgeRegistries and registries.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    public static class Registry<T> {
        private final Map<String, T> entries = new HashMap<>();
        private final Map<T, String> keys = new HashMap<>();

        /**
         * A repeated id silently replaces the old entry here; Forge rejects it.
         */
        public <V extends T> V register(String id, V value) {
            entries.put(id, value);
            keys.put(value, id);
            return value;
        }

        public T getValue(String id) { return entries.get(id); }

        public String getKey(T value) { return keys.get(value); }
    }
}
