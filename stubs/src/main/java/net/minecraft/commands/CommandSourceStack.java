// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public record CommandSourceStack(ServerLevel m_81372_, int permissionLevel, Consumer<String> output) {
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public void m_81352_(Component message) { output.accept(message.getString()); }

    /**
     * Ignores broadcast; Minecraft uses it to notify other operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { output.accept(message.get().getString()); }
}
