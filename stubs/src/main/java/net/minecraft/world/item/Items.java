// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42580_ = register("cooked_beef");
    public static final Item f_42417_ = register("gold_ingot");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_42418_ = register("netherite_ingot");

    private static Item register(String name) {
        // Each gets default properties, unlike Minecraft's food or fire-resistant items.
        return ForgeRegistries.ITEMS.register("minecraft:" + name, new Item(new Item.Properties()));
    }
}
