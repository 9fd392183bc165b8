/*
 * Holds one Path at a time, which onDraw strokes in the set colour. dragTo, drawShape and reset
 * each replace the path and then invalidate, so only the latest preview is ever visible. Points
 * are drawn straight onto the canvas, so callers pass them in this view's own pixel coordinates.
 */
package com.galvivio.sdk.geofence.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Overlay for previews while editing: the rubber band of a dragged polygon corner (from one
 * neighbour through the finger to the other) and the outline of a circle being resized.
 */
public class Scratchpad extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public Scratchpad(Context context) {
        this(context, null);
    }

    public Scratchpad(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Scratchpad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        // 2 dp converted to pixels, e.g. 6 px on a density-3 screen, half the width of the drawing
        // board's stroke.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    public void setScratchPadColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Draws an open line from previous through current to next without closing it, so no edge is
     * drawn straight between the two neighbours.
     */
    public void dragTo(PointF previous, PointF current, PointF next) {
        path.reset();
        path.moveTo(previous.x, previous.y);
        path.lineTo(current.x, current.y);
        path.lineTo(next.x, next.y);
        invalidate();
    }

    /**
     * Draws the closed outline through the given screen points.
     */
    public void drawShape(List<PointF> points) {
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        // An empty list leaves the path empty, which clears the preview just as reset() does.
        if (!points.isEmpty()) path.close();
        invalidate();
    }

    public void reset() {
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only the current path; each change to the path replaces it, so earlier previews
        // are gone.
        canvas.drawPath(path, paint);
    }
}
