// Stand-in for Forge's FMLJavaModLoadingContext, and the mod loader.
package net.minecraftforge.fml.javafmlmod;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister.RegisterEvent;

public record FMLJavaModLoadingContext(Dist dist, IEventBus getModEventBus) {
    private static FMLJavaModLoadingContext current;

    public static FMLJavaModLoadingContext get() { return current; }

    public static FMLJavaModLoadingContext load(Class<?> modClass, Dist dist) throws ReflectiveOperationException {
        current = new FMLJavaModLoadingContext(dist, new IEventBus());
        modClass.getConstructor().newInstance();
        // One RegisterEvent is posted for all registries here; Forge posts one per registry.
        current.getModEventBus.post(new RegisterEvent());
        current.getModEventBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) current.getModEventBus.post(new RegisterKeyMappingsEvent(new Minecraft().keyMappings));
        return current;
    }
}
