// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

/** Forge's hooks into game logic, as the mod calls them. */
public class ForgeHooks {
    private ForgeHooks() {
    }

    /**
     * Posts CriticalHitEvent; returns it when the hit is critical (ALLOW, or DEFAULT with a
     * vanilla critical), else null.
     */
    @Nullable
    public static CriticalHitEvent getCriticalHit(PlayerEntity player, Entity target, boolean vanillaCritical, float damageModifier) {
        CriticalHitEvent hitResult = new CriticalHitEvent(player, target, damageModifier, vanillaCritical);
        MinecraftForge.EVENT_BUS.post(hitResult);
        if (hitResult.getResult() == Event.Result.ALLOW || (vanillaCritical && hitResult.getResult() == Event.Result.DEFAULT)) {
            return hitResult;
        }
        return null;
    }

    /** A left click at nothing on the client (no listener in this stand-in: nothing to post). */
    public static void onEmptyLeftClick(PlayerEntity player) {
    }
}
