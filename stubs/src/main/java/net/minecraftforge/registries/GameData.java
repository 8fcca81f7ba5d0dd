// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/** Host side of registration: posts the registry events on the mod bus. */
public class GameData {
    private GameData() {
    }

    /**
     * Posts RegistryEvent.NewRegistry, then one RegistryEvent.Register per registry: blocks, items,
     * then the other game registries, then the ones made in NewRegistry, each in creation order.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fireRegistryEvents(IEventBus modBus) {
        modBus.post(new RegistryEvent.NewRegistry());
        List<ForgeRegistry<?>> order = new ArrayList<>();
        order.add((ForgeRegistry<?>) ForgeRegistries.BLOCKS);
        order.add((ForgeRegistry<?>) ForgeRegistries.ITEMS);
        for (ForgeRegistry<?> r : RegistryManager.ACTIVE.getRegistries()) {
            if (!order.contains(r)) {
                order.add(r);
            }
        }
        for (ForgeRegistry<?> r : order) {
            r.getValues();
            modBus.post(new RegistryEvent.Register(r.getRegistryName(), r));
        }
    }
}
