// Stand-in for DataFixerUpper: com.mojang.serialization.JsonOps, the DynamicOps over gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createNumeric(Number value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createList(Stream<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    @Override
    public JsonElement createMap(Map<String, JsonElement> map) {
        JsonObject object = new JsonObject();
        map.forEach(object::add);
        return object;
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isString()) {
            return DataResult.success(p.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        // Only a JSON number passes here; DataFixerUpper's JsonOps also reads a boolean as 1 or 0.
        if (input instanceof JsonPrimitive p && p.isNumber()) {
            return DataResult.success(p.getAsNumber());
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        // DataFixerUpper's JsonOps also reads a number here, as true when it is nonzero; this stub
        // rejects it.
        if (input instanceof JsonPrimitive p && p.isBoolean()) {
            return DataResult.success(p.getAsBoolean());
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input instanceof JsonArray array) {
            return DataResult.success(StreamSupport.stream(array.spliterator(), false));
        }
        return DataResult.error(() -> "Not a JSON array: " + input);
    }

    @Override
    public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
        if (input instanceof JsonObject object) {
            Map<String, JsonElement> map = new LinkedHashMap<>();
            object.entrySet().forEach(e -> map.put(e.getKey(), e.getValue()));
            return DataResult.success(map);
        }
        return DataResult.error(() -> "Not a JSON object: " + input);
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (input instanceof JsonObject object) {
            Map<String, U> map = new LinkedHashMap<>();
            object.entrySet().forEach(e -> map.put(e.getKey(), convertTo(outOps, e.getValue())));
            return outOps.createMap(map);
        }
        if (input instanceof JsonArray array) {
            return outOps.createList(StreamSupport.stream(array.spliterator(), false).map(e -> convertTo(outOps, e)));
        }
        if (input instanceof JsonPrimitive p) {
            if (p.isString()) {
                return outOps.createString(p.getAsString());
            }
            if (p.isBoolean()) {
                return outOps.createBoolean(p.getAsBoolean());
            }
            // Whole values become int if they fit, else long (3.0 gives int 3), and fractions
            // become double; DataFixerUpper's JsonOps also narrows to byte, short or float where
            // the value fits.
            BigDecimal number = p.getAsBigDecimal();
            if (number.stripTrailingZeros().scale() <= 0) {
                long l = number.longValue();
                return l == (int) l ? outOps.createInt((int) l) : outOps.createLong(l);
            }
            return outOps.createDouble(number.doubleValue());
        }
        return outOps.empty();
    }

    @Override
    public String toString() {
        return "JSON";
    }
}
