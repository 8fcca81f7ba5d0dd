// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

/** The game's own sounds that the mod plays. */
public class SoundEvents {
    /** Flint and steel used. */
    public static final SoundEvent field_187649_bu = make("item.flintandsteel.use");
    /** Player attack: critical. */
    public static final SoundEvent field_187718_dS = make("entity.player.attack.crit");
    /** Player attack: knockback. */
    public static final SoundEvent field_187721_dT = make("entity.player.attack.knockback");
    /** Player attack: no damage. */
    public static final SoundEvent field_187724_dU = make("entity.player.attack.nodamage");
    /** Player attack: strong. */
    public static final SoundEvent field_187727_dV = make("entity.player.attack.strong");
    /** Player attack: sweep. */
    public static final SoundEvent field_187730_dW = make("entity.player.attack.sweep");
    /** Player attack: weak. */
    public static final SoundEvent field_187733_dX = make("entity.player.attack.weak");
    /** Player hurt. */
    public static final SoundEvent field_187800_eb = make("entity.player.hurt");
    /** Block fall sound of the multiblock sound type. */
    public static final SoundEvent field_187841_fW = make("block.stone.fall");
    /** Block hit sound of the multiblock sound type. */
    public static final SoundEvent field_187843_fX = make("block.stone.hit");
    /** Block place sound of the multiblock sound type. */
    public static final SoundEvent field_187845_fY = make("block.stone.place");
    /** Block step sound of the multiblock sound type. */
    public static final SoundEvent field_187902_gb = make("block.stone.step");

    private SoundEvents() {
    }

    private static SoundEvent make(String id) {
        ResourceLocation name = new ResourceLocation(id);
        SoundEvent event = new SoundEvent(name);
        // Nothing is added to a registry here. The game registers each of these in its sound-event
        // registry.
        event.setRegistryName(name);
        return event;
    }
}
