/*
 * Builds two Forge config specs, one common and one client, and pairs each with a holder object
 * whose public value handles the rest of the mod reads. The static initializer hands each holder's
 * constructor to a fresh builder's configure call, and the constructor defines every entry with
 * its comment, default and allowed values inside one pushed section. The spec and holder from the
 * same configure call belong together, because the holder's handles only read values through the
 * spec they were built with.
 */
package com.github.gardelio.lyonheart.common.util.handler;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.util.enums.LengthUnits;
import com.github.gardelio.lyonheart.common.util.enums.TemperatureUnits;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class LyonheartConfigHandler {

    /**
     * The spec and the holder stored at matching positions come from the same configure call and
     * must be used as a pair.
     */
    public static final ForgeConfigSpec commonSpec;
    public static final ForgeConfigSpec clientSpec;
    public static final Common COMMON;
    public static final Client CLIENT;

    static {
        // configure passes the builder to the constructor, then returns the constructed holder on
        // the left and the finished spec on the right.
        final Pair<Common, ForgeConfigSpec> specPairCommon = new ForgeConfigSpec.Builder().configure(Common::new);
        final Pair<Client, ForgeConfigSpec> specPairClient = new ForgeConfigSpec.Builder().configure(Client::new);
        commonSpec = specPairCommon.getRight();
        clientSpec = specPairClient.getRight();
        COMMON = specPairCommon.getLeft();
        CLIENT = specPairClient.getLeft();
    }

    public static class Common {
        //Fields
        public final ForgeConfigSpec.IntValue MULTIBLOCK_CHECK_AND_PLACE_TIME;
        public final ForgeConfigSpec.EnumValue<LyonheartInit.WorldGen.ConfiguredFeature.OreGenerationRule> COPPER_ORE_GENERATION_RULE;
        public final ForgeConfigSpec.EnumValue<LyonheartInit.WorldGen.ConfiguredFeature.OreGenerationRule> TIN_ORE_GENERATION_RULE;


        //Constructor
        public Common(ForgeConfigSpec.Builder builder) {
            // Every entry defined until the pop below lands under this section, so keys become
            // paths such as common.mutliblock_check_and_place_time.
            builder.push("common");

            // builder.comment attaches to the next value defined, not to the section.
            builder.comment("The maximum time in ticks that checking and placing a multiblock structure should take.");
            // Defaults to 40 ticks, and a value outside 1 to 6000 fails the range check.
            MULTIBLOCK_CHECK_AND_PLACE_TIME = builder.defineInRange("mutliblock_check_and_place_time", 40, 1, 6000);

            // worldRestart flags this entry as taking effect only after a world restart.
            builder.comment("Whether copper ore should be generated. If set to \"IF_NEEDED\" copper ore only gets generated if a mod is loaded that needs the Lyonheart copper ore.").worldRestart();
            COPPER_ORE_GENERATION_RULE = builder.defineEnum("copper_ore_generation_rule", LyonheartInit.WorldGen.ConfiguredFeature.OreGenerationRule.IF_NEEDED);

            builder.comment("Whether tin ore should be generated. If set to \"IF_NEEDED\" tin ore only gets generated if a mod is loaded that needs the Lyonheart tin ore.").worldRestart();
            TIN_ORE_GENERATION_RULE = builder.defineEnum("tin_ore_generation_rule", LyonheartInit.WorldGen.ConfiguredFeature.OreGenerationRule.IF_NEEDED);

            builder.pop();
        }
    }

    public static class Client {
        //Fields
        public final ForgeConfigSpec.DoubleValue HOLO_GUI_ALPHA;
        public final ForgeConfigSpec.EnumValue<GuiReloadAnimation> GUI_RELOAD_ANIMATION;
        public final ForgeConfigSpec.BooleanValue USE_VANILLA_INVENTORY;
        public final ForgeConfigSpec.BooleanValue INVERT_DUAL_WIELD_KEYS;
        public final ForgeConfigSpec.EnumValue<PlayerHurtSoundEnum> PLAYER_HURT_SOUND;
        public final ForgeConfigSpec.EnumValue<TemperatureUnits> TEMPERATURE_UNIT;
        public final ForgeConfigSpec.EnumValue<LengthUnits> LENGTH_UNIT;

        //Constructor
        public Client(ForgeConfigSpec.Builder builder) {
            // Opens the client section, closed again by the pop at the end of the constructor.
            builder.push("client");

            builder.comment("The opacity of Holo Guis.");
            // Defaults to 0.75 and only accepts values from 0 to 1.
            HOLO_GUI_ALPHA = builder.defineInRange("holo_gui_alpha", 0.75D, 0, 1);

            builder.comment("The animation shown in the hotbar when reloading a gun.");
            GUI_RELOAD_ANIMATION = builder.defineEnum("gun_reload_animation", GuiReloadAnimation.CIRCLE);

            builder.comment("Whether the vanilla inventory should be used as default inventory instead of the tabbed inventory. (In the vanilla inventory there's still a button to open the tabbed inventory).");
            USE_VANILLA_INVENTORY = builder.define("use_vanilla_inventory", false);

            builder.comment("Whether the keys for dual-wielding should be inverted. By default the attack key is mapped to the left and the use key to the right hand");
            INVERT_DUAL_WIELD_KEYS = builder.define("invert_dual_wield_keys", false);

            builder.comment("The sound that should be played when the player takes damage. (This is only a small easter-egg)");
            // The third argument lists the accepted values, and since it is values(), any of the
            // four constants is allowed.
            PLAYER_HURT_SOUND = builder.defineEnum("player_hurt_sound", PlayerHurtSoundEnum.VANILLA, PlayerHurtSoundEnum.values());

            builder.comment("The temperature unit that should be used.");
            TEMPERATURE_UNIT = builder.defineEnum("temperature_unit", TemperatureUnits.CELSIUS, TemperatureUnits.values());

            builder.comment("The length unit that should be used.");
            LENGTH_UNIT = builder.defineEnum("length_unit", LengthUnits.METER, LengthUnits.values());

            builder.pop();
        }


        /**
         * Each constant wraps a supplier that is evaluated on every getSound call rather than
         * once.
         */
        public enum PlayerHurtSoundEnum {
            VANILLA(() -> null),
            OLD(LyonheartInit.SoundEvent.HURT_PLAYER_OLD),
            ROBLOX(LyonheartInit.SoundEvent.ROBLOX_DEATH),
            /**
             * Picks index (int)(3*Math.random()), which is 0, 1 or 2, so it depends on declaration
             * order; for example, a random value of 0.7 gives 2 and plays ROBLOX. It never picks
             * itself, and it can return null when VANILLA is chosen.
             */
            RANDOM(() -> Client.PlayerHurtSoundEnum.values()[(int) (3*Math.random())].getSound());

            private final Supplier<SoundEvent> sound;

            PlayerHurtSoundEnum(Supplier<SoundEvent> sound) {
                this.sound = sound;
            }



            @Nullable
            public SoundEvent getSound() {
                // The supplier runs on each call, so RANDOM can give a different sound every time.
                return sound.get();
            }
        }
    }

    public enum GuiReloadAnimation {
        CIRCLE, RECT
    }
}
