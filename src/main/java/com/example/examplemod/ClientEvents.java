/*
 * Client-side key handling: SOUL_CHEST_KEY is registered through onKeyRegister, and on each client
 * tick onClientTick turns its presses into PacketOpenSoulChest messages for the server.
 */
package com.example.examplemod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import org.lwjgl.glfw.GLFW;

public class ClientEvents {
    public static final KeyMapping SOUL_CHEST_KEY = new KeyMapping(
            "key.linkedsoul.open_chest",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,  // 'G' es la tecla por defecto
            "key.categories.linkedsoul"
    );

    public static void onKeyRegister(final RegisterKeyMappingsEvent event) {
        event.register(SOUL_CHEST_KEY);
    }

    /**
     * Runs only in the END phase and only while Minecraft.m_91087_().f_91080_ is null. The loop
     * repeats as long as m_90859_ returns true and sends one packet per true result, but sends
     * nothing while f_91074_ is null.
     */
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && Minecraft.m_91087_().f_91080_ == null) {
            // Solo abrir si no hay otro menú abierto
            while (SOUL_CHEST_KEY.m_90859_()) {
                if (Minecraft.m_91087_().f_91074_ != null) {
                    Messages.sendToServer(new PacketOpenSoulChest());
                }
            }
        }
    }
}
