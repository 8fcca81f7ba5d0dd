/*
 * Sets up two Forge SimpleChannel network channels, one named "mod_intern" and one named
 * "mod_extern", and binds each message class to its encoder, decoder and handler. Each channel
 * sends its own version string. Both the client and server acceptance predicates accept a remote
 * side only when it reports exactly that string, so peers with any other version are refused.
 * registerMessages gives out discriminator ids in call order from counters that start at zero. It
 * must run before any message is sent, with the same order on client and server.
 */
package com.github.gardelio.lyonheart.common.message;

import com.github.gardelio.lyonheart.common.message.extern.EntityVelocityMessage;
import com.github.gardelio.lyonheart.common.message.extern.GuiClickedWithItemMessage;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.LevelEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.PlaySoundMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticleMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.message.extern.SyncCapMessage;
import com.github.gardelio.lyonheart.common.message.extern.TileEntityFieldSyncMessage;
import com.github.gardelio.lyonheart.common.message.intern.ArtilleryAimUpdateMessage;
import com.github.gardelio.lyonheart.common.message.intern.BaseGunShootMessage;
import com.github.gardelio.lyonheart.common.message.intern.OpenTabbedInventoryMessage;
import com.github.gardelio.lyonheart.common.message.intern.SelectTabMessage;
import com.github.gardelio.lyonheart.common.message.intern.SyncBaseGunCapMessage;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class LyonheartMessageHandler {

	/**
	 * Peers connect only when these strings match exactly. If the registration order or a
	 * message's wire format changes and the version stays the same, mismatched peers still connect
	 * and decode packets against the wrong layout.
	 */
	public static final String INTERN_CHANNEL_VERSION = "0.3";
	public static final String EXTERN_CHANNEL_VERSION = "0.3";

	/**
	 * Each counter goes up once per registration on its channel, so a message's id is its position
	 * in that channel's registration order. After one run of registerMessages the intern ids are 0
	 * to 4 and the extern ids are 0 to 8.
	 */
	private static int EXTERN_ID = 0;
	private static int INTERN_ID = 0;

	/**
	 * The supplier gives the version sent to the other side, and the two predicates judge the
	 * client's and the server's reported version. Because only the exact string "0.3" passes, any
	 * other reported value is rejected, including whatever Forge reports for a side that lacks the
	 * channel.
	 */
	public static final SimpleChannel INTERN_CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("lyonheart", "mod_intern"), () -> INTERN_CHANNEL_VERSION, version -> INTERN_CHANNEL_VERSION.equals(version), version -> INTERN_CHANNEL_VERSION.equals(version));
	public static final SimpleChannel EXTERN_CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("lyonheart", "mod_extern"), () -> EXTERN_CHANNEL_VERSION, version -> EXTERN_CHANNEL_VERSION.equals(version), version -> EXTERN_CHANNEL_VERSION.equals(version));
	
	/**
	 * Inserting a registration in the middle shifts the id of every message after it. Each
	 * registerMessage call receives the encoder (write), the decoder (read) and the handler as
	 * method references.
	 */
	public static void registerMessages() {
		INTERN_CHANNEL.registerMessage(INTERN_ID++, SyncBaseGunCapMessage.class, SyncBaseGunCapMessage::write, SyncBaseGunCapMessage::read, SyncBaseGunCapMessage::handle);
		INTERN_CHANNEL.registerMessage(INTERN_ID++, BaseGunShootMessage.class, BaseGunShootMessage::write, BaseGunShootMessage::read, BaseGunShootMessage::handle);
		INTERN_CHANNEL.registerMessage(INTERN_ID++, ArtilleryAimUpdateMessage.class, ArtilleryAimUpdateMessage::write, ArtilleryAimUpdateMessage::read, ArtilleryAimUpdateMessage::handle);
		INTERN_CHANNEL.registerMessage(INTERN_ID++, OpenTabbedInventoryMessage.class, OpenTabbedInventoryMessage::write, OpenTabbedInventoryMessage::read, OpenTabbedInventoryMessage::handle);
		INTERN_CHANNEL.registerMessage(INTERN_ID++, SelectTabMessage.class, SelectTabMessage::write, SelectTabMessage::read, SelectTabMessage::handle);
		
		// The extern channel counts from 0 again because it has its own counter, so
		// TileEntityFieldSyncMessage gets id 0 and EntityVelocityMessage gets id 8.
		EXTERN_CHANNEL.registerMessage(EXTERN_ID++, TileEntityFieldSyncMessage.class, TileEntityFieldSyncMessage::write, TileEntityFieldSyncMessage::read, TileEntityFieldSyncMessage::handle);
		EXTERN_CHANNEL.registerMessage(EXTERN_ID++, PlaySoundMessage.class, PlaySoundMessage::write, PlaySoundMessage::read, PlaySoundMessage::handle);
		EXTERN_CHANNEL.registerMessage(EXTERN_ID++, SpawnParticleMessage.class, SpawnParticleMessage::write, SpawnParticleMessage::read, SpawnParticleMessage::handle);
		EXTERN_CHANNEL.registerMessage(EXTERN_ID++, SpawnParticlePatternMessage.class, SpawnParticlePatternMessage::write, SpawnParticlePatternMessage::read, SpawnParticlePatternMessage::handle);
		EXTERN_CHANNEL.registerMessage(EXTERN_ID++, GuiClickedWithItemMessage.class, GuiClickedWithItemMessage::write, GuiClickedWithItemMessage::read, GuiClickedWithItemMessage::handle);
		EXTERN_CHANNEL.registerMessage(EXTERN_ID++, LevelEventMessage.class, LevelEventMessage::write, LevelEventMessage::read, LevelEventMessage::handle);
		EXTERN_CHANNEL.registerMessage(EXTERN_ID++, HandleInputEventMessage.class, HandleInputEventMessage::write, HandleInputEventMessage::read, HandleInputEventMessage::handle);
		EXTERN_CHANNEL.registerMessage(EXTERN_ID++, SyncCapMessage.class, SyncCapMessage::write, SyncCapMessage::read, SyncCapMessage::handle);
		EXTERN_CHANNEL.registerMessage(EXTERN_ID++, EntityVelocityMessage.class, EntityVelocityMessage::write, EntityVelocityMessage::read, EntityVelocityMessage::handle);
	}
}
