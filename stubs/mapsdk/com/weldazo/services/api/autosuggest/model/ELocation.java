/*
 * Stand-in for the map-services library (com.weldazo.services), written because the library is not
 * served. Only the members the app uses.
 */
package com.weldazo.services.api.autosuggest.model;

/** A place picked from search. Coordinates are decimal-degree strings, as the place service sends them. */
public class ELocation {
    public String placeName;
    public String placeAddress;
    public String latitude;
    public String longitude;
}
