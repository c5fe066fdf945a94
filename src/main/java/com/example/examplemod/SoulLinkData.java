package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

/**
 * All state is in static maps, so every instance reads and writes the same data. Loading replaces
 * it globally.
 */
public class SoulLinkData extends SavedData {
    // Each player mapped to the partner they are linked with
    public static final Map<UUID, UUID> LINKS = new HashMap<>();
    public static final Map<UUID, Integer> SURVIVAL_TIME = new HashMap<>();

    // Common Soul Chest storage (27 slots per connection pair)
    public static final Map<UUID, SimpleContainer> SOUL_CHESTS = new HashMap<>();

    public SoulLinkData() {
        super();
    }

    /**
     * Retrieves or creates a persistent container shared by the linked pair.
     * Container key is the smaller of the two UUIDs.
     */
    public static SimpleContainer getOrCreateSoulChest(UUID firstId, UUID secondId) {
        // Both orders give the same key. For UUIDs A < B, (A,B) and (B,A) both map to A's
        // container.
        UUID pairId = firstId.compareTo(secondId) < 0 ? firstId : secondId;
        return SOUL_CHESTS.computeIfAbsent(pairId, id -> new SimpleContainer(27));
    }

    /**
     * Creates a two-way link between players and initializes their survival timer.
     */
    public static void linkPlayers(Level level, UUID firstId, UUID secondId) {
        // Sealing an existing pair again skips the breaks, so its timer and container are kept.
        if (!secondId.equals(LINKS.get(firstId))) { // A new pact replaces any former one
            breakLink(level, firstId);
            // Breaking a former pact discards that pair's container and everything in it.
            breakLink(level, secondId);
        }
        LINKS.put(firstId, secondId);
        LINKS.put(secondId, firstId);

        // putIfAbsent keeps a running timer when a pair is sealed again.
        SURVIVAL_TIME.putIfAbsent(firstId, 0);
        SURVIVAL_TIME.putIfAbsent(secondId, 0);

        if (level instanceof ServerLevel serverLevel) {
            get(serverLevel).m_77762_(); // Mark data as dirty so it gets saved
        }
    }

    /**
     * Writes the current static maps into NBT for world saving.
     */
    @Override
    public @NotNull CompoundTag m_7176_(CompoundTag nbt) {
        ListTag linkList = new ListTag();

        // LINKS holds each pair in both directions, so every pair is written twice. Each entry
        // carries its own key's minutes and the shared inventory.
        for (Map.Entry<UUID, UUID> entry : LINKS.entrySet()) {
            CompoundTag linkTag = new CompoundTag();
            linkTag.m_128362_("P1", entry.getKey());
            linkTag.m_128362_("P2", entry.getValue());
            linkTag.m_128405_("Minutes", SURVIVAL_TIME.getOrDefault(entry.getKey(), 0));

            // Store the pair's shared inventory alongside the link
            UUID pairId = entry.getKey().compareTo(entry.getValue()) < 0 ? entry.getKey() : entry.getValue();
            if (SOUL_CHESTS.containsKey(pairId)) {
                linkTag.m_128365_("Inventory", SOUL_CHESTS.get(pairId).m_7927_());
            }

            linkList.add(linkTag);
        }

        nbt.m_128365_("PlayerLinks", linkList);
        return nbt;
    }

    /**
     * Populates the static maps from saved NBT when a world loads.
     */
    public static SoulLinkData load(CompoundTag nbt) {
        SoulLinkData data = new SoulLinkData();

        LINKS.clear();
        SURVIVAL_TIME.clear();
        SOUL_CHESTS.clear();

        // Type 10 is a compound tag and type 9 a list tag. A missing list yields no entries.
        ListTag list = nbt.m_128437_("PlayerLinks", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag linkTag = list.m_128728_(i);
            UUID firstId = linkTag.m_128342_("P1");
            UUID secondId = linkTag.m_128342_("P2");
            int mins = linkTag.m_128451_("Minutes");

            // Only one direction is put here; the mirrored entry in the save restores the other
            // direction and the partner's minutes.
            LINKS.put(firstId, secondId);
            SURVIVAL_TIME.put(firstId, mins);

            // Restore the shared inventory if one was saved
            if (linkTag.m_128425_("Inventory", 9)) {
                UUID pairId = firstId.compareTo(secondId) < 0 ? firstId : secondId;
                SimpleContainer container = new SimpleContainer(27);
                container.m_7797_(linkTag.m_128437_("Inventory", 10));
                // A pair's container is restored twice from identical data, and the later copy
                // wins.
                SOUL_CHESTS.put(pairId, container);
            }
        }

        return data;
    }

    /**
     * Gets or creates the saved data from the server's data storage.
     */
    public static SoulLinkData get(ServerLevel level) {
        return level.m_7654_()
                .m_129783_() // Access to overworld storage exclusively
                .m_8895_()
                .m_164861_(SoulLinkData::load, () -> load(new CompoundTag()), "soullinks");
    }

    /**
     * Removes the link in both directions, the survival times and the shared container.
     */
    public static void breakLink(Level level, UUID playerUUID) {
        UUID partnerUUID = LINKS.remove(playerUUID);
        SURVIVAL_TIME.remove(playerUUID);

        if (partnerUUID != null) {
            LINKS.remove(partnerUUID);
            SURVIVAL_TIME.remove(partnerUUID);

            // Drop the pair's shared container
            UUID pairId = playerUUID.compareTo(partnerUUID) < 0 ? playerUUID : partnerUUID;
            // The container is removed with its contents and is not dropped in the world.
            SOUL_CHESTS.remove(pairId);
        }

        if (level instanceof ServerLevel serverLevel) {
            get(serverLevel).m_77762_();
        }
    }
}
