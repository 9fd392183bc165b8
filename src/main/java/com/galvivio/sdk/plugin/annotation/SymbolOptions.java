/*
 * Collects a symbol's point, bitmap icon and JSON data through chained setters that each store
 * their argument and return the same instance.
 */
package com.galvivio.sdk.plugin.annotation;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.mapbox.geojson.Point;

/**
 * Describes a symbol to create: its position, icon and attached data.
 */
public class SymbolOptions {
    /**
     * Package-private, so code in this package reads them directly; each stays null until its
     * setter runs.
     */
    Point geometry;
    Bitmap icon;
    JsonElement data;

    public SymbolOptions geometry(Point geometry) {
        this.geometry = geometry;
        return this;
    }

    public SymbolOptions icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public SymbolOptions data(JsonElement data) {
        this.data = data;
        return this;
    }
}
