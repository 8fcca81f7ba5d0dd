/*
 * Handles messages from the server on the client, applying each one to the game's current client
 * state. Every handler first checks that the local player or world exists and drops the message
 * otherwise, and most also drop it when the target entity, item, container or tile entity is not
 * of the expected type. None of them reads the context parameter.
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
import net.minecraftforge.fml.network.NetworkEvent;

public class LyonheartClientMessageHandler {

    /**
     * Finds the artillery by entity id in the local player's world and sets its aim progress to
     * the value from the message; ids that resolve to nothing or to another entity type are
     * ignored.
     */
    public static void handleArtilleryAimUpdateMessage(ArtilleryAimUpdateMessage message, Supplier<NetworkEvent.Context> context) {       
        PlayerEntity clientPlayer = Minecraft.func_71410_x().field_71439_g;
        if (clientPlayer != null) {
            Entity entity = clientPlayer.field_70170_p.func_73045_a(message.entityId);
            if (entity instanceof BaseArtilleryEntity) {
                ((BaseArtilleryEntity) entity).setAimProgress(message.curAimProgress);
            }
        }
    }

    /**
     * Looks the player up by UUID, so the update can reach any player in the local world, not only
     * the local one; the NBT is read into that player's BASE_GUN_CAP with a null side.
     */
    public static void handleSyncBaseGunCapMessage(SyncBaseGunCapMessage message, Supplier<NetworkEvent.Context> context) {
        PlayerEntity clientPlayer = Minecraft.func_71410_x().field_71439_g;
        if (clientPlayer != null) {
            PlayerEntity player = clientPlayer.field_70170_p.func_217371_b(message.playerUUID);
            if (player != null) {
                player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).ifPresent(cap -> BaseGunCapabilityHandler.BASE_GUN_CAP.readNBT(cap, null, message.nbt));
            }
        }
    }

    /**
     * Applies only to the local player; if the item in message.hand is no longer a BaseGunItem,
     * nothing happens. Recoil is set on the capability before onShoot is called.
     */
    public static void handleBaseGunShootMessage(BaseGunShootMessage message, Supplier<NetworkEvent.Context> context) {
        final PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            ItemStack gun = player.func_184586_b(message.hand);
            if (gun.func_77973_b() instanceof BaseGunItem) {
                player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).ifPresent(cap -> cap.setRecoil(message.recoilAngle, message.recoilSpeed));

                ((BaseGunItem) gun.func_77973_b()).onShoot(player, message.hand);
            }
        }
    }

    public static void handleSelectTab(SelectTabMessage message, Supplier<NetworkEvent.Context> context) {
        final PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // Acts only when a tab type is given and the open container is a TabbedInventoryContainer;
        // false is passed as selectTab's second argument.
        if (player != null && message.tabType != null && player.field_71070_bA instanceof TabbedInventoryContainer) {
            TabbedInventoryContainer container = (TabbedInventoryContainer) player.field_71070_bA;
            container.selectTab(message.tabType, false);
        }
    }

    public static void handleLevelEventMessage(LevelEventMessage message, Supplier<NetworkEvent.Context> context) {
        if (Minecraft.func_71410_x().field_71441_e != null) {
            final ClientWorld world = Minecraft.func_71410_x().field_71441_e;
            // Ids below 1000 are looked up in LevelEventMessage.LevelEvents, and only
            // SPAWN_BREAK_PARTICLES has a case, so unknown ids and other constants do nothing. For
            // example, an id that getById maps to SPAWN_BREAK_PARTICLES spawns particles for
            // whatever block state is at message.pos when the message arrives.
            if (message.event < 1000) {
                final LevelEventMessage.LevelEvents event = LevelEventMessage.LevelEvents.getById(message.event);
                if (event != null) {
                    switch (event) {
                        case SPAWN_BREAK_PARTICLES:
                            Minecraft.func_71410_x().field_71452_i.func_180533_a(message.pos, world.func_180495_p(message.pos));
                            break;
                    }
                }
            } else {
                // Ids of 1000 and above go straight to the world's func_217378_a with a null
                // player, and only when func_195588_v accepts the position.
                if (world.func_195588_v(message.pos)) {
                    world.func_217378_a(null, message.event, message.pos, message.param);
                }
            }
        }
    }

    public static void handlePlaySoundMessage(PlaySoundMessage message, Supplier<NetworkEvent.Context> context) {
        final PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            // Plays at the coordinates from the message, with the local player passed as the first
            // argument.
            player.field_70170_p.func_184148_a(player, message.x, message.y, message.z, message.soundEvent, message.category, message.volume, message.pitch);
        }
    }

    public static void handleSpawnParticleMessage(SpawnParticleMessage message, Supplier<NetworkEvent.Context> context) {
        if (Minecraft.func_71410_x().field_71441_e != null) {
            // Spawns each particle of the message's list in order, each at its own position and
            // speed.
            for (SpawnParticleMessage.SpawnParticleData particle : message.particles) {
                Minecraft.func_71410_x().field_71441_e.func_195594_a(particle.particle, particle.x, particle.y, particle.z, particle.xSpeed, particle.ySpeed, particle.zSpeed);
            }
        }
    }

    public static void handleSpawnParticlePatternMessage(SpawnParticlePatternMessage message, Supplier<NetworkEvent.Context> context) {
        if (Minecraft.func_71410_x().field_71441_e != null && message.pattern != null) {
            message.pattern.spawnParticles(Minecraft.func_71410_x().field_71441_e);
        }
    }

    public static void handleTileEntityFieldSyncMessage(TileEntityFieldSyncMessage message, Supplier<NetworkEvent.Context> context) {
        World world = Minecraft.func_71410_x().field_71441_e;
        // The position must pass func_195588_v before the tile entity there is fetched; its field
        // handler then deserializes the NBT into that same tile entity.
        if (world != null && world.func_195588_v(message.tileEntityPos)) {
            final TileEntity tileEntity = world.func_175625_s(message.tileEntityPos);
            if (tileEntity instanceof ISyncTileEntityField) {
                ((ISyncTileEntityField) tileEntity).getFieldHandler().deserializeNBT((ISyncTileEntityField) tileEntity, message.compoundNBT);
            }
        }
    }

}
