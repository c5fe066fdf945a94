// Stand-in for Forge's LivingHurtEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * The amount is fixed here; Forge's can be changed.
 */
public record LivingHurtEvent(LivingEntity getEntity, DamageSource getSource, float getAmount) {
}
