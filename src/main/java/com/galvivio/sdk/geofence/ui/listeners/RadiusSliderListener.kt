package com.galvivio.sdk.geofence.ui.listeners

/**
 * Both callbacks report the seek-bar step.
 */
interface RadiusSliderListener {
    /**
     * To get real time callbacks when slider value is being changing
     * */
    fun onValueChanged(step: Int)

    /**
     * To get callbacks when user settles the slider value
     * */
    fun onValueSettled(step: Int)
}
