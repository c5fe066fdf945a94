/*
 * Declares the mod's item and creative tab registers. Their entries are built through suppliers
 * and take effect only once register attaches both registers to the mod bus, which LinkedSoul does
 * in its constructor. The tab uses SOUL_BINDER as its icon and lists it as its only entry.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, LinkedSoul.MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, LinkedSoul.MODID);

    // Registro del Soul Binder; apila solo 1.
    public static final RegistryObject<Item> SOUL_BINDER = ITEMS.register("soul_binder",
            () -> new SoulBinderItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.RARE)));

    /**
     * The icon and contents suppliers call SOUL_BINDER.get() only when they run, not when this
     * field is created, so they depend on the item register having already resolved the binder.
     */
    public static final RegistryObject<CreativeModeTab> LINKED_SOUL_TAB =
            CREATIVE_MODE_TABS.register("linked_soul_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(SOUL_BINDER.get()))
                    .m_257941_(Component.m_237115_("creativetab.linked_soul_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        pOutput.m_246326_(SOUL_BINDER.get());
                    }).m_257652_());

    /**
     * Both registers need the mod event bus passed here, during mod construction.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
