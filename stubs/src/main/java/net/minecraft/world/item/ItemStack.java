// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    /**
     * Returns null for EMPTY; Minecraft returns air for any empty stack.
     */
    public Item getItem() { return item; }

    public int getCount() { return count; }

    public boolean isEmpty() { return count <= 0; }

    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }

    public boolean m_41782_() { return tag != null; }

    public CompoundTag m_41783_() { return tag; }

    public void m_41774_(int amount) { count -= amount; }
}
