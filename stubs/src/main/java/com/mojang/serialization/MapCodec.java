// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/** A codec of one named field of a record. */
public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    public MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public String getName() {
        return name;
    }

    public Codec<A> getCodec() {
        return codec;
    }

    /** The field of records of type O, read from a record by the getter. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<O, A>(this, getter);
    }
}
