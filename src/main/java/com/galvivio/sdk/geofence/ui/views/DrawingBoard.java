/*
 * Collects one touch gesture at a time into a list of screen points and a matching Path that
 * onDraw strokes. ACTION_DOWN starts both afresh, each ACTION_MOVE extends them, and ACTION_UP
 * ends the gesture: it runs simplified() over the collected points, empties both, and passes the
 * result to the callback if one is set. Orientation and the corner limit are read only when the
 * finger lifts, so changes made during a stroke still apply to that stroke.
 */
package com.galvivio.sdk.geofence.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvivio.sdk.geofence.ui.util.Orientation;
import com.galvivio.sdk.geofence.ui.util.PolylineUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Transparent board laid over the map for freehand polygon drawing. The finger's stroke is drawn as
 * a line; when it lifts, the stroke is simplified (Douglas-Peucker), cut to the maximum number of
 * corners, turned to the requested winding and handed to the done-drawing callback in screen
 * points.
 */
public class DrawingBoard extends View {
    /**
     * Distance tolerance passed to PolylineUtils.simplify together with the stroke's screen
     * points; a larger value drops more points.
     */
    private static final double SIMPLIFY_TOLERANCE = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<PointF> points = new ArrayList<>();
    private PolygonPointsListener doneDrawingCallback;
    private Orientation orientation = Orientation.NONE;
    /**
     * -1 means no limit, because the cut in simplified() only applies to values of 3 or more.
     */
    private int maxPolygonPoints = -1;

    public DrawingBoard(Context context) {
        this(context, null);
    }

    public DrawingBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp converted to pixels through the display density, e.g. 12 px on a density-3 screen.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    public void setDrawingColor(int color) {
        paint.setColor(color);
        // Redraws at once, so a stroke in progress shows the new colour.
        invalidate();
    }

    public void setDoneDrawingCallback(PolygonPointsListener doneDrawingCallback) {
        this.doneDrawingCallback = doneDrawingCallback;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Values below 3 keep every simplified point.
     */
    public void setDrawMaxPolygonPoints(int maxPolygonPoints) {
        this.maxPolygonPoints = maxPolygonPoints;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                points.clear();
                path.reset();
                // A new touch discards any unfinished earlier stroke, so each callback reports a
                // single gesture.
                path.moveTo(x, y);
                points.add(new PointF(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                points.add(new PointF(x, y));
                break;
            case MotionEvent.ACTION_UP:
                // The lift point is added too, so a tap with no moves yields two equal points,
                // which the duplicate pass in simplified() reduces to one.
                points.add(new PointF(x, y));
                List<PointF> result = simplified();
                // Cleared only after simplified() has read the points, so the board is empty when
                // the callback runs and the invalidate() below erases the line.
                path.reset();
                points.clear();
                if (doneDrawingCallback != null) {
                    doneDrawingCallback.onPointsChanged(result);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the MOVE and UP events keep coming to this view
        // and the touch is not passed to views beneath it.
        return true;
    }

    private List<PointF> simplified() {
        // The input list is a copy, so the board's own list is unaffected by simplify; the output
        // is wrapped in a new list so the steps below can remove from it.
        List<PointF> result = new ArrayList<>(PolylineUtils.simplify(new ArrayList<>(points), SIMPLIFY_TOLERANCE));
        // Consecutive equal points, such as a touch that did not move, are kept once
        for (int i = result.size() - 1; i > 0; i--) {
            // Walking from the end means removing index i never shifts an index that still has to
            // be checked.
            if (result.get(i).equals(result.get(i - 1).x, result.get(i - 1).y)) result.remove(i);
        }
        // A last point equal to the first is dropped, because a polygon closes itself; e.g. A, B,
        // C, A becomes A, B, C.
        if (result.size() > 1 && result.get(0).equals(result.get(result.size() - 1).x, result.get(result.size() - 1).y)) {
            result.remove(result.size() - 1);
        }
        // Keeps the first corners in drawing order; e.g. a limit of 4 with 6 points keeps points 0
        // to 3 and drops the end of the stroke.
        if (maxPolygonPoints >= 3 && result.size() > maxPolygonPoints) {
            result = new ArrayList<>(result.subList(0, maxPolygonPoints));
        }
        // Winding needs at least three corners; with NONE the drawing order is kept.
        if (orientation != Orientation.NONE && result.size() > 2) {
            // Screen y grows downwards, so a positive shoelace sum is clockwise on screen.
            double sum = 0;
            for (int i = 0; i < result.size(); i++) {
                PointF a = result.get(i);
                PointF b = result.get((i + 1) % result.size());
                // Products are taken in double to avoid float rounding; e.g. (0,0), (10,0),
                // (10,10) gives terms 0, 100 and 0, a sum of 100, so the shape counts as clockwise
                // (right, then down).
                sum += (double) a.x * b.y - (double) b.x * a.y;
            }
            boolean clockwise = sum > 0;
            // Reversing flips the winding but keeps the same corners; the first point becomes the
            // last.
            if (clockwise != (orientation == Orientation.CLOCKWISE)) {
                Collections.reverse(result);
            }
        }
        return result;
    }
}
