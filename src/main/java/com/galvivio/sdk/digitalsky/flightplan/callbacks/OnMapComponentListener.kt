package com.galvivio.sdk.digitalsky.flightplan.callbacks

import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanModel

/**
 * Only a success callback is declared, and the delivered flight plan may be null.
 */
internal interface OnMapComponentListener {

    /**
     * Callback on Success of any request
     *
     * @param mapComponentResponse the flight plan returned by the request
     */
    fun onSuccess(mapComponentResponse: FlightPlanModel?)
}
