/*
 * Registers two test blocks after the mod has loaded, one asking for a render layer and one
 * answering null, and checks that the layer handler assigns a layer only where one is given.
 */
package com.github.gardelio.lyonheart.client.block;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

public class RenderLayerHandlerTest {
    private static class LayeredBlock extends Block implements IRenderLayer {
        private final RenderType layer;

        /**
         * Each block is named in a separate test namespace, so it cannot clash with the mod's own
         * blocks.
         */
        LayeredBlock(RenderType layer, String name) {
            super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e));
            this.layer = layer;
            setRegistryName(new ResourceLocation("lyonheart_test", name));
        }

        @Override
        public RenderType getRenderLayer() {
            // This may be null, which the handler must treat as no layer to set.
            return layer;
        }
    }

    @Test
    public void registeredBlocksImplementingIRenderLayerGetTheirLayer() {
        TestGame.start();
        LayeredBlock cutout = new LayeredBlock(RenderType.func_228641_d_(), "cutout_block");
        LayeredBlock none = new LayeredBlock(null, "no_layer_block");
        ForgeRegistries.BLOCKS.register(cutout);
        ForgeRegistries.BLOCKS.register(none);
        // Called after registering, because the handler works on the registered blocks when it
        // runs.
        RenderLayerHandler.setRenderLayers();
        assertSame(RenderType.func_228641_d_(), RenderTypeLookup.func_239221_b_(cutout.func_176223_P()));
        assertSame(RenderType.func_228639_c_(), RenderTypeLookup.func_239221_b_(none.func_176223_P()), "null keeps the default");
    }
}
