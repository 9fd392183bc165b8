package com.galvivio.sdk.plugin.annotation;

/**
 * Told when a symbol on the map is tapped. Returning true marks the tap as handled, so listeners
 * added later are not told.
 */
public interface OnSymbolClickListener {
    boolean onAnnotationClick(Symbol symbol);
}
