// Stand-in for Forge's SimpleChannel: client messages reach the integrated server.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private final Map<Class<?>, Consumer<Object>> toServer = new HashMap<>();

    /**
     * Index and direction are ignored, and sending runs the encoder, decoder and handler at once
     * on the calling thread.
     */
    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        toServer.put(type, message -> {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            encoder.accept(type.cast(message), buffer);
            Minecraft client = Minecraft.m_91087_();
            NetworkEvent.Context context = new NetworkEvent.Context((ServerPlayer) client.server.m_129783_().m_8791_(client.f_91074_.m_20148_()));
            handler.accept(decoder.apply(buffer), () -> context);
        });
    }

    public void sendToServer(Object message) { toServer.get(message.getClass()).accept(message); }
}
