/*
 * Stand-in for the map-services library (com.weldazo.services), written because the library is not
 * served. Only the members the app uses.
 */
package com.weldazo.services.api.autosuggest.model;

import java.util.ArrayList;

/** Reply type of the text-search service: the places found, read by the place search screen. */
public class AutoSuggestAtlasResponse {
    private ArrayList<ELocation> suggestedLocations;

    public ArrayList<ELocation> getSuggestedLocations() {
        return suggestedLocations;
    }
}
