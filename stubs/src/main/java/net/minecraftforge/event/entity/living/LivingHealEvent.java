// Stand-in for Forge's LivingHealEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public record LivingHealEvent(LivingEntity getEntity, float getAmount) {
}
