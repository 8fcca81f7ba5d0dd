/*
 * Checks the structure wrench against a read-structure block. Sneak-using the wrench on the block
 * stores the block's position in the wrench stack. Later uses set the linked tile entity's start
 * and end positions relative to that base. The useOn helper builds a hit on a block's top face at
 * its centre, and the steps run in order on one wrench and one tile entity, each relying on the
 * link made first. The last step checks that an invalid size leaves the end position as it was and
 * sends an action-bar translation message to the player.
 */
package com.github.gardelio.lyonheart.common.item;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.block.read_structure.ReadStructureTileEntity;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.server.SChatPacket;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class StructureWrenchItemTest {
    @TempDir
    Path saveDir;

    private static ActionResultType useOn(ServerPlayerEntity player, BlockPos pos) {
        ItemStack wrench = player.func_184586_b(Hand.MAIN_HAND);
        // The hit vector is the top centre of the block, x + 0.5, y + 1, z + 0.5, on the upward
        // face.
        return wrench.func_77973_b().func_195939_a(new ItemUseContext(player, Hand.MAIN_HAND, new BlockRayTraceResult(new Vector3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5), Direction.UP, pos, false)));
    }

    @Test
    public void wrenchLinksTheReadStructureBlockAndSetsItsCorners() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        BlockPos base = new BlockPos(0, 64, 0);
        world.func_175656_a(base, LyonheartInit.Block.READ_STRUCTURE.get().func_176223_P());
        ReadStructureTileEntity tileEntity = (ReadStructureTileEntity) world.func_175625_s(base);
        ItemStack wrench = new ItemStack(LyonheartInit.Item.STRUCTURE_WRENCH.get());
        player.func_184611_a(Hand.MAIN_HAND, wrench);

        // Sneak-use on the read-structure block links it.
        player.func_226284_e_(true);
        assertEquals(ActionResultType.SUCCESS, useOn(player, base));
        assertEquals(base, StructureWrenchItem.getLinkedStructureBlock(wrench));
        // Sneaking is turned off again so that later uses set corners instead of relinking.
        player.func_226284_e_(false);

        // Use on another block: the corner is that block, the start is the cell next to the base.
        BlockPos corner = new BlockPos(3, 66, 4);
        world.func_175656_a(corner, Blocks.field_196658_i.func_176223_P());
        assertEquals(ActionResultType.SUCCESS, useOn(player, corner));
        // Relative to the base at (0, 64, 0) the corner (3, 66, 4) gives end (3, 2, 4), and the
        // start is (1, 1, 1), one step toward the corner on each axis.
        assertEquals(new BlockPos(1, 1, 1), tileEntity.getStartPos());
        assertEquals(new BlockPos(3, 2, 4), tileEntity.getEndPos());

        // Use in the air: the corner is the block of the eye position, behind the base on every axis.
        player.func_70107_b(-3.2, 60.1 - player.func_70047_e(), -2.4);
        assertEquals(ActionResultType.SUCCESS, wrench.func_77973_b().func_77659_a(world, player, Hand.MAIN_HAND).func_188397_a());
        // With the corner behind the base on every axis, the start becomes the zero offset rather
        // than a neighbouring cell.
        assertEquals(BlockPos.field_177992_a, tileEntity.getStartPos());
        assertEquals(new BlockPos(-4, -4, -3), tileEntity.getEndPos());

        // A corner level with the start gives a zero height: refused, with the action-bar message.
        BlockPos flat = new BlockPos(5, 64, 5);
        world.func_175656_a(flat, Blocks.field_196658_i.func_176223_P());
        useOn(player, flat);
        // Still the value from the air step, so the refused use wrote nothing.
        assertEquals(new BlockPos(-4, -4, -3), tileEntity.getEndPos());
        List<IPacket<?>> sent = player.field_71135_a.getSentPackets();
        // The message is the last packet the player was sent.
        SChatPacket message = (SChatPacket) sent.get(sent.size() - 1);
        assertEquals(ChatType.GAME_INFO, message.func_192590_c());
        assertEquals("block.lyonheart.read_structure.invalid_size", ((TranslationTextComponent) message.func_148915_c()).func_150268_i());
    }
}
