/*
 * Shows a dialog listing the day's sunrise and sunset times, each formatted by
 * Utils.getFormattedTime. Both times come from the constructor and are saved to the instance-state
 * bundle, then restored in onCreate so they survive recreation. onCreateView creates the binding
 * that onActivityCreated fills, and onResume fits the window width to the shorter screen side.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.galvivio.sdk.R
import com.galvivio.sdk.databinding.FragmentSunLightBinding
import com.galvivio.sdk.digitalsky.utils.Utils

/**
 * Default values give a no-argument constructor for recreation, after which the times come only
 * from the saved bundle.
 */
internal class DayLightTimeDialog(private var actualSunRise: Long = 0, private var actualSunset: Long = 0) : DialogFragment() {

    lateinit var mBinding: FragmentSunLightBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the bundle is null and the constructor values stay; the keys must
        // match those in onSaveInstanceState.
        savedInstanceState?.let {
            actualSunRise = it.getLong("actualSunRise", actualSunRise)
            actualSunset = it.getLong("actualSunset", actualSunset)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("actualSunRise", actualSunRise)
        outState.putLong("actualSunset", actualSunset)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sun_light, container, false)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so the lateinit binding is already set here.
        mBinding.sunriseTv.text = Utils.getFormattedTime(actualSunRise)

        mBinding.sunsetTv.text = Utils.getFormattedTime(actualSunset)

        // The bound close handler dismisses the dialog.
        mBinding.onCLickClose = object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (showsDialog) {
            val activity = activity
            if (activity != null) {
                val displayMetrics = activity.resources.displayMetrics
                // Using the shorter screen side keeps the width the same in portrait and
                // landscape.
                val width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
                val window = dialog?.window
                window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
