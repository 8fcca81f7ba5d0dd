/*
 * Tests recipe ingredients read from JSON, matched against stacks and passed through a packet
 * buffer. A tag lyonheart:test_ingots holding copper and tin ingots is installed once before all
 * tests. Each ingredient is checked both as read and after a write-read round trip, so the packet
 * form must keep the allowed items, the count and the tag name. The rules of
 * JsonHelper.readItemStack are checked as well.
 */
package com.github.gardelio.lyonheart.common.recipe.base;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.util.helper.JsonHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import io.netty.buffer.Unpooled;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tags.ITag;
import net.minecraft.tags.TagCollectionManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class IngredientTest {
    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("lyonheart", name));
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** What a dependent recipe does: the stack's item is allowed and there are enough of it. */
    private static boolean matches(Ingredient ingredient, ItemStack stack) {
        // Both parts must hold: an allowed item and at least getCount of it. For example, 3 copper
        // pass a count-3 ingredient and 2 fail.
        return ingredient.getAllowedItems().contains(stack.func_77973_b()) && stack.func_190916_E() >= ingredient.getCount();
    }

    /**
     * Fails if reading leaves bytes unread, so any mismatch between what is written and what is
     * read is caught here.
     */
    private static Ingredient throughPacket(Ingredient ingredient) {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        ingredient.writeToPacketBuffer(buffer);
        Ingredient read = Ingredient.readFromPacketBuffer(buffer);
        assertEquals(0, buffer.readableBytes());
        return read;
    }

    @BeforeAll
    public static void addTag() {
        TestGame.start();
        TagCollectionManager.func_242178_a().func_241836_b().put(new ResourceLocation("lyonheart", "test_ingots"), ITag.of(Arrays.asList(item("copper_ingot"), item("tin_ingot"))));
    }

    @Test
    public void recipeIngredientsAreReadFromJsonMatchedAndSent() {
        Item copper = item("copper_ingot"), tin = item("tin_ingot");

        Ingredient stackIngredient = Ingredient.readFromJson(json("{\"item\": \"lyonheart:copper_ingot\", \"count\": 3}"));
        Ingredient tagIngredient = Ingredient.readFromJson(json("{\"tag\": \"lyonheart:test_ingots\", \"count\": 2}"));
        for (Ingredient ingredient : new Ingredient[] {stackIngredient, throughPacket(stackIngredient)}) {
            assertEquals(Arrays.asList(copper), ingredient.getAllowedItems());
            assertTrue(matches(ingredient, new ItemStack(copper, 3)));
            assertFalse(matches(ingredient, new ItemStack(copper, 2)));
            assertFalse(matches(ingredient, new ItemStack(tin, 3)));
        }
        // A tag ingredient allows either ingot and remains an ItemTagIngredient with its name
        // after the round trip. It reports isIngredientDistinct as false.
        for (Ingredient ingredient : new Ingredient[] {tagIngredient, throughPacket(tagIngredient)}) {
            assertTrue(ingredient instanceof Ingredient.ItemTagIngredient);
            assertEquals(new ResourceLocation("lyonheart", "test_ingots"), ((Ingredient.ItemTagIngredient) ingredient).getItemTagName());
            assertTrue(matches(ingredient, new ItemStack(tin, 2)));
            assertTrue(matches(ingredient, new ItemStack(copper, 5)));
            assertFalse(matches(ingredient, new ItemStack(tin, 1)));
            assertFalse(ingredient.isIngredientDistinct());
        }
    }

    @Test
    public void jsonRulesDefaultsAndErrors() {
        // "item" wins over "tag"; a missing count is one; neither key gives no ingredient.
        Ingredient both = Ingredient.readFromJson(json("{\"item\": \"lyonheart:tin_ingot\", \"tag\": \"lyonheart:test_ingots\"}"));
        assertEquals(Arrays.asList(item("tin_ingot")), both.getAllowedItems());
        assertEquals(1, both.getCount());
        assertNull(Ingredient.readFromJson(json("{\"count\": 2}")));

        // readItemStack reads the item and the count. A count of zero or a missing item throws
        // JsonSyntaxException.
        ItemStack stack = JsonHelper.readItemStack(json("{\"item\": \"lyonheart:tin_nugget\", \"count\": 7}"));
        assertSame(item("tin_nugget"), stack.func_77973_b());
        assertEquals(7, stack.func_190916_E());
        assertThrows(JsonSyntaxException.class, () -> JsonHelper.readItemStack(json("{\"item\": \"lyonheart:tin_nugget\", \"count\": 0}")));
        assertThrows(JsonSyntaxException.class, () -> JsonHelper.readItemStack(json("{\"count\": 1}")));
        // An unknown tag, or a zero count, fails while the JSON is read, not later when matching.
        assertThrows(JsonSyntaxException.class, () -> Ingredient.readFromJson(json("{\"tag\": \"lyonheart:no_such_tag\"}")));
        assertThrows(JsonSyntaxException.class, () -> Ingredient.readFromJson(json("{\"tag\": \"lyonheart:test_ingots\", \"count\": 0}")));
    }
}
