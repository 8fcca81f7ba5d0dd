/*
 * Checks that riding artillery narrows the field of view, by posting a FOVModifier event with a
 * base of 70 and reading back the result.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

public class ArtilleryFOVHandlerTest {
    private static double fov() {
        // Each call builds a fresh event, so nothing from an earlier post carries over.
        EntityViewRenderEvent.FOVModifier event = new EntityViewRenderEvent.FOVModifier(Minecraft.func_71410_x().field_71460_t, new ActiveRenderInfo(Minecraft.func_71410_x()), 1.0, 70);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getFOV();
    }

    @Test
    public void ridingArtilleryTheViewZoomsAsTheAimRises() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        BaseArtilleryEntity artillery = new BaseArtilleryEntity(new EntityType<>(BaseArtilleryEntity::new, EntitySize.func_220311_c(1, 1)), player.field_70170_p);
        artillery.aimZoomFactor = 0.5;
        // Aim progress 5 at zoom 0.5 expects 52.5, and progress 10 expects 35; both fit 70 × (1 −
        // 0.5 × progress / 10).
        artillery.setAimProgress(5);
        // Before riding, the same settings leave 70 unchanged.
        assertEquals(70, fov(), 1e-6, "not riding");
        player.func_184220_m(artillery);
        assertEquals(70 * 0.75, fov(), 1e-4, "half aimed at zoom 0.5");
        artillery.setAimProgress(10);
        assertEquals(35, fov(), 1e-4);
    }
}
