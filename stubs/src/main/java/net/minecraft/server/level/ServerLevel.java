// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    public final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final MinecraftServer server;
    private final SavedData.DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Map<String, CompoundTag> savedData) {
        super(false);
        this.server = server;
        this.dataStorage = new SavedData.DimensionDataStorage(savedData);
    }

    public <E extends Entity> E add(E entity) {
        entity.level = this;
        entities.put(entity.m_20148_(), entity);
        return entity;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        // Only players are ticked here; Minecraft ticks other entities too.
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (entity instanceof Player player) player.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    public MinecraftServer m_7654_() { return server; }

    public Entity m_8791_(UUID id) { return entities.get(id); }

    public long m_46467_() { return server.gameTime; }

    public SavedData.DimensionDataStorage m_8895_() { return dataStorage; }

    /**
     * Only records the particle; position, count and speed are ignored, whereas Minecraft sends
     * them to nearby players.
     */
    public void m_8767_(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sent.add(particle);
    }
}
