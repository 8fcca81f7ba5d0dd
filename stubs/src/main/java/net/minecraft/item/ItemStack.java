// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item;

import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A count of one item with an optional tag (damage, custom data) and attached capabilities.
 */
public final class ItemStack extends CapabilityProvider<ItemStack> {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundNBT tag;
    @Nullable
    private CompoundNBT capNBT;

    public ItemStack(@Nullable IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(@Nullable IItemProvider item, int count) {
        this(item, count, null);
    }

    public ItemStack(@Nullable IItemProvider item, int count, @Nullable CompoundNBT capNBT) {
        super(ItemStack.class);
        this.item = item == null ? null : item.func_199767_j();
        this.count = count;
        this.capNBT = capNBT;
        if (this.item != null) {
            forgeInit();
        }
    }

    private ItemStack(CompoundNBT nbt) {
        super(ItemStack.class);
        Item read = null;
        if (nbt.func_74764_b("id")) {
            read = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        }
        this.item = read;
        this.count = nbt.func_74762_e("Count");
        if (nbt.func_74764_b("tag")) {
            this.tag = nbt.func_74775_l("tag").copyTag();
        }
        if (nbt.func_74764_b("ForgeCaps")) {
            this.capNBT = nbt.func_74775_l("ForgeCaps");
        }
        if (this.item != null) {
            forgeInit();
        }
    }

    private void forgeInit() {
        gatherCapabilities(item.initCapabilities(this, capNBT));
        if (capNBT != null) {
            deserializeCaps(capNBT);
        }
    }

    /** Reads a stack written by {@link #func_77955_b}; unknown ids give the empty stack. */
    public static ItemStack func_199557_a(CompoundNBT nbt) {
        try {
            ItemStack stack = new ItemStack(nbt);
            return stack.func_190926_b() ? field_190927_a : stack;
        } catch (RuntimeException e) {
            return field_190927_a;
        }
    }

    /** Writes id, Count, tag and the capability data into the given compound and returns it. */
    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        Item it = func_77973_b();
        ResourceLocation name = it.getRegistryName();
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        // Count is written here as an int tag, whereas the game writes it as a byte tag.
        nbt.func_74768_a("Count", count);
        if (tag != null) {
            nbt.func_218657_a("tag", tag.copyTag());
        }
        CompoundNBT caps = serializeCaps();
        if (caps != null && !caps.isEmpty()) {
            nbt.func_218657_a("ForgeCaps", caps);
        }
        return nbt;
    }

    public Item func_77973_b() {
        return func_190926_b() || item == null ? Items.field_190931_a : item;
    }

    public boolean func_190926_b() {
        if (this == field_190927_a || item == null || item == Items.field_190931_a) {
            return true;
        }
        return count <= 0;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int amount) {
        func_190920_e(count + amount);
    }

    public void func_190918_g(int amount) {
        func_190917_f(-amount);
    }

