package com.galvivio.sdk.plugin.annotation;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.mapbox.geojson.Point;

/**
 * A marker shown on the map by a {@link SymbolManager}: where it is, its icon and the data the
 * caller attached to it.
 */
public class Symbol {
    private final long id;
    private final Point geometry;
    private final Bitmap icon;
    private final JsonElement data;

    Symbol(long id, Point geometry, Bitmap icon, JsonElement data) {
        this.id = id;
        this.geometry = geometry;
        this.icon = icon;
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public Point getGeometry() {
        return geometry;
    }

    Bitmap getIcon() {
        return icon;
    }

    public JsonElement getData() {
        return data;
    }
}
