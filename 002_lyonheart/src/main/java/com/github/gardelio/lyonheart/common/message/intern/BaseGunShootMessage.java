/*
 * Tells a client that a gun was fired from a given hand, along with a recoil angle and speed,
 * which the client message handler applies on the main thread. Only client-bound copies do
 * anything; a copy arriving at the server is marked handled with no effect.
 */
package com.github.gardelio.lyonheart.common.message.intern;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Hand;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

public class BaseGunShootMessage
{
	public Hand hand;
	public float recoilAngle;
	public float recoilSpeed;
	
	public BaseGunShootMessage(){}
	
	public BaseGunShootMessage(Hand hand, float recoilAngle, float recoilSpeed)
	{
		this.hand = hand;
		this.recoilAngle = recoilAngle;
		this.recoilSpeed = recoilSpeed;
	}
	
	public static BaseGunShootMessage read(PacketBuffer buffer)
	{
		// The hand is read as an enum value, and the two floats follow in write's order: angle,
		// then speed.
		return new BaseGunShootMessage(buffer.func_179257_a(Hand.class), buffer.readFloat(), buffer.readFloat());
	}
	
	public static void write(BaseGunShootMessage message, PacketBuffer buffer)
	{
		buffer.func_179249_a(message.hand);
		buffer.writeFloat(message.recoilAngle);
		buffer.writeFloat(message.recoilSpeed);
	}
	
	public static void handle(BaseGunShootMessage message, Supplier<NetworkEvent.Context> context)
	{
		if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
		{
			context.get().enqueueWork(() -> net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist.CLIENT, () -> () -> com.github.gardelio.lyonheart.client.util.handler.LyonheartClientMessageHandler.handleBaseGunShootMessage(message, context)));
		}
	    context.get().setPacketHandled(true);
	}
}
