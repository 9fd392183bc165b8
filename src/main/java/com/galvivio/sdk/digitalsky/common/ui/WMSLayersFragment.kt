/*
 * Shows a dialog listing WMS layers through WmsLayersAdapter, pre-checked from a map of index to
 * layer name. The starting map comes from the constructor, or from the saved bundle when the
 * fragment is rebuilt, and is handed to the adapter in onCreateView. The Yes button reads the
 * adapter's current selection and passes it to the listener before closing; No just closes.
 * onSaveInstanceState writes the selection back under the same key that onCreateView reads, so
 * choices survive recreation.
 */
package com.galvivio.sdk.digitalsky.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvivio.sdk.R
import com.galvivio.sdk.databinding.FragmentWmsLayersBinding
import com.galvivio.sdk.digitalsky.common.adapter.WmsLayersAdapter

class WMSLayersFragment(
    var onLayerSelectedListener: OnLayerSelectedListener?,
    var mSelectedItems: HashMap<Int, String>?
) : DialogFragment() {

    /**
     * The system rebuilds fragments with this no-argument constructor, so a rebuilt dialog has a
     * null listener and Yes only dismisses unless a listener is set again.
     */
    constructor() : this(null, null)

    lateinit var mBinding: FragmentWmsLayersBinding

    private var mAdapter: WmsLayersAdapter? = null

    fun interface OnLayerSelectedListener {
        fun onLayerSelected(wmsLayerList: HashMap<Int, String>)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_wms_layers,
                container,
                false
            )
        // A restored bundle replaces the constructor map; if the stored value is not a HashMap,
        // the safe cast sets the map to null.
        if (savedInstanceState != null) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            mSelectedItems = savedInstanceState.getSerializable(KEY_SELECTED_ITEMS) as? HashMap<Int, String>
        }
        mAdapter = WmsLayersAdapter(mSelectedItems)
        mBinding.wmsLayersRv.layoutManager = LinearLayoutManager(activity)
        mBinding.wmsLayersRv.adapter = mAdapter
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listener gets the adapter's selection only when both are non-null; dismiss runs in
        // every case.
        mBinding.onCLickYes = View.OnClickListener {
            if (mAdapter != null && onLayerSelectedListener != null) {
                onLayerSelectedListener!!.onLayerSelected(mAdapter!!.getSelectedItems())
            }
            dismiss()
        }

        mBinding.onCLickNo = View.OnClickListener {
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter's selection is saved when an adapter exists; otherwise the original map,
        // possibly null, is saved.
        outState.putSerializable(KEY_SELECTED_ITEMS, mAdapter?.getSelectedItems() ?: mSelectedItems)
    }

    private companion object {
        const val KEY_SELECTED_ITEMS = "wms_selected_items"
    }

    override fun onResume() {
        super.onResume()

        // Resizing happens only when the fragment is shown as a dialog, not when it is embedded in
        // a layout.
        if (showsDialog) {
            activity?.resources?.displayMetrics?.run {
                // The shorter screen side sets the width, so 1080x2340 and 2340x1080 screens both
                // give 1080 pixels, and the dialog keeps one width on rotation.
                val width = widthPixels.coerceAtMost(heightPixels)
                dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
