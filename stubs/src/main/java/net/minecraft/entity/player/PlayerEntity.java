// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.player;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * A player: inventory with the inventory menu and the open menu, abilities (creative), attack
 * strength, stats, and dropping items.
 */
public abstract class PlayerEntity extends LivingEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    public final PlayerContainer field_71069_bz;
    public Container field_71070_bA;
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    protected int field_184617_aD;
    public float field_71107_bF;
    public float field_71109_bG;
    private final String name;
    private final Map<ResourceLocation, Integer> stats = new HashMap<>();
    private float exhaustion;
    private final Set<PlayerModelPart> shownParts = EnumSet.allOf(PlayerModelPart.class);

    public PlayerEntity(World world, UUID uuid, String name) {
        super(EntityType.field_200729_aH, world);
        this.name = name;
        this.field_96093_i = uuid;
        this.field_71069_bz = new PlayerContainer(this.field_71071_by, world == null || !world.field_72995_K, this);
        this.field_71070_bA = this.field_71069_bz;
        func_110148_a(Attributes.field_233823_f_).func_111128_a(1.0D);
        func_110148_a(Attributes.field_233821_d_).func_111128_a(0.1D);
    }

    @Override
    public ITextComponent func_200200_C_() {
        return new StringTextComponent(name);
    }

    @Override
    public IPacket<?> func_213297_N() {
        throw new UnsupportedOperationException("Players are not spawned by packet here");
    }

    @Override
    public SoundCategory func_184176_by() {
        return SoundCategory.PLAYERS;
    }

    @Override
    protected float func_213316_a(Pose pose, EntitySize size) {
        return pose == Pose.CROUCHING ? 1.27F : pose == Pose.SLEEPING ? 0.2F : 1.62F;
    }

    @Override
    public void func_226284_e_(boolean down) {
        super.func_226284_e_(down);
        // The crouch flag sets the pose at once here, while the game picks the player's pose
        // during its tick from the crouch flag and the room available.
        func_213301_b(down ? Pose.CROUCHING : Pose.STANDING);
    }

    // Game mode --------------------------------------------------------------------------------------

    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    @Override
    public boolean func_180431_b(DamageSource source) {
        // Creative invulnerability makes every damage source harmless here, out-of-world damage
        // included; the game checks that ability when damage is dealt, and lets out-of-world
        // damage through.
        return super.func_180431_b(source) || field_71075_bZ.field_75102_a;
    }

    public boolean func_175148_a(PlayerModelPart part) {
        // Every part counts as shown here, since the set starts full and nothing removes from it;
        // the game reads the parts from the player's synced settings.
        return shownParts.contains(part);
    }

    // Equipment --------------------------------------------------------------------------------------

    @Override
    public ItemStack func_184582_a(EquipmentSlotType slot) {
        if (field_71071_by == null) {
            return ItemStack.field_190927_a;
        }
        if (slot == EquipmentSlotType.MAINHAND) {
            return field_71071_by.func_70448_g();
        } else if (slot == EquipmentSlotType.OFFHAND) {
            return field_71071_by.field_184439_c.get(0);
        }
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }

    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        if (slot == EquipmentSlotType.MAINHAND) {
            field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        } else if (slot == EquipmentSlotType.OFFHAND) {
            field_71071_by.field_184439_c.set(0, stack);
        } else {
            field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
        }
    }

    /** Throws the stack from the eyes (randomly around the player when dropAround); null if empty. */
    @Nullable
    public ItemEntity func_71019_a(ItemStack stack, boolean dropAround) {
        if (stack.func_190926_b() || field_70170_p == null) {
            return null;
        }
        // The new item gets no motion here, while the game tosses it forward, or in a random
        // direction when dropAround is set.
        ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226280_cw_() - 0.3D, func_226281_cx_(), stack);
        item.func_174867_a(40);
        if (!field_70170_p.field_72995_K) {
            field_70170_p.func_217376_c(item);
        }
        return item;
    }

    // Attacking --------------------------------------------------------------------------------------

    /** Ticks for a full attack charge: 20 / attack speed. */
    public float func_184818_cX() {
        return (float) (1.0D / func_233637_b_(Attributes.field_233825_h_) * 20.0D);
    }

    /** Attack charge from 0 right after an attack to 1 when fully charged. */
    public float func_184825_o(float partialTicks) {
        return MathHelper.func_76131_a(((float) field_184617_aD + partialTicks) / func_184818_cX(), 0.0F, 1.0F);
    }

    public void func_184821_cY() {
        this.field_184617_aD = 0;
    }

    public void func_71009_b(Entity target) {
    }

    public void func_71047_c(Entity target) {
    }

    /**
     * This is empty here, while the game spawns the sweep particle in front of the player on the
     * server.
     */
    public void func_184810_cG() {
    }

    public void func_71020_j(float exhaustion) {
        if (!field_71075_bZ.field_75102_a && field_70170_p != null && !field_70170_p.field_72995_K) {
            this.exhaustion += exhaustion;
        }
    }

    public void func_195067_a(ResourceLocation stat, int amount) {
        stats.merge(stat, amount, Integer::sum);
    }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
    }

    @Nullable
    public Direction func_213376_dz() {
        return null;
    }

    public boolean func_204805_cN() {
        return false;
    }

    public boolean func_213314_bj() {
        return false;
    }

    public boolean func_184613_cA() {
        return false;
    }

    // Tick and save ----------------------------------------------------------------------------------

    /** Posts PlayerTickEvent START before the player's tick and END after it. */
    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        ++this.field_184617_aD;
        // A menu the player may no longer use (e.g. too far away) is closed on the server.
        if (field_70170_p != null && !field_70170_p.field_72995_K && field_71070_bA != field_71069_bz
                && !field_71070_bA.func_75145_c(this)) {
            field_71070_bA.func_75134_a(this);
            field_71070_bA = field_71069_bz;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** The player's living tick ticks its inventory. */
    @Override
    public void func_70636_d() {
        field_71071_by.func_70429_k();
        super.func_70636_d();
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        // The inventory is saved as a compound keyed by slot index here, while the game saves a
        // list of stacks, each tagged with a Slot byte.
        CompoundNBT items = new CompoundNBT();
        for (int i = 0; i < field_71071_by.func_70302_i_(); ++i) {
            ItemStack stack = field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b()) {
                items.func_218657_a(Integer.toString(i), stack.func_77955_b(new CompoundNBT()));
            }
        }
        nbt.func_218657_a("Inventory", items);
        nbt.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
        // The game also saves flySpeed and walkSpeed in this compound, and this stub leaves them
        // out.
        CompoundNBT abilities = new CompoundNBT();
        abilities.func_74757_a("invulnerable", field_71075_bZ.field_75102_a);
        abilities.func_74757_a("flying", field_71075_bZ.field_75100_b);
        abilities.func_74757_a("mayfly", field_71075_bZ.field_75101_c);
        abilities.func_74757_a("instabuild", field_71075_bZ.field_75098_d);
        abilities.func_74757_a("mayBuild", field_71075_bZ.field_75099_e);
        nbt.func_218657_a("abilities", abilities);
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        CompoundNBT items = nbt.func_74775_l("Inventory");
        field_71071_by.func_174888_l();
        for (int i = 0; i < field_71071_by.func_70302_i_(); ++i) {
            String key = Integer.toString(i);
            if (items.func_74764_b(key)) {
                field_71071_by.func_70299_a(i, ItemStack.func_199557_a(items.func_74775_l(key)));
            }
        }
        field_71071_by.field_70461_c = nbt.func_74762_e("SelectedItemSlot");
        if (nbt.func_74764_b("abilities")) {
            CompoundNBT abilities = nbt.func_74775_l("abilities");
            field_71075_bZ.field_75102_a = abilities.func_74767_n("invulnerable");
            field_71075_bZ.field_75100_b = abilities.func_74767_n("flying");
            field_71075_bZ.field_75101_c = abilities.func_74767_n("mayfly");
            field_71075_bZ.field_75098_d = abilities.func_74767_n("instabuild");
            field_71075_bZ.field_75099_e = abilities.func_74767_n("mayBuild");
        }
    }
}
