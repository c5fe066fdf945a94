/*
 * Drives the Linked Soul mod through an in-process server and client. Before each test the mod
 * loads, Alice and Bob join the first level, a cow is added and a soul binder goes into Alice's
 * inventory. Tests act through interactions, commands, ticks and G presses, then read players,
 * blocks and the static SoulLinkData maps directly. Restarts through startServer check that this
 * state comes back from a save and is cleared on a fresh start.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;

import net.minecraft.client.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetExperiencePacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

class LinkedSoulTest {
    /**
     * Output lines of every command run, in order, so tests compare whole message lists.
     */
    final List<String> console = new ArrayList<>();
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer alice;
    ServerPlayer bob;
    LivingEntity cow;
    /**
     * The same object Alice holds; tests expect the mod to write its tag and empty it in place.
     */
    ItemStack binder;

    @BeforeEach
    void start() throws Exception {
        startServer(Map.of());
        cow = level.add(new LivingEntity(level, new EntityType(Component.m_237113_("Cow"))));
        binder = new ItemStack(ModItems.SOUL_BINDER.get());
        alice.m_150109_().m_36054_(binder);
    }

    /**
     * Each call makes new server, level and player objects; the save test expects rejoined players
     * to keep their UUIDs.
     */
    void startServer(Map<String, CompoundTag> savedData) throws Exception {
        FMLJavaModLoadingContext.load(LinkedSoul.class, Dist.CLIENT);
        server = new MinecraftServer(savedData);
        level = server.m_129783_();
        alice = server.join("Alice");
        bob = server.join("Bob");
    }

    /**
     * In these tests 1 means success, 0 a refusal with a red console line, and too low a
     * permission throws.
     */
    int run(String command, int permissionLevel) throws CommandSyntaxException {
        return server.dispatcher.execute(command, new CommandSourceStack(level, permissionLevel, console::add));
    }

    void link() {
        SoulLinkData.linkPlayers(level, alice.m_20148_(), bob.m_20148_());
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) server.tick();
    }

    void pressG(String player) {
        Minecraft client = Minecraft.m_91087_();
        client.play(server, player);
        client.pressKey(GLFW.GLFW_KEY_G);
        client.tick();
        // This server tick is needed because the packet handler only enqueues the chest opening.
        server.tick();
    }

    @Test
    void loadingRegistersItemKeyAndHandlers() throws Exception {
        // Releasing an unlinked player gives 0 rather than throwing, which shows the command tree
        // was registered.
        assertEquals(List.of(ClientEvents.SOUL_CHEST_KEY), Minecraft.m_91087_().keyMappings);
        assertEquals(0, run("linkedsoul release Alice", 2));
    }

    @Test
    void theSoulBinderIsARareSingleItemShownInItsTab() {
        Item item = ModItems.SOUL_BINDER.get();
        assertEquals(1, item.properties.maxStackSize);
        assertEquals(Rarity.RARE, item.properties.rarity);
        assertSame(item, ModItems.LINKED_SOUL_TAB.get().icon.get().getItem());
        assertEquals(List.of(item), ModItems.LINKED_SOUL_TAB.get().displayItems());
    }

    @Test
    void bindingWritesTheCreaturesNameAndUuid() {
        // Binding writes the cow's UUID and name into the binder's tag; binding again after
        // renaming it to Bessie overwrites the name.
        alice.interact(cow);
        assertEquals(cow.m_20148_(), binder.m_41783_().m_128342_("LinkedPlayerUUID"));
        assertEquals(List.of("§bCow's soul bound!"), alice.messages);
        assertTrue(binder.getItem().m_5812_(binder));
        List<Component> tooltip = new ArrayList<>();
        binder.getItem().m_7373_(binder, level, tooltip, TooltipFlag.NORMAL);
        assertEquals("§7Bound to: §dCow", tooltip.get(0).getString());

        cow.customName = Component.m_237113_("Bessie");
        alice.interact(cow);
        assertEquals("Bessie", binder.m_41783_().m_128461_("LinkedPlayerName"));
    }

    @Test
    void sealingLinksBothWaysAndUsesUpTheBinder() {
        // Using the bound binder links the cow to Alice, starts their minutes at 0, marks the
        // saved data dirty and empties the stack.
        alice.interact(cow);
        alice.use();
        assertEquals(alice.m_20148_(), SoulLinkData.LINKS.get(cow.m_20148_()));
        assertEquals(0, SoulLinkData.SURVIVAL_TIME.get(alice.m_20148_()));
        assertTrue(SoulLinkData.get(level).dirty);
        assertTrue(binder.isEmpty());
    }

    @Test
    void anUnboundBinderPassesAndACreativePlayerKeepsIt() {
        assertEquals(InteractionResult.PASS, alice.use().result());
        assertTrue(SoulLinkData.LINKS.isEmpty());

        // With this ability flag set, sealing still links, checked here from Alice's side, but the
        // stack keeps its count of 1.
        alice.m_150110_().f_35937_ = true;
        alice.interact(cow);
        alice.use();
        assertEquals(cow.m_20148_(), SoulLinkData.LINKS.get(alice.m_20148_()));
        assertEquals(1, binder.getCount());
    }

    @Test
    void theSelectedBinderLightsTheBlockAboveTheFeetAndFollows() {
        // With Alice at y 64 the light sits at y 65 with level 12; it follows her, goes when the
        // binder is deselected and never replaces stone.
        BlockPos first = new BlockPos(0, 65, 0);
        BlockPos second = new BlockPos(3, 65, 0);
        alice.y = 64;
        tick(1);
        assertEquals(12, level.m_8055_(first).values().get(LightBlock.f_153657_));

        alice.x = 3;
        tick(1);
        assertTrue(level.m_46859_(first));
        assertTrue(level.m_8055_(second).m_60713_(Blocks.f_152480_));

        alice.m_150109_().selected = 1;
        tick(1);
        assertTrue(level.m_46859_(second));

        BlockState stone = new Block().m_49966_();
        level.m_7731_(second, stone, 3);
        alice.m_150109_().selected = 0;
        tick(1);
        assertSame(stone, level.m_8055_(second));

        alice.x = 0;
        bob.m_150109_().m_36054_(new ItemStack(binder.getItem()));
        tick(1);
        assertTrue(level.m_8055_(first).m_60713_(Blocks.f_152480_));
    }

    @Test
    void linkCommandBindsBothWaysAndTellsThePlayer() throws Exception {
        // Alice starts linked to Bob; linking her to the cow returns 1, points the cow at Alice
        // and drops Bob's entry, so a new link replaces the old partner.
        link();
        assertEquals(1, run("linkedsoul link Alice " + cow.m_20148_(), 2));
        assertEquals(alice.m_20148_(), SoulLinkData.LINKS.get(cow.m_20148_()));
        assertFalse(SoulLinkData.LINKS.containsKey(bob.m_20148_()));
        assertEquals(List.of("§aVínculo establecido entre §fAlice §ay §fCow"), console);
        assertEquals(List.of("§dTu alma ahora está vinculada a Cow"), alice.messages);
    }

    @Test
    void releaseCommandBreaksTheLinkBothWays() throws Exception {
        link();
        assertEquals(1, run("linkedsoul release Bob", 2));
        assertTrue(SoulLinkData.LINKS.isEmpty());
        assertEquals(List.of("§aEl alma de Bob ha sido liberada."), console);
    }

    @Test
    void selfLinkReleaseWithoutLinkAndLowPermissionFail() throws Exception {
        assertEquals(0, run("linkedsoul link Alice Alice", 2));
        assertEquals(0, run("linkedsoul release Bob", 2));
        // Permission 1 is below the command's requirement, so dispatch throws instead of returning
        // 0.
        assertThrows(CommandSyntaxException.class, () -> run("linkedsoul link Alice Bob", 1));
        assertEquals(List.of("§cNo puedes vincular una entidad consigo misma.", "§cEsta entidad no tiene un vínculo activo."), console);
        assertTrue(SoulLinkData.LINKS.isEmpty());
    }

    @Test
    void damageIsSharedAcrossLevelsButMagicDamageIsNot() {
        link();
        // Bob takes the same 4 points, 20 to 16; moved to a second level he still takes 2 more,
        // down to 14, while the magic source's 3 points are not passed on.
        alice.m_6469_(alice.m_269291_().m_269341_(), 4);
        assertEquals(16, bob.health);

        level.entities.remove(bob.m_20148_());
        server.addLevel().add(bob);
        alice.m_6469_(alice.m_269291_().m_269341_(), 2);
        assertEquals(14, bob.health);

        alice.m_6469_(alice.m_269291_().m_269425_(), 3);
        assertEquals(14, bob.health);
    }

    @Test
    void thePartnerHealsHalf() {
        link();
        // Bob at 10 gets half of Alice's 4-point heal: 10 + 2 = 12.
        bob.health = 10;
        alice.m_5634_(4);
        assertEquals(12, bob.health);
        assertTrue(level.sent.contains(ParticleTypes.f_123748_));
    }

    @Test
    void effectsAreSharedBeneficialAtHalfDuration() {
        link();
        MobEffect regeneration = new MobEffect("regeneration", true);
        // Beneficial regeneration reaches Bob at half duration, 200 to 100 ticks; the other effect
        // arrives at the full 200.
        alice.m_7292_(new MobEffectInstance(regeneration, 200, 1));
        alice.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 2));
        assertEquals(new MobEffectInstance(regeneration, 100, 1), bob.effects.get(regeneration));
        assertEquals(new MobEffectInstance(MobEffects.f_19610_, 200, 2), bob.effects.get(MobEffects.f_19610_));
    }

    @Test
    void deathBreaksTheLinkKillsAMobAndAPlayerThreeSecondsLater() throws Exception {
        SoulLinkData.linkPlayers(level, cow.m_20148_(), bob.m_20148_());
        // Killing the cow gives Bob the effect for 100 ticks at amplifier 1 and removes the link,
        // and one tick later he still lives.
        cow.m_6469_(cow.m_269291_().m_269425_(), 100);
        assertEquals(new MobEffectInstance(MobEffects.f_19610_, 100, 1), bob.effects.get(MobEffects.f_19610_));
        assertTrue(SoulLinkData.LINKS.isEmpty());
        tick(1);
        assertTrue(bob.m_6084_());
        // The three-second delay is wall-clock time: one more tick after 3.2 seconds kills Bob.
        Thread.sleep(3200);
        tick(1);
        assertFalse(bob.m_6084_());

        LivingEntity pig = level.add(new LivingEntity(level, new EntityType(Component.m_237113_("Pig"))));
        SoulLinkData.linkPlayers(level, alice.m_20148_(), pig.m_20148_());
        // A pig linked to Alice dies at once when she dies, with no tick.
        alice.m_6469_(alice.m_269291_().m_269425_(), 100);
        assertFalse(pig.m_6084_());
    }

    @Test
    void experienceIsCopiedAndFoodMovesHalfwayEveryTenTicks() {
        link();
        // After one tick Bob is sent a packet with Alice's progress 0.5, total 77 and level 5.
        alice.f_36078_ = 5;
        alice.f_36080_ = 0.5f;
        alice.f_36079_ = 77;
        bob.m_36324_().m_38705_(10);
        bob.m_36324_().m_38717_(0);
        tick(1);
        assertEquals(new ClientboundSetExperiencePacket(0.5f, 77, 5), bob.f_8906_.sent().get(0));

        // After nine ticks food is still 10; on the tenth it moves halfway to 15, and saturation
        // to 2.5.
        tick(8);
        assertEquals(10, bob.m_36324_().m_38702_());
        tick(1);
        assertEquals(15, bob.m_36324_().m_38702_());
        assertEquals(2.5f, bob.m_36324_().m_38722_());

        bob.f_36078_ = 7;
        tick(1);
        assertEquals(7, alice.f_36078_);
    }

    @Test
    void eachPairGainsAMinuteAndRewardsComeByTier() {
        link();
        level.entities.remove(bob.m_20148_());
        server.addLevel().add(bob);
        // 1200 ticks are one minute, so 36000 in all are 30 minutes: the basic tier, giving Bob 8
        // items and Alice a message.
        tick(1200);
        assertEquals(1, SoulLinkData.SURVIVAL_TIME.get(alice.m_20148_()));
        tick(36000 - 1200);
        assertSame(Items.f_42580_, bob.m_150109_().items.get(0).getItem());
        assertEquals(8, bob.m_150109_().items.get(0).getCount());
        assertEquals("§b§l[Soul Reward] §7¡Nivel §fBÁSICO§7! Racha: §330 min.", alice.messages.get(0));

        Object[][] tiers = {{60, Items.f_42417_}, {180, Items.f_42415_}, {360, Items.f_42418_}};
        for (int i = 0; i < tiers.length; i++) {
            int minutes = (int) tiers[i][0] - 1;
            // A streak of 59, 179 or 359 plus one minute reaches each tier, and that reward lands
            // in Bob's slot i + 1.
            SoulLinkData.SURVIVAL_TIME.replaceAll((id, before) -> minutes);
            tick(1200);
            assertSame(tiers[i][1], bob.m_150109_().items.get(i + 1).getItem());
        }
    }

    @Test
    void linkedPlayersOpenTheSameChestWithG() {
        link();
        // Alice's G opens a 3-row chest, and Bob's G shows the very stack she placed, so the pair
        // shares one container.
        pressG("Alice");
        assertEquals("§b§lCofre del Alma", alice.menuProvider.title().getString());
        assertEquals(3, alice.containerMenu.rows());
        alice.containerMenu.container().items[0] = binder;

        pressG("Bob");
        assertSame(binder, bob.containerMenu.container().items[0]);
    }

    @Test
    void noChestWithoutALinkNorWhileAScreenIsOpen() {
        // Without a link G only sends a red message; with a link but a client screen open, G does
        // nothing.
        pressG("Alice");
        assertNull(alice.containerMenu);
        assertEquals(List.of("§cNecesitas un alma vinculada para usar el cofre."), alice.messages);

        link();
        Minecraft.m_91087_().f_91080_ = new Object();
        pressG("Alice");
        assertNull(alice.containerMenu);
    }

    @Test
    void linksMinutesAndChestsSurviveASaveAndRestart() throws Exception {
        UUID pig = UUID.randomUUID();
        // The pig is only a UUID, yet its link and minute survive the restart.
        SoulLinkData.linkPlayers(level, cow.m_20148_(), pig);
        link();
        tick(1200);
        alice.interact(bob);
        SoulLinkData.getOrCreateSoulChest(alice.m_20148_(), bob.m_20148_()).items[4] = binder;

        // After reloading, the chest fetched in reverse order holds the binder, moved from slot 4
        // to slot 0 because saved stacks refill the first empty slots, still bound to Bob.
        startServer(server.save());
        assertEquals(Set.of(alice.m_20148_(), bob.m_20148_(), cow.m_20148_(), pig), SoulLinkData.LINKS.keySet());
        assertEquals(1, SoulLinkData.SURVIVAL_TIME.get(pig));
        ItemStack loaded = SoulLinkData.getOrCreateSoulChest(bob.m_20148_(), alice.m_20148_()).items[0];
        assertSame(ModItems.SOUL_BINDER.get(), loaded.getItem());
        assertEquals(bob.m_20148_(), loaded.m_41783_().m_128342_("LinkedPlayerUUID"));
        assertEquals(1, run("linkedsoul release Alice", 2));

        // A start without a save leaves LINKS empty.
        startServer(Map.of());
        assertTrue(SoulLinkData.LINKS.isEmpty());
    }
}
