/*
 * Scales the rendered field of view while the client player's func_184187_bx entity is a
 * BaseArtilleryEntity, zooming in as that entity's aim progresses.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ArtilleryFOVHandler {
	
	@SubscribeEvent
	public static void onEntityViewRender(EntityViewRenderEvent.FOVModifier event) {
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if (player != null && player.func_184187_bx() instanceof BaseArtilleryEntity) {
			BaseArtilleryEntity artillery = (BaseArtilleryEntity)player.func_184187_bx();
			float aimProgress = artillery.getAimProgress((float)event.getRenderPartialTicks());
			// Blends linearly from the full FOV to FOV times aimZoomFactor: with factor 0.5 and
			// progress 0.5, 70 becomes 70 × (1 − 0.5 × 0.5) = 52.5.
			event.setFOV(event.getFOV() * (1.0 - aimProgress * (1.0 - artillery.aimZoomFactor)));
		}
	}
	
}
