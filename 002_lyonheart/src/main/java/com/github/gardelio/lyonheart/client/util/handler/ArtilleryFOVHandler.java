/*
 * Narrows the field of view while the client player rides a BaseArtilleryEntity, scaled by that
 * entity's aim progress for the current partial tick.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class ArtilleryFOVHandler
{
	@SubscribeEvent
	public static void onEntityViewRender(EntityViewRenderEvent.FOVModifier event)
	{
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		
		if (player != null && player.func_184187_bx() instanceof BaseArtilleryEntity)
		{
			BaseArtilleryEntity artillery = (BaseArtilleryEntity) player.func_184187_bx();
			float aimProgress = artillery.getAimProgress((float) event.getRenderPartialTicks());
			// FOV is multiplied by 1 - p * (1 - aimZoomFactor): 70 with factor 0.5 and p 0.5 gives
			// 70 * 0.75 = 52.5, and p 1 gives FOV times the factor.
			event.setFOV(event.getFOV() * (1.0 - aimProgress * (1.0 - artillery.aimZoomFactor)));
		}
	}
}
