/*
 * Writes item stacks whose item implements IAlwaysSendCap in its own layout when the tag is not
 * limited, skipping the stock encoder. Limited writes and all other items go through the stock
 * path.
 */
package com.github.gardelio.lyonheart.mixin;

import com.github.gardelio.lyonheart.common.item.base.IAlwaysSendCap;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PacketBuffer.class)
public class PacketBufferMixin {

    @Inject(method = "writeItemStack", at = @At("HEAD"), cancellable = true, remap = false)
    public void onWriteItemStack(ItemStack itemStack, boolean limitedTag, CallbackInfoReturnable<PacketBuffer> info) {
        if (itemStack.func_77973_b() instanceof IAlwaysSendCap && !limitedTag) {
            PacketBuffer buffer = (PacketBuffer) (Object) this;
            // An empty stack is written as a false flag alone. Otherwise the buffer gets a true
            // flag, the id from Item.func_150891_b, the count as one byte, and then a tag.
            if (itemStack.func_190926_b()) {
                buffer.writeBoolean(false);
            } else {
                buffer.writeBoolean(true);
                Item item = itemStack.func_77973_b();
                buffer.func_150787_b(Item.func_150891_b(item));
                buffer.writeByte(itemStack.func_190916_E());
                CompoundNBT shareTag = null;
                // The share tag is sent only when the item is damageable or func_77651_p is true.
                // Otherwise a null tag is written.
                if (item.isDamageable(itemStack) || item.func_77651_p()) {
                    shareTag = itemStack.getShareTag();
                }

                buffer.func_150786_a(shareTag);
            }
            info.cancel();
            info.setReturnValue(buffer);
        }
    }

}
