// Stand-in for Minecraft's ChestMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public record ChestMenu(int rows, SimpleContainer container) {
    public static ChestMenu m_39237_(int containerId, Inventory inventory, SimpleContainer container) {
        // The container id and player inventory are ignored here.
        return new ChestMenu(3, container);
    }
}
