/*
 * Shows a fixed end-date notice dialog with no data passed in or saved. It is closed with its
 * bound close button rather than by tapping outside, and onResume sizes its width.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.galvivio.sdk.R
import com.galvivio.sdk.databinding.LayoutEndDateBinding

 class EndDateFragment : DialogFragment() {


    lateinit var mBinding: LayoutEndDateBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_end_date, container, false)
        // Taps outside the dialog no longer dismiss it.
        dialog!!.setCanceledOnTouchOutside(false)

        mBinding.onCloseButtonClick = object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        }
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (showsDialog) {
            val activity = requireActivity()
            val displayMetrics = activity.resources.displayMetrics
            val width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
            // The width is the shorter screen side, e.g. 1080 on a 1080x2340 screen, while the
            // height wraps its content.
            dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
