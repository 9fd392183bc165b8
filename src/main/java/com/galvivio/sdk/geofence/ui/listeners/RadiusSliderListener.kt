package com.galvivio.sdk.geofence.ui.listeners

/**
 * Both callbacks report the radius as a whole number.
 */
interface RadiusSliderListener {
    /**
     * To get real time callbacks when slider value is being changing
     * */
    fun onValueChanged(value: Int)

    /**
     * To get callbacks when user settles the slider value
     * */
    fun onValueSettled(value: Int)
}
