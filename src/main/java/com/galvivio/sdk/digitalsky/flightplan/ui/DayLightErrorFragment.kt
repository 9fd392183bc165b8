/*
 * Shows a dialog explaining that a planned flight start or end time falls outside daylight,
 * pairing the user's time with the matching sunrise or sunset. The times and error type come in
 * through the constructor. They are written to the saved-state bundle in onSaveInstanceState and
 * read back in onCreate when the fragment is recreated. onCreateView creates the binding, which
 * onActivityCreated later fills with labels and formatted times, so inflation must come first.
 * onResume then sizes the window.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.galvivio.sdk.R
import com.galvivio.sdk.databinding.FragmentSunLightConflictBinding
import com.galvivio.sdk.digitalsky.flightplan.DayLightEnum
import com.galvivio.sdk.digitalsky.utils.Utils

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; a fragment
 * rebuilt that way starts with zero times and UNKNOWN until onCreate restores the saved values.
 */
class DayLightErrorFragment(
    var sunriseTime: Long = 0,
    var sunsetTime: Long = 0,
    var usersStartTime: Long = 0,
    var usersEndTime: Long = 0,
    var errorTYPE: DayLightEnum = DayLightEnum.UNKNOWN
) : DialogFragment() {

    lateinit var mBinding: FragmentSunLightConflictBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation, so the constructor values stay; on recreation each
        // key falls back to the current value if absent.
        savedInstanceState?.let {
            // sunriseTime and sunsetTime live under the keys actualStartTime and actualEndTime,
            // which must match the keys written in onSaveInstanceState.
            sunriseTime = it.getLong("actualStartTime", sunriseTime)
            sunsetTime = it.getLong("actualEndTime", sunsetTime)
            usersStartTime = it.getLong("usersStartTime", usersStartTime)
            usersEndTime = it.getLong("usersEndTime", usersEndTime)
            // valueOf accepts the enum name written by onSaveInstanceState; any other string would
            // throw.
            errorTYPE = DayLightEnum.valueOf(it.getString("errorTYPE", errorTYPE.name))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("actualStartTime", sunriseTime)
        outState.putLong("actualEndTime", sunsetTime)
        outState.putLong("usersStartTime", usersStartTime)
        outState.putLong("usersEndTime", usersEndTime)
        outState.putString("errorTYPE", errorTYPE.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_sun_light_conflict, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (showsDialog) {
            val activity = activity
            if (activity != null) {
                val displayMetrics = activity.resources.displayMetrics
                // Taking the shorter screen side gives the same dialog width in both orientations,
                // e.g. 1080 on a 1080x2340 screen whether portrait or landscape.
                val width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
                val window = dialog?.window
                window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // When no error type applies, a start before sunrise selects the sunrise pairing and
            // anything else selects sunset with the end time; e.g. a start of 05:30 with sunrise
            // at 06:10 shows Sunrise and Start time.
            var daylightLabel = if (usersStartTime < sunriseTime) "Sunrise" else "Sunset"
            var daylightTime = if (usersStartTime < sunriseTime) sunriseTime else sunsetTime
            var plannedTimeLabel =
                if (usersStartTime < sunriseTime) "Start time" else "End time"
            var usersTime = if (usersStartTime < sunriseTime) usersStartTime else usersEndTime

            // A known error type overrides that comparison: END_TIME_ERROR always pairs the end
            // time with sunset and START_TIME_ERROR the start time with sunrise, so only other
            // types rely on the comparison.
            if (errorTYPE == DayLightEnum.END_TIME_ERROR) {
                usersTime = usersEndTime
                plannedTimeLabel = "End time"
                daylightLabel = "Sunset"
                daylightTime = sunsetTime

            } else if (errorTYPE == DayLightEnum.START_TIME_ERROR) {
                usersTime = usersStartTime
                plannedTimeLabel = "Start time"
                daylightLabel = "Sunrise"
                daylightTime = sunriseTime
            }
            mBinding.apply {
                conflictMsgTv.text = it.getString(R.string.txt_header_daytime_error, daylightLabel)
                exactTimeTitleTv.text = getString(R.string.txt_daylight_label_error, daylightLabel)
                exactTimeTv.text = Utils.getFormattedTime(daylightTime)
                dayLightPlannedTimeTv.text =
                    getString(R.string.txt_daylight_planned_time_error, plannedTimeLabel)
                errorMsgTv.text = getString(R.string.txt_daylight_conflict_error, plannedTimeLabel)
                plannedTimeTv.text = Utils.getFormattedTime(usersTime)
            }
        }

        // The layout's close control is wired through a data-binding variable, and clicking it
        // dismisses the dialog.
        mBinding.onCLickClose = object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        }
    }

}
