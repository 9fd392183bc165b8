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
 * Shows the planned start or end time next to the sunrise or sunset time it conflicts with.
 */
class DayLightErrorFragment(
    var actualStartTime: Long = 0,
    var actualEndTime: Long = 0,
    var usersStartTime: Long = 0,
    var usersEndTime: Long = 0,
    var errorTYPE: DayLightEnum = DayLightEnum.UNKNOWN
) : DialogFragment() {

    lateinit var mBinding: FragmentSunLightConflictBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            actualStartTime = it.getLong("actualStartTime", actualStartTime)
            actualEndTime = it.getLong("actualEndTime", actualEndTime)
            usersStartTime = it.getLong("usersStartTime", usersStartTime)
            usersEndTime = it.getLong("usersEndTime", usersEndTime)
            errorTYPE = DayLightEnum.valueOf(it.getString("errorTYPE", errorTYPE.name))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("actualStartTime", actualStartTime)
        outState.putLong("actualEndTime", actualEndTime)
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
        // Only size the window when shown as a dialog; an embedded fragment has no dialog window.
        if (showsDialog) {
            val activity = activity
            if (activity != null) {
                val displayMetrics = activity.resources.displayMetrics
                // Uses the shorter screen side, so the width stays the same in both orientations,
                // e.g. 1080 on a 1080x2340 screen.
                val width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
                val window = dialog?.window
                window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // By default, a start before sunrise means a sunrise conflict on start times; anything
            // else compares end times against sunset.
            var sunRiseLabel = if (usersStartTime < actualStartTime) "Sunrise" else "Sunset"
            var actualtime = if (usersStartTime < actualStartTime) actualStartTime else actualEndTime
            var startTimeLabel =
                if (usersStartTime < actualStartTime) "Start time" else "End time"
            var usersTime = if (usersStartTime < actualStartTime) usersStartTime else usersEndTime

            // An explicit error type overrides that guess; any other type keeps the default.
            if (errorTYPE == DayLightEnum.END_TIME_ERROR) {
                usersTime = usersEndTime
                startTimeLabel = "End time"
                sunRiseLabel = "Sunset"
                actualtime = actualEndTime

            } else if (errorTYPE == DayLightEnum.START_TIME_ERROR) {
                usersTime = usersStartTime
                startTimeLabel = "Start time"
                sunRiseLabel = "Sunrise"
                actualtime = actualStartTime
            }
            mBinding.apply {
                conflictMsgTv.text = it.getString(R.string.txt_header_daytime_error, sunRiseLabel)
                exactTimeTitleTv.text = getString(R.string.txt_daylight_label_error, sunRiseLabel)
                exactTimeTv.text = Utils.getFormattedTime(actualtime)
                dayLightPlannedTimeTv.text =
                    getString(R.string.txt_daylight_planned_time_error, startTimeLabel)
                errorMsgTv.text = getString(R.string.txt_daylight_conflict_error, startTimeLabel)
                plannedTimeTv.text = Utils.getFormattedTime(usersTime)
            }
        }

        // Set outside the activity check, so close works even if the labels were not filled.
        mBinding.onCLickClose = object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        }
    }

}
