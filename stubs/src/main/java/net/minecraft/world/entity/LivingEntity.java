// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
    public float health = 20;
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    public LivingEntity(Level level, EntityType type) { super(level, type); }

    public boolean m_6084_() { return health > 0; }

    /**
     * Unlike Minecraft, no armor, invulnerability or event cancellation applies: the raw amount
     * comes off health, floored at zero.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source, amount));
        health = Math.max(0, health - amount);
        if (health == 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        return true;
    }

    public void m_5634_(float amount) {
        MinecraftForge.EVENT_BUS.post(new LivingHealEvent(this, amount));
        health = Math.min(20, health + amount);
    }

    public void m_7292_(MobEffectInstance effect) {
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        effects.put(effect.m_19544_(), effect);
    }

    public DamageSource.Sources m_269291_() { return new DamageSource.Sources(); }
}
