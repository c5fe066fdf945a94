/*
 * Builds the /linkedsoul command tree, and every subcommand is gated by source.m_6761_(2). The
 * link branch takes two entity arguments and passes their UUIDs to SoulLinkData.linkPlayers. The
 * release branch takes one entity and calls breakLink if that entity is a key in
 * SoulLinkData.LINKS. Both branches report to the command source and return 1 on success or 0 on
 * rejected input as the Brigadier result.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ModCommands {
    /**
     * Called from ModEvents.onRegisterCommands with the dispatcher each time commands are
     * registered.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("linkedsoul")
                .requires(source -> source.m_6761_(2))
                // 1. COMANDO LINK: Vincula dos entidades específicas (Mobs, Players, etc.)
                .then(Commands.m_82127_("link")
                        .then(Commands.m_82129_("entity1", EntityArgument.m_91449_())
                                .then(Commands.m_82129_("entity2", EntityArgument.m_91449_())
                                        .executes(context -> {
                                            Entity e1 = EntityArgument.m_91452_(context, "entity1");
                                            Entity e2 = EntityArgument.m_91452_(context, "entity2");

                                            // The check compares UUIDs, so naming the same entity
                                            // in both slots sends an error and returns 0 without
                                            // touching SoulLinkData.
                                            if (e1.m_20148_().equals(e2.m_20148_())) {
                                                context.getSource().m_81352_(Component.m_237113_("§cNo puedes vincular una entidad consigo misma."));
                                                return 0;
                                            }

                                            // The link is stored against the command source's
                                            // level m_81372_, not either entity's own level.
                                            // Nothing here checks whether either entity already
                                            // has a link; that case is left to linkPlayers.
                                            SoulLinkData.linkPlayers(context.getSource().m_81372_(), e1.m_20148_(), e2.m_20148_());

                                            // Feedback is built lazily through a supplier, with
                                            // true passed alongside. Any player among the two
                                            // entities also gets a private message naming its
                                            // partner.
                                            context.getSource().m_288197_(() ->
                                                    Component.m_237113_("§aVínculo establecido entre §f" + e1.m_5446_().getString() + " §ay §f" + e2.m_5446_().getString()), true);

                                            if (e1 instanceof Player p1) p1.m_213846_(Component.m_237113_("§dTu alma ahora está vinculada a " + e2.m_5446_().getString()));
                                            if (e2 instanceof Player p2) p2.m_213846_(Component.m_237113_("§dTu alma ahora está vinculada a " + e1.m_5446_().getString()));

                                            return 1;
                                        })
                                )
                        )
                )
                // 2. COMANDO RELEASE: Rompe el lazo de una entidad
                .then(Commands.m_82127_("release")
                        .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                                .executes(context -> {
                                    Entity target = EntityArgument.m_91452_(context, "target");
                                    // Only the target's own key is checked, so an entity that
                                    // appears in LINKS only as a value counts as unlinked here and
                                    // gets the error path, which returns 0.
                                    if (SoulLinkData.LINKS.containsKey(target.m_20148_())) {
                                        SoulLinkData.breakLink(context.getSource().m_81372_(), target.m_20148_());

                                        context.getSource().m_288197_(() ->
                                                Component.m_237113_("§aEl alma de " + target.m_5446_().getString() + " ha sido liberada."), true);
                                        return 1;
                                    } else {
                                        context.getSource().m_81352_(Component.m_237113_("§cEsta entidad no tiene un vínculo activo."));
                                        return 0;
                                    }
                                })
                        )
                )
        );
    }
}
