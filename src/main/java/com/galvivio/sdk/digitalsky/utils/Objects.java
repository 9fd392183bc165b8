package com.galvivio.sdk.digitalsky.utils;

/**
 * Simplify equality comparision for Java objects
 */
public class Objects {

    /**
     * Check equality for two java objects taking null check into account
     *
     * @param a Objects to be compared
     * @param b Objects to be compared
     * @return true if two objects are equal
     */
    public static boolean equals(Object a, Object b) {
        // Two nulls are equal and a null never equals a non-null; otherwise a's equals() decides.
        if (a == null) {
            return b == null;
        } else if (b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }
}
