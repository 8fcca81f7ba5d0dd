// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function7;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Builds the codec of a record type O from its fields. A field builder holds one field (name,
 * codec, getter); a built record holds all fields and the constructor.
 */
public final class RecordCodecBuilder<O, F> {
    private final List<RecordCodecBuilder<O, ?>> fields;
    private final MapCodec<F> field;
    private final Function<O, F> getter;
    private final Function<Object[], F> constructor;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.fields = null;
        this.field = field;
        this.getter = getter;
        this.constructor = null;
    }

    private RecordCodecBuilder(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], F> constructor) {
        this.fields = fields;
        this.field = null;
        this.getter = null;
        this.constructor = constructor;
    }

    /** The codec of O made by the builder function. */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        final RecordCodecBuilder<O, O> record = builder.apply(new Instance<O>());
        return new Codec<O>() {
            @Override
            public Object encodeValue(O value) {
                // This stub encodes to a plain Java map in field order and, on decode, throws on
                // wrong or missing data, unlike the library, which works through DynamicOps and
                // reports failures as an error DataResult such as "No key ...".
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                for (RecordCodecBuilder<O, ?> f : record.fields) {
                    map.put(f.field.getName(), f.encodeField(value));
                }
                return map;
            }

            @Override
            public O decodeValue(Object data) {
                if (!(data instanceof Map)) {
                    throw new IllegalArgumentException("Not a record: " + data);
                }
                Map<?, ?> map = (Map<?, ?>) data;
                Object[] args = new Object[record.fields.size()];
                for (int i = 0; i < args.length; i++) {
                    MapCodec<?> f = record.fields.get(i).field;
                    if (!map.containsKey(f.getName())) {
                        throw new IllegalArgumentException("No key " + f.getName() + " in " + data);
                    }
                    args[i] = f.getCodec().decodeValue(map.get(f.getName()));
                }
                return record.constructor.apply(args);
            }
        };
    }

    private Object encodeField(O value) {
        return field.getCodec().encodeValue(getter.apply(value));
    }

    /** Groups field builders of record type O. */
    public static final class Instance<O> {
        Instance() {
        }

        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new P1<O, T1>(list(t1));
        }

        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
            return new P4<O, T1, T2, T3, T4>(list(t1, t2, t3, t4));
        }

        public <T1, T2, T3, T4, T5, T6, T7> P7<O, T1, T2, T3, T4, T5, T6, T7> group(RecordCodecBuilder<O, T1> t1,
                RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7) {
            return new P7<O, T1, T2, T3, T4, T5, T6, T7>(list(t1, t2, t3, t4, t5, t6, t7));
        }

        @SafeVarargs
        private static <O> List<RecordCodecBuilder<O, ?>> list(RecordCodecBuilder<O, ?>... fields) {
            return Collections.unmodifiableList(new ArrayList<RecordCodecBuilder<O, ?>>(Arrays.asList(fields)));
        }
    }

    /** One grouped field. */
    public static final class P1<O, T1> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        P1(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<T1, R> function) {
            // The instance argument is ignored in this stub, which only keeps the field list and a
            // constructor over the decoded array; the library maps the function through the
            // instance.
            return new RecordCodecBuilder<O, R>(fields, a -> function.apply((T1) a[0]));
        }
    }

    /** Four grouped fields. */
    public static final class P4<O, T1, T2, T3, T4> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        P4(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function4<T1, T2, T3, T4, R> function) {
            return new RecordCodecBuilder<O, R>(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
        }
    }

    /** Seven grouped fields. */
    public static final class P7<O, T1, T2, T3, T4, T5, T6, T7> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        P7(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function7<T1, T2, T3, T4, T5, T6, T7, R> function) {
            return new RecordCodecBuilder<O, R>(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6]));
        }
    }
}
