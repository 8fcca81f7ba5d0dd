/*
 * Creates two Forge network channels and registers each message type on one of them with its
 * encoder, decoder and handler. registerMessages must run once on both sides in the same order,
 * because each message's id on its channel comes from a counter that advances with every
 * registration.
 */
package com.github.gardelio.lyonheart.common.message;

import com.github.gardelio.lyonheart.common.message.extern.EntityVelocityMessage;
import com.github.gardelio.lyonheart.common.message.extern.GuiClickedWithItemMessage;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.HoloGuiEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.LevelEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.PlaySoundMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticleMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.message.extern.SyncCapMessage;
import com.github.gardelio.lyonheart.common.message.extern.TileEntityFieldSyncMessage;
import com.github.gardelio.lyonheart.common.message.intern.ArtilleryAimUpdateMessage;
import com.github.gardelio.lyonheart.common.message.intern.BaseGunAimMessage;
import com.github.gardelio.lyonheart.common.message.intern.BaseGunShootMessage;
import com.github.gardelio.lyonheart.common.message.intern.DualWieldingSwingHandMessage;
import com.github.gardelio.lyonheart.common.message.intern.OpenTabbedInventoryMessage;
import com.github.gardelio.lyonheart.common.message.intern.SelectTabMessage;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class LyonheartMessageHandler {
    /**
     * Each channel reports its version string and accepts a peer only when the peer's string
     * equals it exactly, so changing either value stops copies with the old value from connecting
     * on that channel.
     */
    public static final String INTERN_CHANNEL_VERSION = "0.3";
    public static final String EXTERN_CHANNEL_VERSION = "0.3";

    /**
     * Next free id for each channel; both start at 0 and are only incremented, so after one call
     * of registerMessages INTERN ids run from 0 to 5 and EXTERN ids from 0 to 9.
     */
    private static int EXTERN_ID = 0;
    private static int INTERN_ID = 0;

    /**
     * The arguments are the channel name, the version this side reports, and the tests applied to
     * the client's and the server's versions, both of which require equality with
     * INTERN_CHANNEL_VERSION.
     */
    public static final SimpleChannel INTERN_CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("lyonheart", "mod_intern"),
            () -> INTERN_CHANNEL_VERSION,
            INTERN_CHANNEL_VERSION::equals,
            INTERN_CHANNEL_VERSION::equals);
    public static final SimpleChannel EXTERN_CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("lyonheart", "mod_extern"),
            () -> EXTERN_CHANNEL_VERSION,
            EXTERN_CHANNEL_VERSION::equals,
            EXTERN_CHANNEL_VERSION::equals);

    /**
     * A second call would keep counting from 6 and 10 and register the same classes again under
     * new ids, so it belongs in a single setup pass.
     */
    public static void registerMessages(){
        // Ids follow line order, so BaseGunAimMessage is 0 and DualWieldingSwingHandMessage is 5;
        // inserting or moving a line renumbers every message after it, and both sides must agree
        // on the result.
        INTERN_CHANNEL.registerMessage(INTERN_ID++, BaseGunAimMessage.class, BaseGunAimMessage::write, BaseGunAimMessage::read, BaseGunAimMessage::handle);
        INTERN_CHANNEL.registerMessage(INTERN_ID++, BaseGunShootMessage.class, BaseGunShootMessage::write, BaseGunShootMessage::read, BaseGunShootMessage::handle);
        INTERN_CHANNEL.registerMessage(INTERN_ID++, ArtilleryAimUpdateMessage.class, ArtilleryAimUpdateMessage::write, ArtilleryAimUpdateMessage::read, ArtilleryAimUpdateMessage::handle);
        INTERN_CHANNEL.registerMessage(INTERN_ID++, OpenTabbedInventoryMessage.class, OpenTabbedInventoryMessage::write, OpenTabbedInventoryMessage::read, OpenTabbedInventoryMessage::handle);
        INTERN_CHANNEL.registerMessage(INTERN_ID++, SelectTabMessage.class, SelectTabMessage::write, SelectTabMessage::read, SelectTabMessage::handle);
        INTERN_CHANNEL.registerMessage(INTERN_ID++, DualWieldingSwingHandMessage.class, DualWieldingSwingHandMessage::write, DualWieldingSwingHandMessage::read, DualWieldingSwingHandMessage::handle);


        // This channel has its own counter, so TileEntityFieldSyncMessage also gets id 0 and
        // HoloGuiEventMessage gets 9; ids only need to be unique within a channel.
        EXTERN_CHANNEL.registerMessage(EXTERN_ID++, TileEntityFieldSyncMessage.class, TileEntityFieldSyncMessage::write, TileEntityFieldSyncMessage::read, TileEntityFieldSyncMessage::handle);
        EXTERN_CHANNEL.registerMessage(EXTERN_ID++, PlaySoundMessage.class, PlaySoundMessage::write, PlaySoundMessage::read, PlaySoundMessage::handle);
        EXTERN_CHANNEL.registerMessage(EXTERN_ID++, SpawnParticleMessage.class, SpawnParticleMessage::write, SpawnParticleMessage::read, SpawnParticleMessage::handle);
        EXTERN_CHANNEL.registerMessage(EXTERN_ID++, SpawnParticlePatternMessage.class, SpawnParticlePatternMessage::write, SpawnParticlePatternMessage::read, SpawnParticlePatternMessage::handle);
        EXTERN_CHANNEL.registerMessage(EXTERN_ID++, GuiClickedWithItemMessage.class, GuiClickedWithItemMessage::write, GuiClickedWithItemMessage::read, GuiClickedWithItemMessage::handle);
        EXTERN_CHANNEL.registerMessage(EXTERN_ID++, LevelEventMessage.class, LevelEventMessage::write, LevelEventMessage::read, LevelEventMessage::handle);
        EXTERN_CHANNEL.registerMessage(EXTERN_ID++, HandleInputEventMessage.class, HandleInputEventMessage::write, HandleInputEventMessage::read, HandleInputEventMessage::handle);
        EXTERN_CHANNEL.registerMessage(EXTERN_ID++, SyncCapMessage.class, SyncCapMessage::write, SyncCapMessage::read, SyncCapMessage::handle);
        EXTERN_CHANNEL.registerMessage(EXTERN_ID++, EntityVelocityMessage.class, EntityVelocityMessage::write, EntityVelocityMessage::read, EntityVelocityMessage::handle);
        // Appending new messages after the last line of a channel leaves existing ids unchanged,
        // and any renumbering also calls for a changed channel version so that peers using the old
        // order are refused.
        EXTERN_CHANNEL.registerMessage(EXTERN_ID++, HoloGuiEventMessage.class, HoloGuiEventMessage::write, HoloGuiEventMessage::read, HoloGuiEventMessage::handle);
    }
}
