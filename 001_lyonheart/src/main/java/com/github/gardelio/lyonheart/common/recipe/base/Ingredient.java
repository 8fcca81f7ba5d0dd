/*
 * Models a recipe ingredient either as one concrete item stack or as an item tag with a count. It
 * converts ingredients from JSON and to and from packet buffers. In packets, each subclass's
 * writer first writes a boolean discriminator, false for a stack and true for a tag. The static
 * readFromPacketBuffer consumes that boolean and dispatches to the matching subclass reader. A tag
 * ingredient sends its already resolved item list along with the tag name, so the receiver
 * rebuilds it from the list instead of from its own tags.
 */
package com.github.gardelio.lyonheart.common.recipe.base;

import com.github.gardelio.lyonheart.common.util.helper.JsonHelper;
import com.github.gardelio.lyonheart.common.util.helper.MessageHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tags.ITag;
import net.minecraft.tags.TagCollectionManager;
import net.minecraft.util.ResourceLocation;

public abstract class Ingredient {

	public abstract List<Item> getAllowedItems();
	public abstract int getCount();
	
	public abstract void writeToPacketBuffer(PacketBuffer buffer);
	
	/**
	 * A stack ingredient is always distinct because its list has exactly one item. A tag
	 * ingredient is distinct only if it resolved to zero or one items.
	 */
	public boolean isIngredientDistinct() {
		return getAllowedItems().size() <= 1;
	}
	
	public static ItemStackIngredient of(ItemStack stack) {
		return new ItemStackIngredient(stack);
	}
	
	public static ItemTagIngredient of(ITag<Item> tag ,int count) {
		// The tag's element list becomes the allowed items, and the name comes from the tag
		// collection, matching the constructor's list-then-name order.
		return new ItemTagIngredient(tag.func_230236_b_(), TagCollectionManager.func_242178_a().func_241836_b().func_232973_a_(tag), count);
	}
	
	public static Ingredient readFromPacketBuffer(PacketBuffer buffer) {
		// The discriminator is consumed here, so subclass readers expect the buffer to be
		// positioned just after it.
		return buffer.readBoolean() ? ItemTagIngredient.readFromPacketBuffer(buffer) : ItemStackIngredient.readFromPacketBuffer(buffer);
	}
	
	@Nullable
	public static Ingredient readFromJson(JsonObject json) {
		// When both "item" and "tag" are present, the stack form wins. JSON with neither key
		// yields null rather than an exception.
		return json.has("item") ? ItemStackIngredient.readFromJson(json)
			:	json.has("tag") ? ItemTagIngredient.readFromJson(json)
			:	null;
	}
	
	public static class ItemStackIngredient extends Ingredient {
		protected final ItemStack itemStack;
		
		protected ItemStackIngredient(ItemStack itemStack) {
			this.itemStack = itemStack;
		}

		@Override
		public List<Item> getAllowedItems() {
			return Collections.singletonList(itemStack.func_77973_b());
		}

		@Override
		public int getCount() {
			return itemStack.func_190916_E();
		}
		
		@Override
		public void writeToPacketBuffer(PacketBuffer buffer) {
			// false marks the stack form for Ingredient.readFromPacketBuffer.
			buffer.writeBoolean(false);
			buffer.func_150788_a(itemStack);
		}
		
		public static ItemStackIngredient readFromPacketBuffer(PacketBuffer buffer) {
			return new ItemStackIngredient(buffer.func_150791_c());
		}
		
		public static ItemStackIngredient readFromJson(JsonObject json) {
			return new ItemStackIngredient(JsonHelper.readItemStack(json));
		}
	}
	
	public static class ItemTagIngredient extends Ingredient {
		protected ResourceLocation tagName;
		protected List<Item> allowedItems;
		protected final int count;
		
		protected ItemTagIngredient(List<Item> allowedItems, ResourceLocation tagName, int count) {
			this.allowedItems = allowedItems;
			this.tagName = tagName;
			this.count = count;
		}

		@Override
		public List<Item> getAllowedItems() {
			return allowedItems;
		}

		@Override
		public int getCount() {
			return count;
		}
		
		@Override
		public void writeToPacketBuffer(PacketBuffer buffer) {
			buffer.writeBoolean(true);
			// The order is name, count, list size, then each item, and readFromPacketBuffer below
			// reads the same sequence.
			buffer.func_192572_a(tagName);
			buffer.writeInt(count);
			buffer.writeInt(allowedItems.size());
			allowedItems.forEach(item -> MessageHelper.writeItem(buffer, item));
		}
		
		public static ItemTagIngredient readFromPacketBuffer(PacketBuffer buffer) {
			ResourceLocation tagName = buffer.func_192575_l();
			int count = buffer.readInt();
			List<Item> allowedItems = new ArrayList<Item>();
			int numOfAllowedItems = buffer.readInt();
			// A size of zero or less leaves the list empty; each item is decoded by MessageHelper
			// in written order.
			for(int i = 0; i < numOfAllowedItems; i++) allowedItems.add(MessageHelper.readItem(buffer));
			
			return new ItemTagIngredient(allowedItems, tagName, count);
		}
		
		public static ItemTagIngredient readFromJson(JsonObject json) {
			if(json.has("tag")) {
				ResourceLocation tagName = new ResourceLocation(json.get("tag").getAsString());
				ITag<Item> tag = TagCollectionManager.func_242178_a().func_241836_b().func_199910_a(tagName);
				// A missing count defaults to 1, and a value of 0 or below is rejected just after.
				int count = json.has("count") ? json.get("count").getAsInt() : 1;
				if(tag == null) throw new JsonSyntaxException("An item tag with the name \"" + tagName + "\" doesn't exist!");
				else if(count <= 0) throw new JsonSyntaxException("Count can't be less than 0");
				
				// The tag's current elements are copied into the ingredient at parse time, so
				// later tag changes are not reflected.
				return new ItemTagIngredient(tag.func_230236_b_(), tagName, count);
			} else throw new JsonSyntaxException("Expected tag tag");
		}
		
		@Nullable
		public ResourceLocation getItemTagName() {
			return tagName;
		}
	}

}
