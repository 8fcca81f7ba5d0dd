// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.Effect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * An entity with health, attributes, equipment (two hands, four armor pieces), arm swinging and
 * item use. {@link #func_70097_a} takes health away, with the usual half-second of damage
 * immunity after a hit.
 */
public abstract class LivingEntity extends Entity {
    private static final DataParameter<Float> DATA_HEALTH_ID = EntityDataManager.func_187226_a(LivingEntity.class, DataSerializers.field_187193_c);

    private final Map<Attribute, ModifiableAttributeInstance> attributes = new HashMap<>();
    private final NonNullList<ItemStack> handItems = NonNullList.func_191197_a(2, ItemStack.field_190927_a);
    private final NonNullList<ItemStack> armorItems = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    private final Map<EquipmentSlotType, ItemStack> lastEquipment = new HashMap<>();

    public boolean field_82175_bq;
    public Hand field_184622_au;
    public int field_110158_av;
    public float field_70732_aI;
    public float field_70733_aJ;
    public int field_70737_aN;
    public int field_70725_aQ;
    public int field_70172_ad;
    protected float field_110153_bc;
    public float field_184618_aE;
    public float field_70721_aZ;
    public float field_184619_aG;
    public float field_70761_aq;
    public float field_70760_ar;
    public float field_70759_as;
    public float field_70758_at;
    @Nullable
    private LivingEntity lastHurtByMob;
    @Nullable
    private Entity lastHurtMob;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    @Nullable
    private Hand usedItemHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        this.field_70180_af.func_187227_b(DATA_HEALTH_ID, (float) attributeFor(Attributes.field_233818_a_).func_111126_e());
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(DATA_HEALTH_ID, 1.0F);
    }

    // Attributes --------------------------------------------------------------------------------------

    /** The attribute of this entity (made with its default value the first time it is asked for). */
    public ModifiableAttributeInstance func_110148_a(Attribute attribute) {
        // Minecraft applies equipment changes only during its tick and returns null for an
        // attribute the entity type did not register, but this stub rechecks equipment on each
        // read and gives any attribute an instance.
        updateEquipmentModifiers();
        ModifiableAttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            instance = new ModifiableAttributeInstance(attribute);
            attributes.put(attribute, instance);
        }
        return instance;
    }

    public double func_233637_b_(Attribute attribute) {
        return func_110148_a(attribute).func_111126_e();
    }

    /** Puts the modifiers of newly equipped items on, and those of removed items off. */
    private void updateEquipmentModifiers() {
        for (EquipmentSlotType slot : EquipmentSlotType.values()) {
            ItemStack current = func_184582_a(slot);
            ItemStack last = lastEquipment.get(slot);
            if (last == null) {
                last = ItemStack.field_190927_a;
            }
            if (ItemStack.func_77989_b(last, current)) {
                continue;
            }
            lastEquipment.put(slot, current.func_77946_l());
            if (!last.func_190926_b()) {
                for (Map.Entry<Attribute, AttributeModifier> e : last.func_77973_b().getAttributeModifiers(slot, last).entries()) {
                    attributeFor(e.getKey()).func_188479_b(e.getValue().func_111167_a());
                }
            }
            if (!current.func_190926_b()) {
                Multimap<Attribute, AttributeModifier> modifiers = current.func_77973_b().getAttributeModifiers(slot, current);
                for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entries()) {
                    attributeFor(e.getKey()).func_233767_b_(e.getValue());
                }
            }
        }
    }

    private ModifiableAttributeInstance attributeFor(Attribute attribute) {
        ModifiableAttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            instance = new ModifiableAttributeInstance(attribute);
            attributes.put(attribute, instance);
        }
        return instance;
    }

    // Health ------------------------------------------------------------------------------------------

    public float func_110143_aJ() {
        return this.field_70180_af.func_187225_a(DATA_HEALTH_ID);
    }

    public void func_70606_j(float health) {
        this.field_70180_af.func_187227_b(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, func_110138_aP())));
    }

    public float func_110138_aP() {
        return (float) func_233637_b_(Attributes.field_233818_a_);
    }

    public void func_70691_i(float amount) {
        // Minecraft first posts LivingHealEvent, which may change or cancel the amount, but none
        // is posted here.
        if (func_110143_aJ() > 0.0F) {
            func_70606_j(func_110143_aJ() + amount);
        }
    }

    @Override
    public boolean func_70089_S() {
        return !this.field_70128_L && func_110143_aJ() > 0.0F;
    }

    public boolean func_233643_dh_() {
        return func_110143_aJ() <= 0.0F;
    }

    /**
     * Takes health away on the server. Within the immunity time after a hit only the part of a
     * stronger hit above the last one counts. Posts LivingHurtEvent, which may change the amount
     * or cancel the hit.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Minecraft first posts LivingAttackEvent and then applies shields, armor, effects,
        // absorption, knockback and sounds, and none of these happens here.
        if (func_180431_b(source) || field_70170_p == null || field_70170_p.field_72995_K || func_233643_dh_()) {
            return false;
        }
        boolean fullHit = true;
        if ((float) field_70172_ad > 10.0F) {
            if (amount <= field_110153_bc) {
                return false;
            }
            float extra = amount - field_110153_bc;
            field_110153_bc = amount;
            amount = extra;
            fullHit = false;
        } else {
            field_110153_bc = amount;
            field_70172_ad = 20;
            field_70737_aN = 10;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        amount = event.getAmount();
        Entity attacker = source.func_76346_g();
        if (attacker instanceof LivingEntity) {
            lastHurtByMob = (LivingEntity) attacker;
        }
        if (fullHit) {
            func_70018_K();
        }
        if (amount > 0.0F) {
            func_70606_j(func_110143_aJ() - amount);
        }
        if (func_233643_dh_()) {
            func_70645_a(source);
        }
        return true;
    }

    /** Called once when the health reaches zero. */
    public void func_70645_a(DamageSource source) {
        // Minecraft posts LivingDeathEvent, drops loot and sets the DYING pose, while this stub
        // only sets STANDING.
        this.func_213301_b(Pose.STANDING);
    }

    @Nullable
    public LivingEntity func_70643_av() {
        return lastHurtByMob;
    }

    @Nullable
    public Entity func_110144_aD() {
        return lastHurtMob;
    }

    public void func_130011_c(Entity target) {
        this.lastHurtMob = target;
    }

    public boolean func_70631_g_() {
        return false;
    }

    public CreatureAttribute func_70668_bt() {
        return CreatureAttribute.field_223222_a_;
    }

    public boolean func_70644_a(Effect effect) {
        // This is always false here, while Minecraft checks the entity's active effects.
        return false;
    }

    /** Pushes away from the direction (x, z) with the given strength. */
    public void func_233627_a_(float strength, double x, double z) {
        // Minecraft posts LivingKnockBackEvent and scales the strength by knockback resistance
        // before this check, and neither happens here.
        if (strength <= 0.0F) {
            return;
        }
        this.field_70133_I = true;
        Vector3d motion = func_213322_ci();
        Vector3d push = new Vector3d(x, 0.0D, z).func_72432_b().func_186678_a(strength);
        func_213293_j(motion.field_72450_a / 2.0D - push.field_72450_a, func_233570_aj_() ? Math.min(0.4D, motion.field_72448_b / 2.0D + strength) : motion.field_72448_b, motion.field_72449_c / 2.0D - push.field_72449_c);
    }

    public boolean func_70617_f_() {
        return false;
    }

    public float func_70689_ay() {
        return (float) func_233637_b_(Attributes.field_233821_d_);
    }

    @Override
    public boolean func_70067_L() {
        return !this.field_70128_L;
    }

    // Equipment ----------------------------------------------------------------------------------------

    public ItemStack func_184582_a(EquipmentSlotType slot) {
        if (slot.func_188453_a() == EquipmentSlotType.Group.HAND) {
            return handItems.get(slot.func_188454_b());
        }
        return armorItems.get(slot.func_188454_b());
    }

    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        if (slot.func_188453_a() == EquipmentSlotType.Group.HAND) {
            handItems.set(slot.func_188454_b(), stack);
        } else {
            armorItems.set(slot.func_188454_b(), stack);
        }
    }

    public ItemStack func_184586_b(Hand hand) {
        return func_184582_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND);
    }

    public void func_184611_a(Hand hand, ItemStack stack) {
        func_184201_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, stack);
    }

    public ItemStack func_184614_ca() {
        return func_184582_a(EquipmentSlotType.MAINHAND);
    }

    public ItemStack func_184592_cb() {
        return func_184582_a(EquipmentSlotType.OFFHAND);
    }

    public HandSide func_184591_cq() {
        return HandSide.RIGHT;
    }

    // Swinging ----------------------------------------------------------------------------------------

    public void func_184609_a(Hand hand) {
        // Minecraft allows a restart once half the swing duration has passed, and haste and mining
        // fatigue change that duration; on the server it also sends the swing to watching clients.
        // Here the limit is a fixed 3 and nothing is sent.
        if (!field_82175_bq || field_110158_av >= 3 || field_110158_av < 0) {
            field_110158_av = -1;
            field_82175_bq = true;
            field_184622_au = hand;
        }
    }

    /** Swing progress from 0 to 1, interpolated over the tick. */
    public float func_70678_g(float partialTicks) {
        float diff = field_70733_aJ - field_70732_aI;
        if (diff < 0.0F) {
            ++diff;
        }
        return field_70732_aI + diff * partialTicks;
    }

    protected void func_82168_bl() {
        int duration = 6;
        if (field_82175_bq) {
            ++field_110158_av;
            if (field_110158_av >= duration) {
                field_110158_av = 0;
                field_82175_bq = false;
            }
        } else {
            field_110158_av = 0;
        }
        field_70733_aJ = (float) field_110158_av / (float) duration;
    }

    // Using items -------------------------------------------------------------------------------------

    public void func_184598_c(Hand hand) {
        ItemStack stack = func_184586_b(hand);
        // Minecraft posts an item-use start event that can change the duration or stop the use,
        // but none is posted here.
        if (!stack.func_190926_b() && !func_184587_cr()) {
            field_184627_bm = stack;
            field_184628_bn = stack.func_77988_m();
            usedItemHand = hand;
        }
    }

    public boolean func_184587_cr() {
        return !field_184627_bm.func_190926_b();
    }

    @Nullable
    public Hand func_184600_cs() {
        return usedItemHand;
    }

    public ItemStack func_184607_cu() {
        return field_184627_bm;
    }

    public int func_184605_cv() {
        return field_184628_bn;
    }

    public void func_184602_cy() {
        field_184627_bm = ItemStack.field_190927_a;
        field_184628_bn = 0;
    }

    public void func_213334_d(Hand hand) {
    }

    // Tick --------------------------------------------------------------------------------------------

    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) {
            return;
        }
        super.func_70071_h_();
        updateEquipmentModifiers();
        this.field_70732_aI = this.field_70733_aJ;
        this.field_70760_ar = this.field_70761_aq;
        this.field_70758_at = this.field_70759_as;
        this.field_184618_aE = this.field_70721_aZ;
        func_82168_bl();
        if (field_70172_ad > 0) {
            --field_70172_ad;
        }
        if (field_70737_aN > 0) {
            --field_70737_aN;
        }
        if (func_233643_dh_()) {
            // Minecraft removes the entity once this count reaches 20, while here it keeps
            // growing.
            ++field_70725_aQ;
        }
        if (func_184587_cr() && field_184628_bn > 0) {
            // Minecraft also runs the item's use tick and finishes the use when the count reaches
            // zero, but here the count only falls and the item stays in use.
            --field_184628_bn;
        }
        func_70636_d();
    }

    /** The living tick, run at the end of each tick: what the entity does on its own. */
    public void func_70636_d() {
    }

    // Save / load --------------------------------------------------------------------------------------

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        nbt.func_74776_a("Health", func_110143_aJ());
        nbt.func_218657_a("HandItems", stacks(handItems));
        nbt.func_218657_a("ArmorItems", stacks(armorItems));
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        if (nbt.func_74764_b("Health")) {
            func_70606_j(nbt.func_74760_g("Health"));
        }
        readStacks(nbt.func_74775_l("HandItems"), handItems);
        readStacks(nbt.func_74775_l("ArmorItems"), armorItems);
    }

    private static CompoundNBT stacks(NonNullList<ItemStack> list) {
        CompoundNBT nbt = new CompoundNBT();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).func_190926_b()) {
                nbt.func_218657_a(Integer.toString(i), list.get(i).func_77955_b(new CompoundNBT()));
            }
        }
        return nbt;
    }

    private static void readStacks(CompoundNBT nbt, NonNullList<ItemStack> list) {
        for (int i = 0; i < list.size(); i++) {
            String key = Integer.toString(i);
            list.set(i, nbt.func_74764_b(key) ? ItemStack.func_199557_a(nbt.func_74775_l(key)) : ItemStack.field_190927_a);
        }
    }
}
