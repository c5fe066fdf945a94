// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    public Supplier<ItemStack> icon;
    public Component title;
    private BiConsumer<Object, Output> displayItemsGenerator;

    public static CreativeModeTab builder() { return new CreativeModeTab(); }

    public CreativeModeTab m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }

    public CreativeModeTab m_257941_(Component title) { this.title = title; return this; }

    public CreativeModeTab m_257501_(BiConsumer<Object, Output> generator) { this.displayItemsGenerator = generator; return this; }

    public CreativeModeTab m_257652_() { return this; }

    public List<Item> displayItems() {
        List<Item> items = new ArrayList<>();
        // Generators get null for the display parameters here, unlike Minecraft.
        displayItemsGenerator.accept(null, items::add);
        return items;
    }

    public interface Output {
        void m_246326_(Item item);
    }
}
