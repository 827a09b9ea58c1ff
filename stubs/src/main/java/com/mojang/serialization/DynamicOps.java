// Stand-in for DataFixerUpper: com.mojang.serialization.DynamicOps, how codecs build and read one serialized format (JSON, NBT, ...).
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * One serialized format. Maps have string keys (true of JSON and NBT).
 */
public interface DynamicOps<T> {
    /** The "nothing" value: what encoding starts from, and what an absent value reads as. */
    T empty();

    T createString(String value);

    T createNumeric(Number value);

    T createBoolean(boolean value);

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    T createList(Stream<T> values);

    /**
     * Keys are strings here; DataFixerUpper's createMap takes keys of type T.
     */
    T createMap(Map<String, T> map);

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<Stream<T>> getStream(T input);

    default DataResult<List<T>> getList(T input) {
        return getStream(input).map(Stream::toList);
    }

    /** The entries of a map value, in order; an error if the input is no map. */
    DataResult<Map<String, T>> getMap(T input);

    /** Rebuilds {@code input} in another format. */
    <U> U convertTo(DynamicOps<U> outOps, T input);
}
