/*
 * Checks the mod's texture objects. AnimatedTexture reads its size and frame timing on reload, and
 * DynamicTextureHandler builds and caches fluid and item textures at fixed locations.
 * StitchedTextureHandler adds textures to the block atlas stitch only. Frame timing comes from the
 * client world's game time, which atGameTime sets by swapping in a new ClientWorld, so every test
 * that calls it restores the saved world in a finally block.
 */
package com.github.gardelio.lyonheart.client.texture;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.util.handler.StitchedTextureHandler;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.fluid.base.MoltenMetalFluid;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;

public class TexturesTest {
    private static void atGameTime(long time) {
        // Replaces the client's world field; the instance initialiser sets gameTime before the
        // world is stored.
        Minecraft.func_71410_x().field_71441_e = new ClientWorld() {
            {
                gameTime = time;
            }
        };
    }

    @Test
    public void anAnimatedTextureReadsItsFramesAndSizeWhenTexturesAreReloaded() {
        TestGame.clientPlayer();
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        // test/anim.png is 16x32, two frames; its .png.mcmeta plays frame 1 then 0, 2 ticks each
        AnimatedTexture texture = new AnimatedTexture("lyonheart", "textures/test/anim", true);
        AnimatedTexture withoutMeta = new AnimatedTexture("lyonheart", "textures/test/anim", false);
        // Width, height and frame data are only expected after this reload.
        ITexture.reloadTextures();
        try {
            assertEquals(new ResourceLocation("lyonheart", "textures/test/anim.png"), texture.getResourceLocation());
            assertEquals(16, texture.getWidth());
            assertEquals(32, texture.getHeight());
            // Frames 1 then 0 at 2 ticks each repeat every 4 ticks, and each 16-pixel frame of the
            // 32-high image starts at v 0 or 16. Time 0 is frame 1 at 16, time 2 is frame 0 at 0,
            // and time 5 gives 5 mod 4 = 1, which is frame 1 again.
            atGameTime(0);
            assertEquals(16, texture.getTexOffset(true).y, 1e-6);
            // With false, the offset is 0 at the same time.
            assertEquals(0, texture.getTexOffset(false).y, 1e-6);
            atGameTime(2);
            assertEquals(0, texture.getTexOffset(true).y, 1e-6);
            atGameTime(5);
            assertEquals(16, texture.getTexOffset(true).y, 1e-6);
            assertEquals(0, withoutMeta.getTexOffset(true).y, 1e-6, "no test/anim_animation.mcmeta: frame 0");
        } finally {
            Minecraft.func_71410_x().field_71441_e = world;
        }
    }

    @Test
    public void fluidAndItemTexturesAreMadeOnceAtTheirLocations() {
        TestGame.start();
        ITexture still = DynamicTextureHandler.getFluidTexture(LyonheartInit.Fluid.MOLTEN_COPPER.get(), DynamicTextureHandler.EnumFluidStates.STILL);
        assertTrue(still instanceof AnimatedTexture);
        assertEquals(new ResourceLocation("lyonheart", "textures/block/molten_copper.png"), still.getResourceLocation());
        // Asking again returns the same object, so the texture is made once per fluid and state.
        assertSame(still, DynamicTextureHandler.getFluidTexture(LyonheartInit.Fluid.MOLTEN_COPPER.get(), DynamicTextureHandler.EnumFluidStates.STILL));
        assertEquals(new ResourceLocation("lyonheart", "textures/block/copper_solidified.png"), DynamicTextureHandler.getFluidTexture(LyonheartInit.Fluid.MOLTEN_COPPER.get(), DynamicTextureHandler.EnumFluidStates.SOLIDIFIED).getResourceLocation());
        // A vanilla fluid has no solidified texture and gets null.
        assertNull(DynamicTextureHandler.getFluidTexture(Fluids.field_204546_a, DynamicTextureHandler.EnumFluidStates.SOLIDIFIED), "only molten metals solidify");
        assertEquals(new ResourceLocation("lyonheart", "textures/item/structure_wrench.png"), DynamicTextureHandler.getItemTexture(LyonheartInit.Item.STRUCTURE_WRENCH.get()).getResourceLocation());
    }

    @Test
    public void aFluidTextureMadeAfterSetupIsLoadedWhenMade() {
        TestGame.clientPlayer();
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        ResourceLocation anim = new ResourceLocation("lyonheart", "test/anim");
        // All three textures point at test/anim, so the still texture animates like the one in the
        // first test.
        Fluid fluid = new MoltenMetalFluid(() -> null, () -> null, anim, anim, anim).setRegistryName("lyonheart", "test_anim");
        // Made after setup with no reload call; the assertion at time 0 shows its frames were read
        // when it was made.
        ITexture still = DynamicTextureHandler.getFluidTexture(fluid, DynamicTextureHandler.EnumFluidStates.STILL);
        try {
            atGameTime(0);
            assertEquals(16, still.getTexOffset(true).y, 1e-6, "frame 1 first, as its .png.mcmeta says");
        } finally {
            Minecraft.func_71410_x().field_71441_e = world;
        }
    }

    @Test
    public void addedTexturesAreStitchedIntoTheBlockAtlasOnly() {
        TestGame.start();
        StitchedTextureHandler.addTextureToStitch(new SimpleTexture("lyonheart", "textures/test/anim"));
        Set<ResourceLocation> blocks = new HashSet<>();
        Set<ResourceLocation> particles = new HashSet<>();
        // The block atlas stitch receives the location with textures/ and .png removed, so
        // textures/test/anim becomes test/anim; the particle atlas gets nothing.
        FMLJavaModLoadingContext.get().getModEventBus().post(new TextureStitchEvent.Pre(new AtlasTexture(AtlasTexture.field_110575_b), blocks));
        FMLJavaModLoadingContext.get().getModEventBus().post(new TextureStitchEvent.Pre(new AtlasTexture(new ResourceLocation("textures/atlas/particles.png")), particles));
        assertTrue(blocks.contains(new ResourceLocation("lyonheart", "test/anim")), blocks.toString());
        assertTrue(particles.isEmpty());
    }
}
