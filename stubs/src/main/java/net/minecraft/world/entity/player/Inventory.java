// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public int selected;

    /**
     * A full inventory throws here; Minecraft returns false.
     */
    public void m_36054_(ItemStack stack) { items.set(items.indexOf(ItemStack.EMPTY), stack); }
}
