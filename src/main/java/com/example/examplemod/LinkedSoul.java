/*
 * Mod entry point whose constructor wires everything up: it puts the items and creative tab onto
 * the mod bus, defers network packet registration to common setup, adds the key mapping and client
 * tick listener only on the client dist, and puts a server-start hook and the ModEvents handlers
 * on the game bus.
 */
package com.example.examplemod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(LinkedSoul.MODID)
public class LinkedSoul {
    public static final String MODID = "linkedsoul";

    public LinkedSoul() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modEventBus);
        modEventBus.addListener(this::commonSetup);

        // Registro de eventos de cliente (teclas)
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            modEventBus.addListener(ClientEvents::onKeyRegister);
            MinecraftForge.EVENT_BUS.addListener(ClientEvents::onClientTick);
        });

        MinecraftForge.EVENT_BUS.addListener(this::onServerStarting);
        MinecraftForge.EVENT_BUS.register(ModEvents.class);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork holds Messages.register back until the parallel setup work is done, so the
        // packets are registered on the main thread.
        event.enqueueWork(Messages::register); // Registra los paquetes de red
    }

    private void onServerStarting(ServerStartingEvent event) {
        // Looks up SoulLinkData once for the m_129783_ level as the server starts; the returned
        // value is discarded.
        SoulLinkData.get(event.getServer().m_129783_());
    }
}
