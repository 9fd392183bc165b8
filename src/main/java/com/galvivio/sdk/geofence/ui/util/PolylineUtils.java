/*
 * Geometry helpers for drawn shapes: Douglas–Peucker simplification of screen points, midpoints
 * between consecutive map coordinates, and detection of points where a path of map coordinates
 * crosses itself. Simplification recurses through simplify, which only adds a null check, and
 * measures each point's distance to a chord with triangleHeight, built on triangleArea and
 * distance. Crossing detection turns consecutive coordinates into Segment pairs and tests every
 * non-adjacent pair with a parametric line intersection, treating latitude as x and longitude as
 * y.
 */
package com.galvivio.sdk.geofence.ui.util;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineUtils {
        /**
         * Douglas Peucker simplification of the given points.
         */
        private static List<PointF> douglasPeucker(List<PointF> points, double tolerance) {
            List<PointF> result = new ArrayList<>();

            // Null means no interior point was seen, which happens only for lists of two or fewer
            // points.
            Double largestDistance = null;
            int iFurthestPoint = 0;
            int size = points.size();
            int last = size - 1;
            int i = 0;

            for (PointF point : points) {
                // The first and last points are the chord ends, so only interior points are
                // measured against the chord from points.get(0) to points.get(last).
                if (i != 0 && i != last) {
                    Double distance = triangleHeight(point,points.get(0), points.get(last));
                    if (largestDistance == null || distance > largestDistance) {
                        largestDistance = distance;
                        iFurthestPoint = i;
                    }
                }
                i++;
            }

            if (largestDistance != null) {
                if (largestDistance > tolerance) {
                    // Both halves share the furthest point; the subLists are views of the input,
                    // not copies.
                    List<PointF> l1 = simplify(points.subList(0, iFurthestPoint + 1), tolerance);
                    List<PointF> l2 = simplify(points.subList(iFurthestPoint, last + 1), tolerance);
                    // Drops l1's last point because it is the furthest point again, already the
                    // first element of l2.
                    result.addAll(l1.subList(0, l1.size() - 1));
                    result.addAll(l2);
                } else {
                    // Every interior point lies within tolerance of the chord, so only the two
                    // ends are kept.
                    result.add(points.get(0));
                    result.add(points.get(last));
                }
            } else {
                // Empty, single and two-point lists come back as a new list holding the same
                // points.
                result.addAll(points);
            }
            return result;
        }

         /**
          * Returns null for null input; otherwise a new list built by douglasPeucker, never the
          * input itself.
          */
         public static List<PointF> simplify(List<PointF> points, double tolerance) {
            return points == null ? null : douglasPeucker(points, tolerance);
        }
    private static double triangleHeight(PointF a, PointF b, PointF c) {
            // Height over base bc from area = base × height / 2. Example: a=(1,1), b=(0,0),
            // c=(2,0) gives area 1, base 2, height 1. If b and c coincide the base is 0 and the
            // division yields NaN or infinity.
            return 2 * triangleArea(a, b, c) / distance(b, c);
        }

        /**
         * Averages latitude and longitude separately for each neighbouring pair, so n points give
         * n−1 midpoints; e.g. (0,0) and (2,4) give (1,2). Fewer than two points give an empty
         * list.
         */
        public static List<LatLng> midpoints(List<LatLng> points) {
            List<LatLng> midpoints = new ArrayList<>();
            for (int i = 1; i < points.size(); i++) {
                double mx = (points.get(i-1).getLatitude() + points.get(i).getLatitude()) / 2;
                double my = (points.get(i-1).getLongitude() + points.get(i).getLongitude()) / 2;
                midpoints.add(new LatLng(mx, my));
            }
            return midpoints;
        }
        private static double triangleArea(PointF a, PointF b, PointF c) {
            // Shoelace formula for three points, made non-negative.
            return Math.abs((a.x * (b.y - c.y) + b.x * (c.y - a.y) + c.x * (a.y - b.y)) / 2f);
        }

         /**
          * Holds the two ends of one step of the path.
          */
         private static class Segment {
             LatLng start;
             LatLng end;

             public Segment(LatLng start, LatLng end) {
                 this.start = start;
                 this.end = end;
             }
         }
        public static double distance(PointF a,PointF b) {
            return Math.sqrt((a.x-b.x)*(a.x-b.x) + (a.y-b.y)*(a.y-b.y));
        }
        public static List<LatLng> findIntersections( List<LatLng> points) {
            List<LatLng> result = new ArrayList<>();
            List<Segment> segments = new ArrayList<Segment>();

            for (int i=0; i<points.size()-1; i++) {
                segments.add(new Segment(points.get(i), points.get(i+1)));
            }

            for (int i=0; i<segments.size(); i++) {
                // Starting at i+2 skips the next segment, which shares a vertex with segment i and
                // would always meet it there.
                for (int j=i+2; j<segments.size(); j++) {
                    LatLng intersection = segmentIntersection(segments.get(i), segments.get(j));
                    if (intersection != null) {
                        result.add(intersection);
                    }
                }
            }
            // List.remove(Object) drops one matching crossing per input vertex, as judged by
            // LatLng.equals, so crossings that fall exactly on a vertex are left out.
            for (LatLng latLng: points) {
               result.remove(latLng);
            }
            return result;
        }

        private static LatLng segmentIntersection( Segment segA, Segment segB) {
            double p1_x = segA.start.getLatitude();
            double p1_y = segA.start.getLongitude();
            double p2_x = segA.end.getLatitude();
            double p2_y = segA.end.getLongitude();
            double p3_x = segB.start.getLatitude();
            double p3_y = segB.start.getLongitude();
            double p4_x = segB.end.getLatitude();
            double p4_y = segB.end.getLongitude();

            // Parametric form: ua is the fraction along segA and ub the fraction along segB where
            // the two infinite lines meet; denom is zero when they are parallel.
            double uaNumerator = ((p4_x - p3_x) * (p1_y - p3_y) - (p4_y - p3_y) * (p1_x - p3_x));
            double ubNumerator = ((p2_x - p1_x) * (p1_y - p3_y) - (p2_y - p1_y) * (p1_x - p3_x));
            double denom = ((p4_y - p3_y) * (p2_x - p1_x) - (p4_x - p3_x) * (p2_y - p1_y));

            if (denom == 0) { // collinear
                return null;
            }

            double ua = uaNumerator / denom;
            double ub = ubNumerator / denom;

            // Inclusive bounds count touching at an end point as an intersection. Example:
            // (0,0)–(2,2) against (0,2)–(2,0) gives ua = ub = −4/−8 = 0.5 and the point (1,1).
            if (ua >= 0 && ua <= 1 && ub >= 0 && ub <= 1) { // within line segment
                double x = p1_x + ua * (p2_x - p1_x);
                double y = p1_y + ua * (p2_y - p1_y);
                return new LatLng(x, y);
            } else {
                return null;
            }
        }
}
