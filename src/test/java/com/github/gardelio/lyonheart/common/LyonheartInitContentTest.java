/*
 * Checks by reflection that each public RegistryObject field in LyonheartInit's Block, Item and
 * Fluid holders is registered under the lyonheart namespace. It then checks the resulting lists
 * for fixed counts, creative tab membership, block items linked both ways to their blocks, and the
 * molten tin bucket and fluid links. A second test compares each stairs, slab and trapdoor block
 * with its base block. Both tests call TestGame.start first.
 */
package com.github.gardelio.lyonheart.common;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.TestGame;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SlabBlock;
import net.minecraft.block.StairsBlock;
import net.minecraft.block.TrapDoorBlock;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BucketItem;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

public class LyonheartInitContentTest {
    /** The objects of the holder's RegistryObject fields, each checked to be in the registry under lyonheart:. */
    private static <T> List<T> registered(Class<?> holder, IForgeRegistry<?> registry) throws IllegalAccessException {
        // Only fields whose type is exactly RegistryObject count, and field.get(null) reads them
        // as statics; each failing assertion names the field, and the unchecked cast relies on the
        // caller's T matching the registry.
        List<T> objects = new ArrayList<>();
        for (Field field : holder.getFields()) {
            if (field.getType() == RegistryObject.class) {
                RegistryObject<?> object = (RegistryObject<?>) field.get(null);
                assertEquals("lyonheart", object.getId().func_110624_b(), field.getName());
                assertSame(object.get(), registry.getValue(object.getId()), field.getName());
                @SuppressWarnings("unchecked")
                T value = (T) object.get();
                objects.add(value);
            }
        }
        return objects;
    }

    private static Block block(String name) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("lyonheart", name));
    }

    @Test
    public void everyBlockItemAndFluidIsRegisteredWithItsItemInTheTab() throws Exception {
        TestGame.start();
        List<Block> blocks = registered(LyonheartInit.Block.class, ForgeRegistries.BLOCKS);
        List<Item> items = registered(LyonheartInit.Item.class, ForgeRegistries.ITEMS);
        // Fixed counts make adding or removing content without updating them fail here.
        assertEquals(4, registered(LyonheartInit.Fluid.class, ForgeRegistries.FLUIDS).size());
        assertEquals(137, blocks.size());
        assertEquals(144, items.size());

        // These five items must have no tab, while every other non-bucket item must be in
        // LYONHEART_TAB; bucket items skip the tab check.
        List<String> withoutTab = Arrays.asList("lyonheart_logo", "structure_wrench", "read_structure", "write_structure", "move_structure_command");
        for (Item item : items) {
            String name = item.getRegistryName().func_110623_a();
            if (!(item instanceof BucketItem)) {
                assertSame(withoutTab.contains(name) ? null : Lyonheart.LYONHEART_TAB, item.func_77640_w(), name);
            }
            // A block item must point at the block of its own name, and that block must map back
            // to the same item.
            if (item instanceof BlockItem) {
                assertSame(block(name), ((BlockItem) item).func_179223_d(), name);
                assertSame(item, Item.func_150898_a(block(name)), name);
            }
        }
        for (Block block : blocks) {
            String name = block.getRegistryName().func_110623_a();
            // Every block not named molten_ must have a BlockItem under its own name.
            assertTrue(name.startsWith("molten_") || ForgeRegistries.ITEMS.getValue(block.getRegistryName()) instanceof BlockItem, name);
        }
        assertSame(ForgeRegistries.FLUIDS.getValue(new ResourceLocation("lyonheart", "molten_tin")), ((BucketItem) LyonheartInit.Item.MOLTEN_TIN_BUCKET.get()).getFluid());
        assertSame(ForgeRegistries.FLUIDS.getValue(new ResourceLocation("lyonheart", "molten_tin_flowing")), ((FlowingFluid) LyonheartInit.Fluid.MOLTEN_TIN.get()).func_210197_e());
    }

    @Test
    public void stairsSlabsAndTrapdoorsMatchTheirBaseBlock() throws Exception {
        TestGame.start();
        int checked = 0;
        for (Block block : LyonheartInitContentTest.<Block>registered(LyonheartInit.Block.class, ForgeRegistries.BLOCKS)) {
            String name = block.getRegistryName().func_110623_a();
            if (block instanceof StairsBlock || block instanceof SlabBlock || block instanceof TrapDoorBlock) {
                // Trace: a name such as x_wooden_stairs is cut at the last _wooden_ to x and
                // compared with x_planks; a name containing _brick_ is cut there and compared with
                // the matching _bricks block.
                String colour = name.substring(0, name.lastIndexOf(name.contains("_wooden_") ? "_wooden_" : "_brick_"));
                BlockState base = block(colour + (name.contains("_wooden_") ? "_planks" : "_bricks")).func_176223_P();
                BlockState state = block.func_176223_P();
                // The default states must give the very same objects from func_185904_a and
                // func_215695_r as the base block.
                assertSame(base.func_185904_a(), state.func_185904_a(), name);
                assertSame(base.func_215695_r(), state.func_215695_r(), name);
                checked++;
            }
        }
        // Counting matches means the test fails if a stairs, slab or trapdoor block is added or
        // removed without updating this total.
        assertEquals(16 * 5, checked);
    }
}
