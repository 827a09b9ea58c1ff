// Stand-in for DataFixerUpper: com.mojang.serialization.MapCodec, reads and writes a value as entries of a map (one or more fields).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Works on a plain Map with string keys; DataFixerUpper's MapCodec decodes from a MapLike and
 * encodes into a RecordBuilder instead.
 */
public abstract class MapCodec<A> {

    /** Reads the value from the entries of a map. */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    /** Adds the value's entries to {@code prefix} and gives it back. */
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** This as a codec of a whole map value. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> self.decode(ops, map)).map(a -> Pair.of(a, input));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                Map<String, T> map = new LinkedHashMap<>();
                if (!prefix.equals(ops.empty())) {
                    ops.getMap(prefix).result().ifPresent(map::putAll);
                }
                return self.encode(input, ops, map).map(ops::createMap);
            }

            @Override
            public String toString() {
                return self.toString();
            }
        };
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                    Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> input) {
                return self.decode(ops, input).flatMap(a -> to.apply(a).map(s -> (S) s));
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(S input, DynamicOps<T> ops, Map<String, T> prefix) {
                return from.apply(input).flatMap(a -> self.encode(a, ops, prefix));
            }

            @Override
            public String toString() {
                return self + "[mapped]";
            }
        };
    }

    /** Reads {@code value} when this fails to read. */
    public MapCodec<A> orElse(A value) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                DataResult<A> r = self.decode(ops, input);
                return r.isSuccess() ? r : DataResult.success(value);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                return self.encode(input, ops, prefix);
            }

            @Override
            public String toString() {
                return self + "[orElse " + value + "]";
            }
        };
    }

    /** Reads no entry and gives {@code value}; writes no entry. */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                return DataResult.success(value.get());
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                return DataResult.success(prefix);
            }

            @Override
            public String toString() {
                return "Unit";
            }
        };
    }
}
