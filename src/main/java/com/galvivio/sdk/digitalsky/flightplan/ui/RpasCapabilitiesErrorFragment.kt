/*
 * Shows a dialog with an error about RPAS capabilities that the user can close only with its close
 * button, because tapping outside does nothing. In onResume its width is set to the shorter side
 * of the screen.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.galvivio.sdk.R
import com.galvivio.sdk.databinding.LayoutErrorRpasCapabilitiesBinding

class RpasCapabilitiesErrorFragment : DialogFragment() {
    lateinit var mBinding: LayoutErrorRpasCapabilitiesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.layout_error_rpas_capabilities,
                container,
                false
            )
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is set after the dialog exists, so a stray tap outside cannot dismiss the error.
        dialog?.setCanceledOnTouchOutside(false)
        mBinding.setOnCloseClick(View.OnClickListener {
            dismiss()
        })
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // showsDialog is false when the fragment is embedded as an ordinary view, and in that
            // case there is no dialog window to size.
            if (showsDialog) {
                val metrics = it.resources.displayMetrics
                // On a 1080×1920 screen the width is 1080 in either orientation, so in landscape
                // the dialog does not stretch across the long side.
                val width =  Math.min(metrics.widthPixels, metrics.heightPixels)
                dialog!!.window!!.setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            }
        }
    }

}
