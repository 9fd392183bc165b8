/*
 * Computes the convex hull of a point set with quickhull, once for map coordinates (latitude taken
 * as x, longitude as y) and once for screen PointF values. The entry method takes the points with
 * the smallest and largest x as the first two hull vertices, splits the rest by the side of the
 * line between them, and hands each side to addHullPoints. That recursive step keeps picking the
 * point farthest from the current edge and inserts it into the shared hull list just before the
 * edge's end point, so the list comes out as a ring of vertices in boundary order. Points on or
 * inside the growing hull are dropped. Both entry methods remove their two extreme points from the
 * list the caller passes in.
 */
package com.galvivio.sdk.geofence.ui.util;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ConvexHull {

    /**
     * Returns the absolute cross product of p1→p2 and p1→p3, which is twice the triangle's area,
     * i.e. p3's distance from line p1p2 scaled by the length of p1p2; that length is fixed within
     * one addHullPoints call, so the ranking matches true distance.
     */
    public static double lineDistance(LatLng p1, LatLng p2, LatLng p3){

        double temp = (p2.getLatitude() - p1.getLatitude()) * (p1.getLongitude() - p3.getLongitude())
                - (p2.getLongitude() - p1.getLongitude()) * (p1.getLatitude() - p3.getLatitude());

        if(temp < 0){
            return -temp;
        } else {
            return temp;
        }
    }

    /**
     * Example: for (0,0), (2,0), (1,1), (1,-1) and (1,0.2), the extremes are (0,0) and (2,0);
     * (1,1) and (1,0.2) fall on the +1 side, (1,-1) on the -1 side, (1,0.2) ends inside and is
     * dropped, and the result is the ring (1,-1), (0,0), (1,1), (2,0).
     */
    public static List<LatLng> convexHullOfLatLngs(List<LatLng> points){
        ArrayList<LatLng> hull = new ArrayList<>();
        //There is no point in getting hull of polygon with less than 3 sides
        if (points.size() < 3){
            // Returns the caller's own list, not a copy, so short input comes back unchanged and
            // in its given order.
            return points;
        }
        double minx = Double.MAX_VALUE;
        double maxx = -Double.MAX_VALUE;
        int minXIndex = 0;
        int maxXIndex = 0;

        //Find the point with min and max x from the point set
        for (int i = 0; i < points.size(); i++){
            // Strict comparisons keep the first index on ties, so among points sharing the
            // smallest latitude the earliest one wins.
            if((points.get(i)).getLatitude() < minx){
                minx = points.get(i).getLatitude();
                minXIndex = i;
            }
            if (points.get(i).getLatitude() > maxx){
                maxx = points.get(i).getLatitude();
                maxXIndex = i;
            }
        }

        LatLng p1 = points.get(minXIndex);
        LatLng p2 = points.get(maxXIndex);

        hull.add(p1);
        hull.add(p2);
        // Removes the two extremes from the caller's list so they are not partitioned against
        // their own line.
        points.remove(p1);
        points.remove(p2);

        ArrayList<LatLng> left = new ArrayList<>();
        ArrayList<LatLng> right = new ArrayList<>();

        for(int i = 0; i < points.size(); i++){
            LatLng temp = points.get(i);
            // Points with orientation 0, collinear with p1 and p2, go in neither list and are left
            // out of the hull.
            if (orientation(p1, p2, temp) == -1){
                left.add(temp);
            } else if (orientation(p1, p2, temp) == 1){
                right.add(temp);
            }
        }

        // The +1 side is filled between p1 and p2; the -1 side is then walked from p2 back to p1
        // and, since p1 sits at index 0, its points are inserted at the front, which closes the
        // ring between p2 and p1.
        addHullPoints(p1, p2, right, hull);
        addHullPoints(p2, p1, left, hull);

        return hull;
    }

    public static void addHullPoints(LatLng p1, LatLng p2, ArrayList<LatLng> points, ArrayList<LatLng> hull){

        // Looked up on every call rather than passed in, because the first recursive call below
        // inserts points ahead of p2 and shifts its index.
        int lineIndex = hull.indexOf(p2);
        if(points.size() == 0){
            return;
        }
        if(points.size() == 1){
            LatLng point = points.get(0);
            points.remove(point);
            hull.add(lineIndex, point);
            return;
        }
        // Starts just above zero; the lists handed in hold only points strictly on the +1 side of
        // p1→p2, whose distance comes from the same cross product and is therefore positive.
        double maxDistance = Double.MIN_VALUE;
        int hullPoint = -1;

        for(int i = 0; i < points.size(); i++){
            double distance = lineDistance(p1, p2,points.get(i));
            if(distance > maxDistance){
                maxDistance = distance;
                hullPoint = i;
            }
        }
        LatLng hullPointCoord = points.get(hullPoint);
        points.remove(hullPoint);
        // Inserting at p2's index puts the new vertex directly between p1 and p2 in the ring.
        hull.add(lineIndex, hullPointCoord);

        ArrayList<LatLng> leftP1Hull = new ArrayList<>();

        for(int i = 0; i < points.size(); i++){
            LatLng point = points.get(i);
            // Only points outside the two new edges, on their +1 side, are kept for recursion;
            // points inside the triangle p1, hull point, p2 cannot be on the hull and are dropped
            // here.
            if (orientation(p1, hullPointCoord, point) == 1) {
                leftP1Hull.add(point);
            }
        }

        ArrayList<LatLng> leftP2Hull = new ArrayList<>();

        for(int i = 0; i < points.size(); i++){
            LatLng point = points.get(i);
            if(orientation(hullPointCoord, p2, point) == 1){
                leftP2Hull.add(point);
            }
        }

        // The edge p1→hull point is filled before hull point→p2; each call inserts ahead of its
        // own end point, so the ring stays in boundary order.
        addHullPoints(p1, hullPointCoord, leftP1Hull, hull);
        addHullPoints(hullPointCoord, p2, leftP2Hull, hull);

    }

    /**
     * Sign of the cross product of p1→p2 and p1→p3 with latitude as x: 1 for a counterclockwise
     * turn, -1 for clockwise, 0 for collinear. Example: (0,0), (1,0), (0,1) gives 1·1 − 0·0 = 1.
     */
    public static int orientation(LatLng p1, LatLng p2, LatLng p3){
        double ccw = (p2.getLatitude() - p1.getLatitude()) * (p3.getLongitude() - p1.getLongitude()) -
                (p2.getLongitude() - p1.getLongitude()) * (p3.getLatitude() - p1.getLatitude());
        if(ccw > 0){
            return 1;
        } else if (ccw == 0){
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Same test on float coordinates; only an exact 0 counts as collinear, so nearly collinear
     * points still land on a side.
     */
    public static int orientation(PointF p1, PointF p2, PointF p3){
        float ccw = ((p2.x - p1.x)*(p3.y-p1.y)) - ((p2.y-p1.y)*(p3.x-p1.x));
        if(ccw > 0){
            return 1;
        } else if (ccw == 0){
            return  0;
        }else {
            return -1;
        }
    }

    /**
     * Same quickhull on screen points, with the same rules as convexHullOfLatLngs for short input, ties,
     * collinear points and the mutated input list.
     */
    public static List<PointF> convexHull(List<PointF> points){
        ArrayList<PointF> hull = new ArrayList<PointF>();
        //There is no point in getting hull of polygon with less than 3 sides
        if (points.size() < 3){
            return points;
        }
        float minx = Float.MAX_VALUE;
        float maxx = -Float.MAX_VALUE;
        int minXIndex = -1;
        int maxXIndex = -1;

        //Find the point with min and max x from the point set
        for (int i = 0; i < points.size(); i++){
            if((points.get(i)).x < minx){
                minx = points.get(i).x;
                minXIndex = i;
            }
            if (points.get(i).x > maxx){
                maxx = points.get(i).x;
                maxXIndex = i;
            }
        }

        PointF p1 = points.get(minXIndex);
        PointF p2 = points.get(maxXIndex);

        hull.add(p1);
        hull.add(p2);
        // As in the map version, the caller's list loses its two extreme points.
        points.remove(p1);
        points.remove(p2);

        ArrayList<PointF> left = new ArrayList<PointF>();
        ArrayList<PointF> right = new ArrayList<PointF>();

        for(int i = 0; i < points.size(); i++){
            PointF temp = points.get(i);
            if (orientation(p1, p2, temp) == -1){
                left.add(temp);
            } else if (orientation(p1, p2, temp) == 1){
                right.add(temp);
            }
        }

        addHullPoints(p1, p2, right, hull);
        addHullPoints(p2, p1, left, hull);

        return hull;
    }

    /**
     * Float twin of the LatLng version: absolute cross product, twice the triangle area.
     */
    public static float lineDistance(PointF point1, PointF point2, PointF point3){
        float temp = (point2.x-point1.x)*(point1.y-point3.y) - (point2.y-point1.y)*(point1.x-point3.x);
        if(temp < 0){
            return -temp;
        } else {
            return temp;
        }
    }

    public static void addHullPoints(PointF point1, PointF point2, ArrayList<PointF> points, ArrayList<PointF> hull){

        // Recomputed per call for the same reason as in the LatLng version: earlier insertions
        // shift point2's index.
        int lineIndex = hull.indexOf(point2);
        if(points.size() == 0){
            return;
        }
        if(points.size() == 1){
            PointF point = points.get(0);
            points.remove(point);
            hull.add(lineIndex, point);
            return;
        }
        // Float.MIN_VALUE is the smallest positive float, not the most negative, so the search
        // only accepts positive distances.
        float maxDistance = Float.MIN_VALUE;
        int hullPoint = -1;
        for(int i = 0; i < points.size(); i++){
            float distance = lineDistance(point1, point2,points.get(i));
            if(distance > maxDistance){
                maxDistance = distance;
                hullPoint = i;
            }
        }
        PointF hullPointCoord = points.get(hullPoint);
        points.remove(hullPoint);
        hull.add(lineIndex, hullPointCoord);

        ArrayList<PointF> leftP1Hull = new ArrayList<PointF>();

        for(int i = 0; i < points.size(); i++){
            PointF point = points.get(i);
            if (orientation(point1, hullPointCoord, point) == 1) {
                leftP1Hull.add(point);
            }
        }

        ArrayList<PointF> leftP2Hull = new ArrayList<PointF>();

        for(int i = 0; i < points.size(); i++){
            PointF point = points.get(i);
            if(orientation(hullPointCoord, point2, point) == 1){
                leftP2Hull.add(point);
            }
        }

        // Recurse on the two new outer edges, each inserting ahead of its own end point.
        addHullPoints(point1, hullPointCoord, leftP1Hull, hull);
        addHullPoints(hullPointCoord, point2, leftP2Hull, hull);

    }
}
