/*
 * A single-instance loader that returns a fresh DishModelGeometry for each model and reads nothing
 * from the JSON.
 */
package com.evmeto.client.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.neoforged.neoforge.client.model.geometry.IGeometryLoader;

public enum DishModelLoader implements IGeometryLoader<DishModelGeometry> {
    INSTANCE;

    @Override
    public DishModelGeometry read(JsonObject jsonObject, JsonDeserializationContext deserializationContext) throws JsonParseException {
        return new DishModelGeometry();
    }
}
