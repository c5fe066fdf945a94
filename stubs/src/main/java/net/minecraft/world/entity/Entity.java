// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    protected UUID uuid = UUID.randomUUID();
    public Level level;
    private final EntityType type;
    public Component customName;
    public double x, y, z;
    public int f_19797_;

    public Entity(Level level, EntityType type) { this.level = level; this.type = type; }

    public UUID m_20148_() { return uuid; }

    public Component m_5446_() { return m_8077_() ? customName : type.m_20676_(); }

    public Level m_9236_() { return level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public double m_20280_(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public boolean m_8077_() { return customName != null; }

    public Component m_7770_() { return customName; }

    public EntityType m_6095_() { return type; }
}
