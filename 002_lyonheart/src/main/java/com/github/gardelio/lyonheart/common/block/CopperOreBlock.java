/*
 * Defines an ore block whose CORROSION value rises from 0 to 4 through random ticks, one step at a
 * time, while BlockHelper.hasNeighbour reports true for Blocks.field_150350_a and
 * Blocks.field_201941_jj.
 */
package com.github.gardelio.lyonheart.common.block;

import com.github.gardelio.lyonheart.common.block.base.BaseBlock;
import com.github.gardelio.lyonheart.common.util.helper.BlockHelper;

import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ToolType;

@ParametersAreNonnullByDefault
public class CopperOreBlock extends BaseBlock
{
    public static final IntegerProperty CORROSION = IntegerProperty.func_177719_a("corrosion", 0, 4);

    public CopperOreBlock()
    {
        super(Material.field_151576_e, ToolType.PICKAXE, EnumHarvestLevels.WOOD, 3.0F, 5.0F, SoundType.field_185851_d);
        this.func_180632_j(this.func_176194_O().func_177621_b().func_206870_a(CORROSION, 0));
    }

    public boolean func_149653_t(BlockState state)
    {
        // Returns false once CORROSION reaches its maximum of 4.
        return state.func_177229_b(CORROSION) < 4;
    }

    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random random)
    {
        if(!worldIn.field_72995_K)
        {
            if (BlockHelper.hasNeighbour(worldIn, pos, Blocks.field_150350_a, Blocks.field_201941_jj))
            {
                int corrosion = state.func_177229_b(CORROSION);
                // Each qualifying call advances with a chance of about 2.5% (nextDouble above
                // 0.975), so going from 0 to 4 takes four such successes, roughly 160 qualifying
                // calls on average. The corrosion < 4 check keeps the value inside the property's
                // 0 to 4 range.
                if (corrosion < 4 && random.nextDouble() > 0.975F)
                {
                    worldIn.func_175656_a(pos, state.func_206870_a(CORROSION, ++corrosion));
                }
            }
        }
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
    {
        builder.func_206894_a(CORROSION);
    }
}
