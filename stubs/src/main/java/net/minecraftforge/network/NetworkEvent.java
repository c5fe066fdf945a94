// Stand-in for Forge's NetworkEvent.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public record Context(ServerPlayer getSender) {
        public void enqueueWork(Runnable work) { getSender.f_8924_.execute(work); }

        /**
         * Has no effect here, unlike Forge.
         */
        public void setPacketHandled(boolean handled) { }
    }
}
