/*
 * Stand-in for the map-services library (com.weldazo.services), written because the library is not
 * served. Only the members the app uses.
 */
package com.weldazo.services.api.geocoding;

/** Reply type of the geocoding service. The app reads none of its fields. */
public class GeoCodeResponse {
}
