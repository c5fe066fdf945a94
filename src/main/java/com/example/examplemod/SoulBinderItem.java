/*
 * An item that records a living target's name and UUID in its stack tag, then lets the holder seal
 * a two-way link with that UUID through SoulLinkData.linkPlayers, using up one item unless
 * f_35937_ is set. While the item is selected, m_6883_ keeps a level-12 light block at the
 * holder's position and moves or clears it as they move or switch away. It tracks each light per
 * player UUID in lastLightPos. The tooltip and m_5812_ read the same tag keys that m_6880_ writes.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class SoulBinderItem extends Item {
    /**
     * Keyed by player UUID. Holds the last position where this item placed a light, so a later
     * call can clear it.
     */
    private final Map<UUID, BlockPos> lastLightPos = new HashMap<>();

    public SoulBinderItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (!player.m_9236_().f_46443_) {
            CompoundTag nbt = stack.m_41784_();

            // Uses m_7770_ when m_8077_ is true, and otherwise the name from m_6095_. The same
            // string appears in the chat message and later in the tooltip.
            String entityName = target.m_8077_() ? target.m_7770_().getString() : target.m_6095_().m_20676_().getString();

            nbt.m_128359_("LinkedPlayerName", entityName);
            // Binding again overwrites both keys, so only the latest target is kept.
            nbt.m_128362_("LinkedPlayerUUID", target.m_20148_());

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, 0.5F);
            player.m_213846_(Component.m_237113_("§b" + entityName + "'s soul bound!"));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Needs both a tag and the LinkedPlayerUUID key. A stack without it falls through to
        // m_19098_.
        if (!level.f_46443_ && stack.m_41782_() && stack.m_41783_().m_128441_("LinkedPlayerUUID")) {
            UUID partnerUUID = stack.m_41783_().m_128342_("LinkedPlayerUUID");

            // m_6880_ accepts any LivingEntity, so partnerUUID need not belong to a player.
            SoulLinkData.linkPlayers(level, player.m_20148_(), partnerUUID);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12090_, SoundSource.PLAYERS, 1.0F, 1.0F);

            player.m_213846_(Component.m_237113_("§6§lThe pact is sealed..."));

            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123746_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                        20, 0.5, 0.5, 0.5, 0.05);
                serverLevel.m_8767_(ParticleTypes.f_123750_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                        10, 0.5, 0.5, 0.5, 0.1);
            }

            // One item is removed only when f_35937_ is false.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            return InteractionResultHolder.m_19090_(stack);
        }

        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!(entity instanceof Player player)) return;

        if (!level.f_46443_) {
            BlockPos currentLightPos = player.m_20183_().m_7494_();
            // May be null for a player this item has not yet lit.
            BlockPos lastLightPos = this.lastLightPos.get(player.m_20148_());

            if (isSelected) {
                // The old light is cleared only when the position changed, so standing still keeps
                // the same block rather than removing and placing it again.
                if (lastLightPos != null && !lastLightPos.equals(currentLightPos)) {
                    removeLight(level, lastLightPos);
                }

                // If m_46859_ fails, no light is placed and the map entry is left unchanged.
                if (level.m_46859_(currentLightPos)) {
                    BlockState lightState = Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 12);
                    level.m_7731_(currentLightPos, lightState, 3);
                    this.lastLightPos.put(player.m_20148_(), currentLightPos);
                }
            } else {
                // Switching away removes both the block and the map entry.
                if (lastLightPos != null) {
                    removeLight(level, lastLightPos);
                    this.lastLightPos.remove(player.m_20148_());
                }
            }
        }

        // Runs only on the f_46443_ side, on roughly one call in five while selected.
        if (level.f_46443_ && isSelected && level.f_46441_.m_188501_() < 0.2f) {
            // The offset is (value - 0.5) * 0.3. For example, a value of 0.9 gives 0.4 * 0.3 =
            // 0.12.
            double x = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 0.3;
            double y = player.m_20186_() + 1.1;
            double z = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 0.3;
            level.m_7106_(ParticleTypes.f_123745_, x, y, z, 0, 0.01, 0);
        }
    }

    private void removeLight(Level level, BlockPos pos) {
        // Clears only while the block is still Blocks.f_152480_, so any other block placed there
        // since is left alone.
        if (level.m_8055_(pos).m_60713_(Blocks.f_152480_)) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Uses the same tag check as m_7203_.
        return stack.m_41782_() && stack.m_41783_().m_128441_("LinkedPlayerUUID");
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Checks the name key rather than the UUID key, because the name is what it shows.
        if (stack.m_41782_() && stack.m_41783_().m_128441_("LinkedPlayerName")) {
            tooltip.add(Component.m_237113_("§7Bound to: §d" + stack.m_41783_().m_128461_("LinkedPlayerName")));
            tooltip.add(Component.m_237113_("§e» Use in the air to seal the link."));
        } else {
            tooltip.add(Component.m_237113_("§8Right-click any living creature to bind."));
        }
    }
}
