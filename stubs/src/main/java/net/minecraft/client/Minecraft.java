// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public Object f_91080_;
    public Player f_91074_;
    public MinecraftServer server;

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    public void play(MinecraftServer server, String name) {
        this.server = server;
        f_91074_ = new Player(new Level(true), name);
    }

    public void pressKey(int key) {
        keyMappings.stream().filter(mapping -> mapping.key == key).forEach(KeyMapping::click);
    }

    /**
     * Only posts the two tick events; Minecraft's tick also runs the game, screens and input.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
