/*
 * Checks that the mod's vector data serializer can be found by its registry id and carries a
 * vector through a packet buffer. The test writes the id, then an encoded vector, then a trailing
 * int. It then reads the id back to find the serializer and decodes the same vector from it.
 */
package com.github.gardelio.lyonheart.common;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;

import io.netty.buffer.Unpooled;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.IDataSerializer;
import net.minecraft.util.math.vector.Vector3d;
import org.junit.jupiter.api.Test;

public class LyonheartInitDataParameterTest {
    @SuppressWarnings("unchecked")
    @Test
    public void theVectorSerializerIsKnownByItsIdAndCarriesAVectorThroughAPacket() {
        TestGame.start();
        int id = DataSerializers.func_187188_b(LyonheartInit.DataParameter.VECTOR_3D);
        assertTrue(id >= 0);

        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.func_150787_b(id);
        LyonheartInit.DataParameter.VECTOR_3D.func_187160_a(buffer, new Vector3d(1.5D, -2.25D, 1e9D));
        // The trailing 7 is read last, so it comes back only if decoding the vector uses exactly
        // the bytes that encoding wrote.
        buffer.writeInt(7);

        // The registry lookup is not typed by value, so the cast is unchecked, which is why the
        // method suppresses that warning.
        IDataSerializer<Vector3d> read = (IDataSerializer<Vector3d>) DataSerializers.func_187190_a(buffer.func_150792_a());
        assertEquals(new Vector3d(1.5D, -2.25D, 1e9D), read.func_187159_a(buffer));
        assertEquals(7, buffer.readInt());
    }
}
