// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<ServerLevel> levels = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public long gameTime;

    public MinecraftServer(Map<String, CompoundTag> savedData) {
        levels.add(new ServerLevel(this, savedData));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public ServerLevel addLevel() {
        levels.add(new ServerLevel(this, new HashMap<>()));
        return levels.get(levels.size() - 1);
    }

    public ServerPlayer join(String name) { return m_129783_().add(new ServerPlayer(this, name)); }

    public ServerLevel m_129783_() { return levels.get(0); }

    public Iterable<ServerLevel> m_129785_() { return levels; }

    public void execute(Runnable task) { tasks.add(task); }

    /**
     * Ticks only when called, with no twenty-per-second loop or thread of its own as Minecraft
     * has.
     */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        gameTime++;
        levels.forEach(ServerLevel::tick);
    }

    public Map<String, CompoundTag> save() { return m_129783_().m_8895_().save(); }
}
