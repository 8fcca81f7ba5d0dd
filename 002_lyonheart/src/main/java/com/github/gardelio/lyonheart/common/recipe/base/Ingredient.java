/*
 * Describes a recipe input as either an exact item stack or an item tag with a count, and moves it
 * between JSON, the network buffer and recipe code. The static factories and readers choose the
 * subclass: readFromJson by key, and readFromPacketBuffer by a leading boolean that each
 * writeToPacketBuffer emits first. Tag ingredients look up their tag in the collection from
 * TagCollectionManager at the moment of reading or writing.
 */
package com.github.gardelio.lyonheart.common.recipe.base;

import com.github.gardelio.lyonheart.common.util.helper.JsonHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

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
     * True for zero or one allowed item, so an item stack ingredient always qualifies, while a tag
     * qualifies only if it holds at most one item.
     */
    public boolean isIngredientDistinct() {
        return this.getAllowedItems().size() <= 1;
    }

    public static ItemStackIngredient of(ItemStack itemStack) {
        return new ItemStackIngredient(itemStack);
    }

    public static ItemTagIngredient of(ITag<Item> tag, int count) {
        return new ItemTagIngredient(tag, count);
    }

    // The leading flag tells the kind: true for a tag ingredient, false for an item stack ingredient
    public static Ingredient readFromPacketBuffer(PacketBuffer buffer) {
        return buffer.readBoolean() ? ItemTagIngredient.readFromPacketBuffer(buffer) : ItemStackIngredient.readFromPacketBuffer(buffer);
    }

    public static Ingredient readFromJson(JsonObject json) {
        // "item" wins when both keys exist, and an object with neither key yields null rather than
        // an exception, so callers must check the result.
        return json.has("item") ? ItemStackIngredient.readFromJson(json) : (json.has("tag") ? ItemTagIngredient.readFromJson(json) : null);
    }

    public static class ItemStackIngredient extends Ingredient {

        protected final ItemStack itemStack;

        protected ItemStackIngredient(ItemStack itemStack) {
            super();
            this.itemStack = itemStack;
        }

        @Override
        public List<Item> getAllowedItems() {
            return Collections.singletonList(this.itemStack.func_77973_b());
        }

        @Override
        public int getCount() {
            return this.itemStack.func_190916_E();
        }

        @Override
        public void writeToPacketBuffer(PacketBuffer buffer) {
            // Written before the stack so the base reader can dispatch on it; the subclass reader
            // expects this flag to be already consumed.
            buffer.writeBoolean(false);
            buffer.func_150788_a(this.itemStack);
        }

        public static ItemStackIngredient readFromPacketBuffer(PacketBuffer buffer) {
            return new ItemStackIngredient(buffer.func_150791_c());
        }

        public static ItemStackIngredient readFromJson(JsonObject json) {
            return new ItemStackIngredient(JsonHelper.readItemStack(json));
        }
    }

    public static class ItemTagIngredient extends Ingredient {

        protected final ITag<Item> itemTag;
        protected final int count;

        protected ItemTagIngredient(ITag<Item> itemTag, int count) {
            super();
            this.itemTag = itemTag;
            this.count = count;
        }

        @Override
        public List<Item> getAllowedItems() {
            return this.itemTag.func_230236_b_();
        }


        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public void writeToPacketBuffer(PacketBuffer buffer) {
            buffer.writeBoolean(true);
            // The tag's id comes from the current collection, and requireNonNull throws if that
            // collection has no id for this tag. The order of id then count must match the reader
            // below.
            buffer.func_192572_a(Objects.requireNonNull(TagCollectionManager.func_242178_a().func_241836_b().func_232973_a_(this.itemTag)));
            buffer.writeInt(this.count);
        }

        public static ItemTagIngredient readFromPacketBuffer(PacketBuffer buffer) {
            // Assumes the flag was already read. Java evaluates arguments left to right, so the id
            // is read before the count, mirroring the writer.
            return new ItemTagIngredient(TagCollectionManager.func_242178_a().func_241836_b().func_199910_a(buffer.func_192575_l()), buffer.readInt());
        }

        public static ItemTagIngredient readFromJson(JsonObject json) {
            if(json.has("tag")) {
                ITag<Item> tag = TagCollectionManager.func_242178_a().func_241836_b().func_199910_a(new ResourceLocation(json.get("tag").getAsString()));
                // With no "count" key the count defaults to 1; zero or a negative value, such as
                // "count": 0, throws.
                int count = json.has("count") ? json.get("count").getAsInt() : 1;
                if(count <= 0)
                    throw new JsonSyntaxException("Count can't be less than 0");
                return new ItemTagIngredient(tag, count);
            }
            // Reached only when this method is called directly on JSON lacking "tag", since the
            // base reader checks for the key first.
            throw new JsonSyntaxException("Expected tag tag");
        }

        public ITag<Item> getItemTag() {
            return this.itemTag;
        }
    }
}
