// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.entity.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.MovementInput;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

/** The local player: its movement input, read each tick after InputUpdateEvent. */
public class ClientPlayerEntity extends AbstractClientPlayerEntity {
    protected final Minecraft field_71159_c;
    public MovementInput field_71158_b = new MovementInput();

    public ClientPlayerEntity(Minecraft minecraft, ClientWorld world, UUID uuid, String name) {
        super(world, uuid, name);
        this.field_71159_c = minecraft;
    }

    /** Posts InputUpdateEvent with this tick's movement input, then ticks the player. */
    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(this, this.field_71158_b));
        super.func_70071_h_();
    }

    /** Whether the hands are busy (steering a boat); there are no boats to steer here. */
    public boolean func_184838_M() {
        return false;
    }
}
