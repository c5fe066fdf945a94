// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public record EntityType(Component m_20676_) {
    public static final EntityType PLAYER = new EntityType(Component.m_237113_("Player"));
}