    /** Takes up to amount items off this stack into a new stack. */
    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, func_190916_E());
        ItemStack split = func_77946_l();
        split.func_190920_e(taken);
        func_190918_g(taken);
        return split;
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, count, serializeCaps());
        if (tag != null) {
            copy.tag = tag.copyTag();
        }
        return copy;
    }

    @Nullable
    public CompoundNBT func_77978_p() {
        return tag;
    }

    public void func_77982_d(@Nullable CompoundNBT nbt) {
        this.tag = nbt;
        if (func_77973_b().isDamageable(this)) {
            func_196085_b(func_77952_i());
        }
    }

    public CompoundNBT func_196082_o() {
        if (tag == null) {
            tag = new CompoundNBT();
        }
        return tag;
    }

    public boolean func_77942_o() {
        return !func_190926_b() && tag != null && !tag.isEmpty();
    }

    public int func_77976_d() {
        return func_77973_b().getItemStackLimit(this);
    }

    public boolean func_77985_e() {
        return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
    }

    public boolean func_77984_f() {
        return !func_190926_b() && func_77973_b().isDamageable(this);
    }

    public boolean func_77951_h() {
        return func_77984_f() && func_77952_i() > 0;
    }

    public int func_77952_i() {
        return tag == null ? 0 : tag.func_74762_e("Damage");
    }

    public void func_196085_b(int damage) {
        func_196082_o().func_74768_a("Damage", Math.max(0, damage));
    }

    public int func_77958_k() {
        return func_77973_b().getMaxDamage(this);
    }

    /**
     * Adds damage; a creative player's stack takes none. When the damage reaches the maximum the
     * callback runs and one item of the stack is used up.
     */
    public <T extends LivingEntity> void func_222118_a(int amount, T entity, Consumer<T> onBroken) {
        if (!func_77984_f()) {
            return;
        }
        if (entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71075_bZ.field_75098_d) {
            return;
        }
        // This stub adds the full amount on both client and server. The game changes damage only
        // on the server world, lets the Unbreaking enchantment cancel some of the points, and
        // records item-broken statistics.
        int damage = func_77952_i() + amount;
        func_196085_b(damage);
        if (damage >= func_77958_k()) {
            onBroken.accept(entity);
            func_190918_g(1);
            func_196085_b(0);
        }
    }

    /** Adds an enchantment at a level (kept in the tag compound "Enchantments": id to level). */
    public void func_77966_a(Enchantment enchantment, int level) {
        CompoundNBT tag = func_196082_o();
        CompoundNBT enchantments = tag.func_74764_b("Enchantments") ? tag.func_74775_l("Enchantments") : new CompoundNBT();
        // Enchantments are kept here as a compound that maps id to level. The game keeps them as a
        // list of compounds, each holding an id and a lvl entry.
        enchantments.func_74768_a(String.valueOf(enchantment.getRegistryName()), level);
        tag.func_218657_a("Enchantments", enchantments);
    }

    public CompoundNBT serializeNBT() {
        return func_77955_b(new CompoundNBT());
    }

    public int func_77988_m() {
        return func_77973_b().func_77626_a(this);
    }

    public void func_77961_a(LivingEntity target, PlayerEntity attacker) {
        // The item's answer is ignored here. The game adds an item-used statistic to the player
        // when the hit counts.
        func_77973_b().func_77644_a(this, target, attacker);
    }

    public ITextComponent func_200301_q() {
        CompoundNBT display = tag != null && tag.func_74764_b("display") ? tag.func_74775_l("display") : null;
        if (display != null && display.func_74764_b("Name")) {
            // The stored name is shown as literal text here. The game parses display.Name as a
            // JSON text component.
            return new StringTextComponent(display.func_74779_i("Name"));
        }
        return func_77973_b().func_200295_i(this);
    }

    public boolean canEquip(EquipmentSlotType slot, Entity entity) {
        return func_77973_b().canEquip(this, slot, entity);
    }

    @Nullable
    public CompoundNBT getShareTag() {
        return func_77973_b().getShareTag(this);
    }

    public void readShareTag(@Nullable CompoundNBT nbt) {
        func_77973_b().readShareTag(this, nbt);
    }

    /** Same item and the same tag; the count is not compared. */
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b()) {
            return a.func_190926_b() && b.func_190926_b();
        }
        return a.func_77973_b() == b.func_77973_b();
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) {
            return true;
        }
        if (a.func_190926_b() || b.func_190926_b()) {
            return false;
        }
        // An empty tag counts as no tag here. The game reports a stack with no tag and a stack
        // with an empty tag as having different tags.
        CompoundNBT ta = a.tag != null && a.tag.isEmpty() ? null : a.tag;
        CompoundNBT tb = b.tag != null && b.tag.isEmpty() ? null : b.tag;
        return Objects.equals(ta, tb) && a.areCapsCompatible(b);
    }

    /** Item, count, tag and capabilities all equal. */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) {
            return true;
        }
        if (a.func_190926_b() || b.func_190926_b()) {
            return false;
        }
        return a.count == b.count && func_179545_c(a, b) && func_77970_a(a, b);
    }

    /** Whether two stacks could merge into one: same item and tag (the count is not compared). */
    public static boolean canMerge(ItemStack a, ItemStack b) {
        return func_179545_c(a, b) && func_77970_a(a, b);
    }

    @Override
    public String toString() {
        return func_190916_E() + " " + func_77973_b();
    }
}
