/*
 * Checks the armour texture paths that AlexVariantArmorItem and CustomTexturedArmorItem build from
 * the item's registry namespace and a texture name. The expected path is
 * textures/models/armor/<name>_layer_N.png, with layer 2 for leggings and layer 1 for the other
 * slots shown. Only AlexVariantArmorItem adds an alex_ prefix, and only for a client player set to
 * the slim skin model. Server players and default client players get the plain path.
 */
package com.github.gardelio.lyonheart.common.item.base;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AlexVariantArmorItemTest {
    private static final IArmorMaterial STEEL = slot -> 300;

    @TempDir
    java.nio.file.Path save;

    /** What the armour layer asks the item for the stack a player wears. */
    private static String texture(Item item, net.minecraft.entity.Entity wearer, EquipmentSlotType slot) {
        // A fresh stack is made for each call, so the path depends only on the item, wearer and
        // slot.
        return item.getArmorTexture(new ItemStack(item), wearer, slot, null);
    }

    @Test
    public void armourTexturesFollowTheNameSlotAndSkinModel() {
        ClientPlayerEntity slim = TestGame.clientPlayer();
        slim.setSkinType("slim");
        ClientPlayerEntity wide = TestGame.clientPlayer();
        ServerPlayerEntity onServer = TestGame.serverPlayer(TestGame.serverWorld(save));

        Item chest = new AlexVariantArmorItem(STEEL, EquipmentSlotType.CHEST, new Item.Properties(), "steel").setRegistryName("testmod", "steel_chestplate");
        assertEquals("testmod:textures/models/armor/alex_steel_layer_1.png", texture(chest, slim, EquipmentSlotType.CHEST));
        assertEquals("testmod:textures/models/armor/steel_layer_1.png", texture(chest, wide, EquipmentSlotType.CHEST));
        // A server player gets the plain path, like the default client player.
        assertEquals("testmod:textures/models/armor/steel_layer_1.png", texture(chest, onServer, EquipmentSlotType.CHEST));

        Item legs = new AlexVariantArmorItem(STEEL, EquipmentSlotType.LEGS, new Item.Properties(), "steel").setRegistryName("testmod", "steel_leggings");
        // Leggings use layer 2 for both skin models, with the prefix still following the wearer.
        assertEquals("testmod:textures/models/armor/steel_layer_2.png", texture(legs, wide, EquipmentSlotType.LEGS));
        assertEquals("testmod:textures/models/armor/alex_steel_layer_2.png", texture(legs, slim, EquipmentSlotType.LEGS));

        // Without a registry name there is no path yet; it is built once the item has one.
        Item boots = new CustomTexturedArmorItem(STEEL, EquipmentSlotType.FEET, new Item.Properties(), "bronze");
        assertNull(texture(boots, slim, EquipmentSlotType.FEET));
        boots.setRegistryName("othermod", "bronze_boots");
        // The boots use layer 1 and their own texture name bronze, with no alex prefix even for
        // the slim player.
        assertEquals("othermod:textures/models/armor/bronze_layer_1.png", texture(boots, slim, EquipmentSlotType.FEET));
    }
}
