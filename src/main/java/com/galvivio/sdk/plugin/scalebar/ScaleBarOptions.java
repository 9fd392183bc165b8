package com.galvivio.sdk.plugin.scalebar;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Look and place of the scale bar: text colour (a colour resource) and size in pixels, top and left
 * margins, bar height, and the widest the bar may be as a part of the map width.
 */
public class ScaleBarOptions {
    private final Context context;
    int textColor = Color.BLACK;
    int barColor = Color.BLACK;
    float textSize = 24;
    float marginTop = 20;
    float marginLeft = 20;
    float barHeight = 4;
    float maxWidthRatio = 0.5f;

    public ScaleBarOptions(Context context) {
        this.context = context;
    }

    public ScaleBarOptions setTextColor(@ColorRes int textColor) {
        this.textColor = ContextCompat.getColor(context, textColor);
        this.barColor = this.textColor;
        return this;
    }

    public ScaleBarOptions setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public ScaleBarOptions setMarginTop(float marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public ScaleBarOptions setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public ScaleBarOptions setBarHeight(float barHeight) {
        this.barHeight = barHeight;
        return this;
    }

    public ScaleBarOptions setMaxWidthRatio(float maxWidthRatio) {
        this.maxWidthRatio = maxWidthRatio;
        return this;
    }
}
