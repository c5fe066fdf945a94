// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;

public class ServerPlayer extends Player {
    public final Connection f_8906_ = new Connection(new ArrayList<>());
    public final MinecraftServer f_8924_;
    public ChestMenu containerMenu;
    public SimpleMenuProvider menuProvider;

    public ServerPlayer(MinecraftServer server, String name) {
        super(server.m_129783_(), name);
        this.f_8924_ = server;
    }

    public void m_5893_(SimpleMenuProvider provider) {
        menuProvider = provider;
        // Always uses container id 1 and sends no open-screen packet, unlike Minecraft.
        containerMenu = provider.menuConstructor().createMenu(1, m_150109_(), this);
    }

    public record Connection(List<Object> sent) {
        public void m_9829_(Object packet) { sent.add(packet); }
    }
}
