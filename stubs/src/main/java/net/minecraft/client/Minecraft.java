// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderTypeBuffers;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.resources.IResourceManager;
import net.minecraft.resources.ResourcePackType;
import net.minecraft.resources.SimpleReloadableResourceManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.client.event.GuiOpenEvent;

/**
 * The client without a window: holds the player, world, options, screen and the (drawing-free)
 * renderers. The host creates it with the plain constructor, which makes it the instance.
 */
public class Minecraft {
    private static Minecraft instance;

    /** The local player, or null outside a world. */
    public ClientPlayerEntity field_71439_g;
    /** The client world, or null outside a world. */
    public ClientWorld field_71441_e;
    /** The player controller, or null outside a world. */
    public PlayerController field_71442_b;
    public final TextureManager field_71446_o = new TextureManager();
    public final ParticleManager field_71452_i = new ParticleManager();
    public final GameRenderer field_71460_t = new GameRenderer(this);
    /** The open screen, or null in game. */
    public Screen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    /** What the crosshair points at, or null. */
    public RayTraceResult field_71476_x;
    /** Ticks until the next left click may attack again. */
    private int field_71429_W;

    /** The window's GUI-scaled size: 854x480 at GUI scale 2. */
    private final MainWindow mainWindow = new MainWindow(427, 240);
    private final SoundHandler soundHandler = new SoundHandler();
    private final FirstPersonRenderer firstPersonRenderer = new FirstPersonRenderer(this);
    private final EntityRendererManager entityRendererManager = new EntityRendererManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRendererDispatcher blockRendererDispatcher = new BlockRendererDispatcher();
    private final RenderTypeBuffers renderTypeBuffers = new RenderTypeBuffers();
    private final IResourceManager resourceManager = new SimpleReloadableResourceManager(ResourcePackType.CLIENT_RESOURCES);
    private float partialTicks;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** Lets the host or a test install (or clear) the instance. */
    public static void setInstance(Minecraft minecraft) {
        instance = minecraft;
    }

    /**
     * One client tick: ClientTickEvent START, the open screen, the hands' equip progress, the
     * player, the particles, then ClientTickEvent END.
     */
    public void func_71407_l() {
        // Only these steps run here; the game's tick also handles input, the world, sound and
        // more.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (this.field_71429_W > 0) {
            this.field_71429_W--;
        }
        if (this.field_71462_r != null) {
            this.field_71462_r.func_231023_e_();
        }
        this.firstPersonRenderer.func_78441_a();
        if (this.field_71439_g != null) {
            this.field_71439_g.func_70071_h_();
        }
        this.field_71452_i.func_78868_a();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Opens a screen (null closes it), as the game does, after GuiOpenEvent. */
    public void func_147108_a(Screen screen) {
        // A null screen with no world stays null here, while the game opens the title screen
        // instead.
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        screen = event.getGui();
        if (this.field_71462_r != null && screen != this.field_71462_r) {
            this.field_71462_r.func_231164_f_();
        }
        this.field_71462_r = screen;
        if (screen != null) {
            screen.func_231158_b_(this, this.mainWindow.func_198107_o(), this.mainWindow.func_198087_p());
        }
    }

    public MainWindow func_228018_at_() {
        return this.mainWindow;
    }

    public SoundHandler func_147118_V() {
        return this.soundHandler;
    }

    public TextureManager func_110434_K() {
        return this.field_71446_o;
    }

    public FirstPersonRenderer func_175597_ag() {
        return this.firstPersonRenderer;
    }

    public EntityRendererManager func_175598_ae() {
        return this.entityRendererManager;
    }

    public ItemRenderer func_175599_af() {
        return this.itemRenderer;
    }

    public BlockRendererDispatcher func_175602_ab() {
        return this.blockRendererDispatcher;
    }

    public RenderTypeBuffers func_228019_au_() {
        return this.renderTypeBuffers;
    }

    public IResourceManager func_195551_G() {
        return this.resourceManager;
    }

    /** The sprite getter of a texture atlas. */
    public Function<ResourceLocation, TextureAtlasSprite> func_228015_a_(ResourceLocation atlasLocation) {
        AtlasTexture atlas = this.field_71446_o.getAtlas(atlasLocation);
        return atlas::func_195424_a;
    }

    /** Partial tick of the frame being drawn. */
    public float func_184121_ak() {
        return this.partialTicks;
    }

    /** Partial tick of the frame being drawn. */
    public float func_193989_ak() {
        return this.partialTicks;
    }

    /** Sets the partial tick that the two getters return (host/test). */
    public void setPartialTicks(float partialTicks) {
        this.partialTicks = partialTicks;
    }

    /** Whether the entity is drawn with a glowing outline; there is no outline pass without a window. */
    public boolean func_238206_b_(Entity entity) {
        return false;
    }

    /** Copies the tile entity's data into the stack's "BlockEntityTag", as pick-block with Ctrl does. */
    public ItemStack func_184119_a(ItemStack stack, TileEntity tileEntity) {
        // Unlike the game, this adds no "(+NBT)" lore line and copies no skull owner into a
        // SkullOwner tag.
        net.minecraft.nbt.CompoundNBT nbt = tileEntity.func_189515_b(new net.minecraft.nbt.CompoundNBT());
        stack.func_196082_o().func_218657_a("BlockEntityTag", nbt);
        return stack;
    }
}
