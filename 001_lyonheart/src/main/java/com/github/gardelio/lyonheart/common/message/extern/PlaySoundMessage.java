/*
 * Shares a sound among players: playSound plays it locally for a player and sends a copy to the
 * server. The server relays the same message to clients tracking that player, and each client
 * passes it to the client message handler. On the wire, a boolean flag comes first, followed by
 * three coordinates, the sound's registry name, the category name, volume and pitch. read returns
 * null when the flag is false or when either name cannot be resolved.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientMessageHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class PlaySoundMessage
{
    /**
     * World position the sound is played at; playSound fills it from three getters on the player.
     */
    public double x;
    public double y;
    public double z;
    public SoundEvent soundEvent;
    public SoundCategory category;
    public float volume;
    public float pitch;

    public PlaySoundMessage()
    { }

    public PlaySoundMessage(double x, double y, double z, SoundEvent soundEvent, SoundCategory category, float volume, float pitch)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.soundEvent = soundEvent;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
    }

    /**
     * Each string is read with a cap of Short.MAX_VALUE, which is 32767 characters.
     */
    public static PlaySoundMessage read(PacketBuffer buffer)
    {
        if(buffer.readBoolean())
        {
            double x = buffer.readDouble();
            double y = buffer.readDouble();
            double z = buffer.readDouble();
            // The sound event is resolved by registry name through ForgeRegistries.SOUND_EVENTS.
            SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(buffer.func_150789_c(Short.MAX_VALUE)));
            SoundCategory soundCategory = getCategoryByName(buffer.func_150789_c(Short.MAX_VALUE));
            float volume = buffer.readFloat();
            float pitch = buffer.readFloat();
            // Volume and pitch are read before this check, so a failed lookup still consumes the
            // whole entry.
            if (soundEvent != null && soundCategory != null)
                return new PlaySoundMessage(x, y, z, soundEvent, soundCategory, volume, pitch);
            (new Exception("Either a SoundEvent or a SoundCategory couldn't be read correctly")).printStackTrace();
        }
        // Also reached when the writer sent the false flag, in which case only that boolean was
        // consumed.
        return null;
    }

    public static void write(PlaySoundMessage message, PacketBuffer buffer)
    {
        // Without a registry name the sound cannot be named on the wire, so only a false flag is
        // written.
        if(message.soundEvent.getRegistryName() != null)
        {
            buffer.writeBoolean(true);
            buffer.writeDouble(message.x);
            buffer.writeDouble(message.y);
            buffer.writeDouble(message.z);
            buffer.func_180714_a(message.soundEvent.getRegistryName().toString());
            // The category is sent as the same string that getCategoryByName compares against when
            // reading.
            buffer.func_180714_a(message.category.func_187948_a());
            buffer.writeFloat(message.volume);
            buffer.writeFloat(message.pitch);
        }
        else
        {
            (new Exception("A PlaySoundMessage couldn't be written correctly to the buffer")).printStackTrace();
            buffer.writeBoolean(false);
        }
    }

    public static void handle(PlaySoundMessage message, Supplier<NetworkEvent.Context> context)
    {
        // DistExecutor runs the client handler only on a physical client, so a dedicated server
        // never loads the client handler class.
        if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
        {
            context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> LyonheartClientMessageHandler.handlePlaySoundMessage(message, context)));
        }
        else if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER && context.get().getSender() != null)
        {
            // Relay the sound to every client tracking the sender
            LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(context.get()::getSender), message);
        }
        context.get().setPacketHandled(true);
    }

    /**
     * Meant for client code: the sound plays in the player's own world right away, then
     * sendToServer asks the server to relay it.
     */
    public static void playSound(PlayerEntity player, SoundEvent soundEvent, SoundCategory category, float volume, float pitch)
    {
        player.field_70170_p.func_217384_a(player, player, soundEvent, category, volume, pitch);
        LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new PlaySoundMessage(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), soundEvent, category, volume, pitch));
    }

    /**
     * Scans all categories in declaration order and returns the first whose name matches exactly;
     * unknown names give null, which read treats as a failed entry.
     */
    protected static SoundCategory getCategoryByName(String name)
    {
        for (SoundCategory category : SoundCategory.values())
        {
            if (category.func_187948_a().equals(name))
            { return category; }
        }
        return null;
    }
}
