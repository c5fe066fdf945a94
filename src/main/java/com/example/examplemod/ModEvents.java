/*
 * Server-side behaviour of a soul link, keyed by SoulLinkData.LINKS, which yields a partner UUID
 * for an entity UUID. Heal, hurt, effect and death events on one side are copied to the partner,
 * found across loaded levels by getEntityGlobally. Player ticks mirror experience, food and
 * saturation between two linked players in the same level, and the m_129783_ level's tick counts
 * shared survival time and gives rewards. The static isSyncing flag is set around each mirrored
 * change so that, if the change fires one of these handlers for the partner, that handler returns
 * at once instead of echoing back.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetExperiencePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = LinkedSoul.MODID)
public class ModEvents {

    /**
     * A plain static field shared by all handlers. It only guards re-entry within one call chain,
     * so any handler that sets it must clear it before it returns.
     */
    private static boolean isSyncing = false; // Seguro anti-loop para todos los eventos
    /**
     * Keyed by player UUID, it holds the sum f_36078_ + f_36080_ seen on the previous sync pass,
     * which lets onPlayerTick tell which partner's experience changed. An entry is written only
     * while that player's partner is a living ServerPlayer in the same level.
     */
    private static final Map<UUID, Float> LAST_XP = new HashMap<>(); // XP de cada jugador en su último tick

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
            // Only the level equal to m_129783_ counts, and only when m_46467_ is a multiple of
            // 1200, so the counter advances once per 1200 ticks of that level no matter how many
            // levels tick.
            if (level == level.m_7654_().m_129783_() && level.m_46467_() % 1200 == 0) { // Tiempo compartido: solo el overworld cuenta
                for (UUID id : SoulLinkData.LINKS.keySet()) {
                    UUID partnerId = SoulLinkData.LINKS.get(id);

                    // Each pair is handled once, from the side whose UUID sorts lower, and both
                    // UUIDs get the same count. Example: a pair at 29 goes to 30, both entries are
                    // set to 30, and because 30 % 30 == 0 both partners are offered a reward.
                    if (id.compareTo(partnerId) < 0) { // Evitar doble conteo entre los vinculados
                        int currentMins = SoulLinkData.SURVIVAL_TIME.getOrDefault(id, 0) + 1;
                        SoulLinkData.SURVIVAL_TIME.put(id, currentMins);
                        SoulLinkData.SURVIVAL_TIME.put(partnerId, currentMins);

                        if (currentMins % 30 == 0) {
                            rewardPlayerIfOnline(level, id, currentMins);
                            rewardPlayerIfOnline(level, partnerId, currentMins);
                        }
                    }
                }
                // Runs on every 1200-tick pass, whether or not any counter changed.
                SoulLinkData.get(level).m_77762_();
            }
        }
    }

    /**
     * A partner that is not found or is not a ServerPlayer gets nothing, and the missed reward is
     * not queued; the next chance comes 30 counts later.
     */
    private static void rewardPlayerIfOnline(ServerLevel level, UUID id, int mins) {
        Entity entity = getEntityGlobally(id, level);
        if (entity instanceof ServerPlayer player) {
            giveTieredReward(player, mins);
        }
    }

    /**
     * The tier is chosen by the highest threshold reached. Rewards come only at multiples of 30:
     * 30 gives 8 of f_42580_, 60 to 150 give 4 of f_42417_, 180 to 330 give 2 of f_42415_, and 360
     * and above give one f_42418_.
     */
    private static void giveTieredReward(ServerPlayer player, int mins) {
        ItemStack reward;
        String tierName;
        if (mins >= 360) {
            reward = new ItemStack(Items.f_42418_);
            tierName = "§5§lÉPICO";
        } else if (mins >= 180) {
            reward = new ItemStack(Items.f_42415_, 2);
            tierName = "§6RARO";
        } else if (mins >= 60) {
            reward = new ItemStack(Items.f_42417_, 4);
            tierName = "§eÚTIL";
        } else {
            reward = new ItemStack(Items.f_42580_, 8);
            tierName = "§fBÁSICO";
        }
        player.m_150109_().m_36054_(reward);
        player.m_213846_(Component.m_237113_("§b§l[Soul Reward] §7¡Nivel " + tierName + "§7! Racha: §3" + mins + " min."));
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5f, 1.2f);
    }

    @SubscribeEvent
    public static void onEntityHeal(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();
        // Skipped on the client side (f_46443_) and while isSyncing is set, so a heal this handler
        // applies to the partner is not mirrored back.
        if (!entity.m_9236_().f_46443_ && !isSyncing) {
            UUID partnerUUID = SoulLinkData.LINKS.get(entity.m_20148_());
            if (partnerUUID != null) {
                Entity partner = getEntityGlobally(partnerUUID, (ServerLevel) entity.m_9236_());

                if (partner instanceof LivingEntity pLiving && pLiving.m_6084_()) {
                    isSyncing = true;
                    // The partner gets half the heal amount, so a heal of 4.0 gives the partner
                    // 2.0. The original heal is left unchanged.
                    pLiving.m_5634_(event.getAmount() / 2.0f);
                    isSyncing = false;

                    ((ServerLevel) entity.m_9236_()).m_8767_(ParticleTypes.f_123748_,
                            pLiving.m_20185_(), pLiving.m_20186_() + 1.0, pLiving.m_20189_(), 5, 0.2, 0.2, 0.2, 0.0);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Unlike the event handlers, this looks the partner up only in the player's current level
        // with m_8791_. Nothing syncs while the partners are in different levels, and the partner
        // must be a ServerPlayer.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            ServerPlayer player = (ServerPlayer) event.player;
            UUID partnerUUID = SoulLinkData.LINKS.get(player.m_20148_());

            if (partnerUUID != null) {
                ServerLevel level = (ServerLevel) player.m_9236_();
                Entity partner = level.m_8791_(partnerUUID);

                if (partner instanceof ServerPlayer partnerPlayer && partnerPlayer.m_6084_()) {

                    // 1. SINCRO DE EXPERIENCIA (la copia quien la cambió)
                    float xp = player.f_36078_ + player.f_36080_;
                    // put returns the previous sum. Values are copied only if the two players
                    // differ and this player's sum changed since its last pass. Example: A goes
                    // from 5.0 to 6.0 while B stays at 5.0; on A's tick the previous 5.0 differs
                    // from 6.0, so B takes A's values, and on B's tick the values already match,
                    // so nothing is copied back. On the first pass, when lastXp is null, values
                    // are copied whenever the players differ.
                    Float lastXp = LAST_XP.put(player.m_20148_(), xp);
                    if ((player.f_36078_ != partnerPlayer.f_36078_ || player.f_36080_ != partnerPlayer.f_36080_)
                            && (lastXp == null || lastXp != xp)) {
                        partnerPlayer.f_36078_ = player.f_36078_;
                        partnerPlayer.f_36080_ = player.f_36080_;
                        partnerPlayer.f_36079_ = player.f_36079_;
                        // The fields are set directly, so the partner's client learns of the
                        // change only through this packet.
                        partnerPlayer.f_8906_.m_9829_(new ClientboundSetExperiencePacket(
                                partnerPlayer.f_36080_, partnerPlayer.f_36079_, partnerPlayer.f_36078_));
                    }

                    // 2. SINCRO DE HAMBRE Y SATURACIÓN
                    if (player.f_19797_ % 10 == 0 && !isSyncing) {
                        int foodDiff = player.m_36324_().m_38702_() - partnerPlayer.m_36324_().m_38702_();
                        if (foodDiff != 0) {
                            isSyncing = true;
                            // The half step is truncated toward zero. A gap of 10 (20 against 10)
                            // raises the partner to 15, but a gap of 1 or -1 gives (int)0.5 = 0,
                            // so that gap stays.
                            partnerPlayer.m_36324_().m_38705_(partnerPlayer.m_36324_().m_38702_() + (int)(foodDiff * 0.5));
                            isSyncing = false;
                        }
                        float satDiff = player.m_36324_().m_38722_() - partnerPlayer.m_36324_().m_38722_();
                        // Saturation gaps of 0.5 or less are ignored. Larger gaps move the partner
                        // half the way, so 5.0 against 2.0 sets the partner to 3.5.
                        if (Math.abs(satDiff) > 0.5f) {
                            isSyncing = true;
                            partnerPlayer.m_36324_().m_38717_(partnerPlayer.m_36324_().m_38722_() + (satDiff * 0.5f));
                            isSyncing = false;
                        }
                    }

                    // 3. EFECTO VISUAL DE LAZO (partículas sobre ambos)
                    if (player.f_19797_ % 20 == 0 && player.m_20280_(partnerPlayer) < 256) { // Cada 1 seg y si están a menos de 16 bloques
                        level.m_8767_(ParticleTypes.f_123746_,
                                player.m_20185_(), player.m_20186_() + 2.2, player.m_20189_(), 1, 0.1, 0.1, 0.1, 0.02);
                        level.m_8767_(ParticleTypes.f_123746_,
                                partnerPlayer.m_20185_(), partnerPlayer.m_20186_() + 2.2, partnerPlayer.m_20189_(), 1, 0.1, 0.1, 0.1, 0.02);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        LivingEntity entity = event.getEntity();
        if (!entity.m_9236_().f_46443_ && !isSyncing) {
            UUID partnerUUID = SoulLinkData.LINKS.get(entity.m_20148_());

            if (partnerUUID != null) {
                Entity partner = getEntityGlobally(partnerUUID, (ServerLevel) entity.m_9236_());

                if (partner instanceof LivingEntity pLiving && pLiving.m_6084_()) {
                    MobEffectInstance originalEffect = event.getEffectInstance();

                    // Balance entre positivos y negativos:
                    // Si es BENÉFICO: se comparte la mitad del tiempo.
                    // Si es DAÑINO: se comparte el 100% del tiempo.
                    int duration = originalEffect.m_19544_().m_19486_() ?
                            (originalEffect.m_19557_() / 2) : originalEffect.m_19557_();

                    // Holding isSyncing around m_7292_ stops the partner's own Added event from
                    // adding the effect back onto this entity.
                    isSyncing = true;
                    pLiving.m_7292_(new MobEffectInstance(
                            originalEffect.m_19544_(),
                            duration,
                            originalEffect.m_19564_()
                    ));
                    isSyncing = false;

                    // Feedback visual sobre el compañero
                    ((ServerLevel) entity.m_9236_()).m_8767_(ParticleTypes.f_123750_,
                            pLiving.m_20185_(), pLiving.m_20186_() + 1.5, pLiving.m_20189_(), 3, 0.3, 0.3, 0.3, 0.0);
                }
            }
        }
    }

    /**
     * Public and not called in this class; the calling player must have a link, or it gets an
     * error and nothing opens.
     */
    public static void openSoulChest(ServerPlayer player) {
        UUID partnerUUID = SoulLinkData.LINKS.get(player.m_20148_());
        if (partnerUUID == null) {
            player.m_213846_(Component.m_237113_("§cNecesitas un alma vinculada para usar el cofre."));
            return;
        }

        // The container comes from SoulLinkData keyed by both UUIDs, caller first, and the menu
        // factory below captures this same instance.
        SimpleContainer container = SoulLinkData.getOrCreateSoulChest(player.m_20148_(), partnerUUID);

        // Abrimos el menú usando el proveedor de menú estándar
        player.m_5893_(new SimpleMenuProvider(
                (id, inv, p) -> ChestMenu.m_39237_(id, inv, container),
                Component.m_237113_("§b§lCofre del Alma")
        ));

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11889_, SoundSource.PLAYERS, 0.6f, 1.1f);
    }

    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (!victim.m_9236_().f_46443_ && !isSyncing) {
            UUID partnerUUID = SoulLinkData.LINKS.get(victim.m_20148_());
            if (partnerUUID != null) {
                Entity partner = getEntityGlobally(partnerUUID, (ServerLevel) victim.m_9236_());
                if (partner instanceof LivingEntity pLiving && pLiving.m_6084_()) {
                    // Damage of type DamageTypes.f_268515_ is not passed on. Any other damage hits
                    // the partner for the same amount, but with a source built from m_269425_
                    // rather than the original source.
                    if (!event.getSource().m_276093_(DamageTypes.f_268515_)) {
                        isSyncing = true;
                        pLiving.m_6469_(victim.m_269291_().m_269425_(), event.getAmount());
                        isSyncing = false;
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if (!victim.m_9236_().f_46443_ && !isSyncing) {
            UUID partnerUUID = SoulLinkData.LINKS.get(victim.m_20148_());
            if (partnerUUID != null) {
                // The link is broken before the partner is touched, and the partner's damage below
                // runs with isSyncing set, so this handler does not recurse through the partner's
                // death.
                SoulLinkData.breakLink(victim.m_9236_(), victim.m_20148_());

                Entity partner = getEntityGlobally(partnerUUID, (ServerLevel) victim.m_9236_());
                if (partner instanceof LivingEntity pLiving && pLiving.m_6084_()) {
                    isSyncing = true;
                    // A player partner gets the delayed sequence, while any other living partner
                    // takes 1000 damage from m_269341_ at once.
                    if (pLiving instanceof ServerPlayer sp) {
                        triggerSoulDeathSequence(sp);
                    } else {
                        pLiving.m_6469_(victim.m_269291_().m_269341_(), 1000f);
                    }
                    // The flag is cleared as soon as triggerSoulDeathSequence returns, so the
                    // final hit it schedules runs later with isSyncing false.
                    isSyncing = false;
                }
            }
        }
    }

    /**
     * Gives the player f_19610_ at amplifier 1 for 100 ticks and plays a sound. A Timer then
     * schedules a hit of 100 damage after 3000 ms, which lands only if m_6084_ still holds at that
     * time.
     */
    private static void triggerSoulDeathSequence(ServerPlayer player) {
        // 1. Efecto que alerta al jugador.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1));

        // 2. Sonido de aviso.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_215779_, SoundSource.PLAYERS, 1.0f, 0.5f);

        // 3. Temporizador de 3 segundos para el castigo final.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread and only hands the damage to
                // player.f_8924_.execute, so the player is changed by that executor rather than by
                // the Timer thread.
                player.f_8924_.execute(() -> {
                    if (player.m_6084_()) {
                        // Golpe final que mata al jugador.
                        player.m_6469_(player.m_269291_().m_269341_(), 100f);
                    }
                });
            }
        }, 3000); // 3000ms = 3 segundos
    }

    /**
     * Checks the given level first, then every level from m_129785_, including the first one
     * again. It returns null when no level knows the UUID, and callers treat that as the partner
     * being absent.
     */
    private static Entity getEntityGlobally(UUID uuid, ServerLevel level) {
        // 1. Intentar en el mundo actual (donde sucedió el evento)
        Entity e = level.m_8791_(uuid);
        if (e != null) return e;

        // 2. Si no está ahí, buscar en todos los demás mundos cargados
        for (ServerLevel sl : level.m_7654_().m_129785_()) {
            Entity found = sl.m_8791_(uuid);
            if (found != null) return found;
        }
        return null;
    }
}
