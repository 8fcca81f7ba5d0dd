/*
 * Binds ReadStructureTER as the client renderer for the read-structure tile entity type.
 */
package com.github.gardelio.lyonheart.client.init;

import com.github.gardelio.lyonheart.client.ter.ReadStructureTER;
import com.github.gardelio.lyonheart.common.init.LyonheartTileEntityInit;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.client.registry.ClientRegistry;

@OnlyIn(Dist.CLIENT)
public class LyonheartTERInit {
    
    /**
     * READ_STRUCTURE_TE is assigned only when tile entity types are registered, so calling this
     * earlier binds the renderer to a null type.
     */
    public static void registerTileEntityRenderers() {
        ClientRegistry.bindTileEntityRenderer(LyonheartTileEntityInit.READ_STRUCTURE_TE, ReadStructureTER::new);
    }
}
