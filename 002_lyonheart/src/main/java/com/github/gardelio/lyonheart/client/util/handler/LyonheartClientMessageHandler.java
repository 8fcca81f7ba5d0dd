/*
 * Client-side handlers for server messages, each applying one update to the local world or player.
 * Each handler reads the current client instance and returns quietly when the player or world it
 * needs is null. Messages whose target entity, item, container or block entity is not of the
 * expected type are ignored. The context parameter is accepted but not read by any of them.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.message.extern.LevelEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.PlaySoundMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticleMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.message.extern.TileEntityFieldSyncMessage;
import com.github.gardelio.lyonheart.common.message.intern.ArtilleryAimUpdateMessage;
import com.github.gardelio.lyonheart.common.message.intern.BaseGunShootMessage;
import com.github.gardelio.lyonheart.common.message.intern.SelectTabMessage;
import com.github.gardelio.lyonheart.common.message.intern.SyncBaseGunCapMessage;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkEvent;

@OnlyIn(Dist.CLIENT)
public class LyonheartClientMessageHandler
{
    /**
     * Looks the artillery up by entity id in the local player's world and copies the server's aim
     * progress into it; an id that resolves to nothing or to another entity type is dropped.
     */
    public static void handleArtilleryAimUpdateMessage(ArtilleryAimUpdateMessage message, Supplier<NetworkEvent.Context> context)
    {
        PlayerEntity clientPlayer = Minecraft.func_71410_x().field_71439_g;
        if(clientPlayer != null)
        {
            Entity entity = clientPlayer.field_70170_p.func_73045_a(message.entityId);
            if(entity instanceof BaseArtilleryEntity)
            {
                ((BaseArtilleryEntity) entity).setAimProgress(message.curAimProgress);
            }
        }
    }

    public static void handleSyncBaseGunCapMessage(SyncBaseGunCapMessage message, Supplier<NetworkEvent.Context> context)
    {
        PlayerEntity clientPlayer = Minecraft.func_71410_x().field_71439_g;
        if(clientPlayer != null)
        {
            // Resolving by UUID means the gun capability of any loaded player, not only the local
            // one, can be overwritten from the message NBT; unknown UUIDs are ignored.
            PlayerEntity player = clientPlayer.field_70170_p.func_217371_b(message.playerUUID);
            if(player != null)
            {
                player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).ifPresent(cap -> BaseGunCapabilityHandler.BASE_GUN_CAP.readNBT(cap, null, message.nbt));
            }
        }
    }

    /**
     * Acts on the local player only. The item in message.hand must still be a BaseGunItem, so a
     * shot for a hand that now holds something else is dropped.
     */
    public static void handleBaseGunShootMessage(BaseGunShootMessage message, Supplier<NetworkEvent.Context> context)
    {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(player != null)
        {
            ItemStack gun = player.func_184586_b(message.hand);
            if(gun.func_77973_b() instanceof BaseGunItem)
            {
                // Recoil is stored on the capability before onShoot runs, so onShoot already sees
                // the new recoil values.
                player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).ifPresent(cap -> cap.setRecoil(message.recoilAngle, message.recoilSpeed));
                ((BaseGunItem) gun.func_77973_b()).onShoot(player, message.hand);
            }
        }
    }

    public static void handleSelectTab(SelectTabMessage message, Supplier<NetworkEvent.Context> context)
    {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // A null tabType is dropped before the container is checked.
        if(player != null && message.tabType != null)
        {
            if(player.field_71070_bA instanceof TabbedInventoryContainer)
            {
                TabbedInventoryContainer container = ((TabbedInventoryContainer) player.field_71070_bA);
                // Only acts while the open container is a TabbedInventoryContainer; false is
                // passed as the second argument of selectTab.
                container.selectTab(message.tabType, false);
            }
        }
    }

    public static void handleLevelEventMessage(LevelEventMessage message, Supplier<NetworkEvent.Context> context)
    {
        if (Minecraft.func_71410_x().field_71441_e != null)
        {
            ClientWorld world = Minecraft.func_71410_x().field_71441_e;
            // Events below 1000 are custom level events, the rest are vanilla ones
            if (message.event < 1000)
            {
                // An id below 1000 that getById does not recognise yields null and is ignored;
                // SPAWN_BREAK_PARTICLES is the only custom id acted on.
                LevelEventMessage.LevelEvents event = LevelEventMessage.LevelEvents.getById(message.event);
                if (event != null)
                {
                    switch (event)
                    {
                        case SPAWN_BREAK_PARTICLES:
                            // Uses the block state currently at message.pos in the client world,
                            // not a state sent by the server.
                            Minecraft.func_71410_x().field_71452_i.func_180533_a(message.pos, world.func_180495_p(message.pos));
                            break;
                    }
                }
            }
            else if (world.func_195588_v(message.pos))
                world.func_217378_a(null, message.event, message.pos, message.param);
        }
    }

    public static void handlePlaySoundMessage(PlaySoundMessage message, Supplier<NetworkEvent.Context> context)
    {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(player != null)
        {
            // Plays at the coordinates in the message, not at the player, with the local player
            // passed as the source.
            player.field_70170_p.func_184148_a(player, message.x, message.y, message.z, message.soundEvent, message.category, message.volume, message.pitch);
        }
    }

    public static void handleSpawnParticleMessage(SpawnParticleMessage message, Supplier<NetworkEvent.Context> context)
    {
        if (Minecraft.func_71410_x().field_71441_e != null)
        {
            // Spawns the entries in list order, each with its own position and speed.
            for(SpawnParticleMessage.SpawnParticleData particle : message.particles)
            {
                Minecraft.func_71410_x().field_71441_e.func_195594_a(particle.particle, particle.x, particle.y, particle.z, particle.xSpeed, particle.ySpeed, particle.zSpeed);
            }
        }
    }

    public static void handleSpawnParticlePatternMessage(SpawnParticlePatternMessage message, Supplier<NetworkEvent.Context> context)
    {
        if (Minecraft.func_71410_x().field_71441_e != null)
        {
            // A message without a pattern does nothing; otherwise the pattern spawns its own
            // particles into the client world.
            if(message.pattern != null)
            {
                message.pattern.spawnParticles(Minecraft.func_71410_x().field_71441_e);
            }
        }
    }

    public static void handleTileEntityFieldSyncMessage(TileEntityFieldSyncMessage message, Supplier<NetworkEvent.Context> context)
    {
        World world = Minecraft.func_71410_x().field_71441_e;
        if(world != null)
        {
            // The block entity is only looked up when func_195588_v accepts the position, and the
            // NBT goes to its own field handler, which decides which fields to apply.
            if(world.func_195588_v(message.tileEntityPos))
            {
                TileEntity tileEntity = world.func_175625_s(message.tileEntityPos);
                if(tileEntity instanceof ISyncTileEntityField)
                {
                    ((ISyncTileEntityField) tileEntity).getFieldHandler().deserializeNBT((ISyncTileEntityField) tileEntity, message.compoundNBT);
                }
            }
        }
    }
}
