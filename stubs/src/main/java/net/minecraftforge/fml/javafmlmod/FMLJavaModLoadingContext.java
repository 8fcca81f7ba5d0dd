// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.javafmlmod;

import java.util.Arrays;

import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The loading mod's context: its mod event bus. The host may give its own bus with setModEventBus
 * before constructing the mod class; otherwise one bus is made on first use.
 */
public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private static volatile IEventBus modEventBus;

    private FMLJavaModLoadingContext() {
    }

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        IEventBus bus = modEventBus;
        if (bus == null) {
            synchronized (FMLJavaModLoadingContext.class) {
                if (modEventBus == null) {
                    // One bus is shared by every caller here; Forge gives each mod its own bus.
                    modEventBus = BusBuilder.builder().build();
                }
                bus = modEventBus;
            }
        }
        return bus;
    }

    /** Host: sets the mod event bus (call before the mod class is constructed). */
    public static void setModEventBus(IEventBus bus) {
        modEventBus = bus;
    }

    /**
     * Host: what FML's annotation scan does for a class with Mod.EventBusSubscriber: registers the
     * class (its static SubscribeEvent methods) on its bus when the current dist is listed.
     */
    public static void registerEventBusSubscriber(Class<?> cls) {
        Mod.EventBusSubscriber ann = cls.getAnnotation(Mod.EventBusSubscriber.class);
        if (ann == null || !Arrays.asList(ann.value()).contains(FMLEnvironment.dist)) {
            return;
        }
        ann.bus().bus().get().register(cls);
    }
}
