// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package com.mojang.serialization;

import java.util.function.Function;

/**
 * Turns values into plain data and back. Here the plain data are Java values: numbers, booleans,
 * strings, and maps of field names for records.
 */
public interface Codec<A> {
    /** Ints. */
    Codec<Integer> INT = simple(Integer.class);
    /** Booleans. */
    Codec<Boolean> BOOL = simple(Boolean.class);
    /** Strings. */
    Codec<String> STRING = simple(String.class);

    /** The value as plain data. */
    Object encodeValue(A value);

    /** The value read from plain data; fails on data of the wrong shape. */
    A decodeValue(Object data);

    /** A codec of S going through this codec. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<S>() {
            @Override
            public Object encodeValue(S value) {
                return self.encodeValue(from.apply(value));
            }

            @Override
            public S decodeValue(Object data) {
                return to.apply(self.decodeValue(data));
            }
        };
    }

    /** This codec as a named field of a record. */
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<A>(name, this);
    }

    /** A codec that keeps values of the class as they are. */
    static <A> Codec<A> simple(Class<A> type) {
        return new Codec<A>() {
            @Override
            public Object encodeValue(A value) {
                return value;
            }

            @Override
            public A decodeValue(Object data) {
                // Wrong data throws here; the library's codecs return an error DataResult instead.
                if (!type.isInstance(data)) {
                    throw new IllegalArgumentException("Not a " + type.getSimpleName() + ": " + data);
                }
                return type.cast(data);
            }
        };
    }
}
