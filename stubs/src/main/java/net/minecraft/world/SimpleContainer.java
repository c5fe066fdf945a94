// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class SimpleContainer {
    public final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (ItemStack stack : items) {
            if (stack.isEmpty()) continue;
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("id", ForgeRegistries.ITEMS.getKey(stack.getItem()));
            tag.m_128405_("Count", stack.getCount());
            if (stack.m_41782_()) tag.m_128365_("tag", stack.m_41783_());
            list.add(tag);
        }
        return list;
    }

    public void m_7797_(ListTag list) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(tag.m_128461_("id")), tag.m_128451_("Count"));
            if (tag.m_128425_("tag", 10)) stack.m_41784_().putAll((CompoundTag) tag.get("tag"));
            // Fills the first empty slot without merging stacks as Minecraft's addItem does, and
            // throws once no slot is empty.
            items[Arrays.asList(items).indexOf(ItemStack.EMPTY)] = stack;
        }
    }
}
