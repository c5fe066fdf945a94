// Stand-in for Minecraft's EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.CommandDispatcher.CommandContext;
import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntityArgument {
    public static EntityArgument m_91449_() { return new EntityArgument(); }

    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.arguments().get(name);
        for (ServerLevel level : context.getSource().m_81372_().m_7654_().m_129785_()) {
            for (Entity entity : level.entities.values()) {
                if (entity.m_20148_().toString().equals(selector)
                        || entity instanceof Player player && player.name.equals(selector)) return entity;
            }
        }
        throw new CommandSyntaxException("No entity was found: " + selector);
    }
}
