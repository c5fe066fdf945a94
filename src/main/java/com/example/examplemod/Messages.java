/*
 * Creates one network channel for the mod and registers a single message on it, a client-to-server
 * request to open the soul chest. register has to run before sendToServer, as INSTANCE stays null
 * until then.
 */
package com.example.examplemod;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class Messages {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        // Peers connect only when both sides report the same protocol string, "1".
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(LinkedSoul.MODID, "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Cliente -> servidor: abrir el cofre del alma (tecla G)
        INSTANCE.registerMessage(0, PacketOpenSoulChest.class,
                PacketOpenSoulChest::toBytes,
                PacketOpenSoulChest::new,
                PacketOpenSoulChest::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
