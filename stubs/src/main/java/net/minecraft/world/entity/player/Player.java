// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    public final String name;
    public final List<String> messages = new ArrayList<>();
    public Consumer<String> chat = messages::add;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;

    public Player(Level level, String name) {
        super(level, EntityType.PLAYER);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    @Override
    public Component m_5446_() { return Component.m_237113_(name); }

    public void m_213846_(Component message) { chat.accept(message.getString()); }

    public Inventory m_150109_() { return inventory; }

    public FoodData m_36324_() { return foodData; }

    public Abilities m_150110_() { return abilities; }

    /**
     * The hand argument is ignored: this always returns the selected slot, whereas Minecraft
     * returns the offhand item for the off hand.
     */
    public ItemStack m_21120_(InteractionHand hand) { return inventory.items.get(inventory.selected); }

    public InteractionResult interact(LivingEntity target) {
        ItemStack stack = m_21120_(InteractionHand.MAIN_HAND);
        return stack.getItem().m_6880_(stack, this, target, InteractionHand.MAIN_HAND);
    }

    public InteractionResultHolder<ItemStack> use() {
        return m_21120_(InteractionHand.MAIN_HAND).getItem().m_7203_(level, this, InteractionHand.MAIN_HAND);
    }

    /**
     * Only the start and end tick events and each non-empty slot's inventory tick run here; none
     * of Minecraft's other player updates happen.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        f_19797_++;
        for (int slot = 0; slot < inventory.items.size(); slot++) {
            ItemStack stack = inventory.items.get(slot);
            if (!stack.isEmpty()) stack.getItem().m_6883_(stack, level, this, slot, slot == inventory.selected);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public static class FoodData {
        private int foodLevel = 20;
        private float saturationLevel = 5;

        public int m_38702_() { return foodLevel; }

        public void m_38705_(int foodLevel) { this.foodLevel = foodLevel; }

        public float m_38722_() { return saturationLevel; }

        public void m_38717_(float saturationLevel) { this.saturationLevel = saturationLevel; }
    }

    public static class Abilities {
        public boolean f_35937_;
    }
}
