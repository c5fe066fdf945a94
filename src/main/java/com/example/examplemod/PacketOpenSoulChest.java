package com.example.examplemod;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no data: toBytes writes nothing and the buffer constructor reads nothing, so any field
 * added later must be written and read in the same order.
 */
public class PacketOpenSoulChest {
    public PacketOpenSoulChest() {
    }

    // El paquete no lleva datos: solo pide abrir el cofre del alma
    public PacketOpenSoulChest(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Se abre en el hilo del servidor para el jugador que envió el paquete
        context.enqueueWork(() -> ModEvents.openSoulChest(context.getSender()));
        // Marked handled at once; the queued work runs later on the server thread.
        context.setPacketHandled(true);
    }
}
