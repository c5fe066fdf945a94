// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Object> sent = new ArrayList<>();

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60713_(Blocks.f_50016_); }

    /**
     * Flags are ignored and no neighbours are updated here.
     */
    public void m_7731_(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); }

    /**
     * Sounds and particles are only appended to sent, on either side.
     */
    public void m_6263_(Player player, double x, double y, double z, Object sound, SoundSource source, float volume, float pitch) {
        sent.add(sound);
    }

    public void m_7106_(Object particle, double x, double y, double z, double dx, double dy, double dz) {
        sent.add(particle);
    }

    public static class RandomSource extends Random {
        public float m_188501_() { return nextFloat(); }

        public double m_188500_() { return nextDouble(); }
    }
}
