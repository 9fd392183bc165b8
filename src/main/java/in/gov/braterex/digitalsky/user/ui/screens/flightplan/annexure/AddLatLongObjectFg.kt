/*
 * Lets the user build, edit and delete a list of latitude/longitude items and hands that list back
 * to the previous screen. The starting list comes from the navigation arguments. Adding or editing
 * goes through a shared dialog whose confirm lambda changes mLatLongList. Every change then calls
 * updateList, which refreshes the adapter and swaps between list, submit button and hint text. The
 * list is written into the previous back-stack entry's saved state under "KEY_LAT_LONG": on an
 * empty start, on each delete, and on submit, just before popping back.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.TwoButtonClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure.helper.LatLongHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure.helper.LatLongItem
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class AddLatLongObjectFg : BaseFragment(), TwoButtonClickListener<LatLongItem> {

    /**
     * Owned only by this fragment; the adapter and the previous screen each receive a copy, never
     * this instance.
     */
    private var mLatLongList: MutableList<LatLongItem> = mutableListOf()
    private lateinit var mRVObject: RecyclerView
    private lateinit var mLatLongAdapter: BaseAdapter<LatLongItem>
    private lateinit var mSubmitButton: MaterialButton
    private lateinit var mHintText: TextView

    override fun getLayoutId(): Int = R.layout.fg_add_lat_long_object

    override fun initialize(baseView: View) {
        val args =
            AddLatLongObjectFgArgs.fromBundle(requireArguments())

        // Covers both a null array and a zero-length one.
        if (args.LATLONGDATA.isNullOrEmpty()) {
            mLatLongList.clear()
            // Publishes an empty list right away, so the previous screen reads an empty result
            // even if the user never submits.
            setKeyLatLong()
        } else {
            mLatLongList.addAll(args.LATLONGDATA)
        }
        configureView(baseView)
    }

    /**
     * A true isAdd appends the item; otherwise the item replaces the entry at the given position,
     * which onButtonOneClick takes from indexOf.
     */
    private val confirmClicked =
        { latLongItem: LatLongItem, isAdd: Boolean, posiiton: Int ->
            if (isAdd) {
                mLatLongList.add(latLongItem)
            } else {
                mLatLongList.set(posiiton, latLongItem)
            }

            updateList()
        }

    private fun configureView(baseView: View) {
        mSubmitButton = baseView.findViewById(R.id.submit)
        mSubmitButton.setOnClickListener {
            // Stores the list before popping, so the previous entry still exists to receive it.
            setKeyLatLong()
            findNavController().popBackStack()
        }

        mHintText = baseView.findViewById(R.id.hint_text)

        baseView.findViewById<FloatingActionButton>(R.id.add_lat_long).setOnClickListener {
            AlertDialogUtils.showLatLongAlert(requireContext(), confirmClicked)
        }

        mRVObject = baseView.findViewById(R.id.rv_object)

        // Passes this fragment as the two-button listener, so the row buttons reach
        // onButtonOneClick and onButtonTwoClick.
        mLatLongAdapter = BaseAdapter(this, LatLongHolder(View(requireContext())))
        // When the list starts empty, displayList is not called here, so the first visibility of
        // each view comes from the layout.
        if (mLatLongList.isNotEmpty()) {
            updateList()
        }
        mRVObject.adapter = mLatLongAdapter
    }

    // Hands the current list back to the previous screen's saved state
    private fun setKeyLatLong() {
        // If there is no previous entry, the safe calls skip the write and nothing is stored.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "KEY_LAT_LONG",
            mLatLongList.toMutableList()
        )
    }

    private fun displayList() {
        if (mLatLongList.isEmpty()) {
            mRVObject.gone()
            mSubmitButton.gone()
            mHintText.visible()
        } else {
            mRVObject.visible()
            mSubmitButton.visible()
            mHintText.gone()
        }
    }

    private fun updateList() {
        // toMutableList makes a new list, so the adapter never holds mLatLongList itself.
        mLatLongAdapter.submitList(mLatLongList.toMutableList())
        displayList()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(
            getString(R.string.create_flight_plan),
            getString(R.string.add_lat_long)
        )

    }

    override fun onButtonOneClick(item: LatLongItem) {
        // indexOf gives the first equal entry's position, or -1 when none matches.
        val position = mLatLongList.indexOf(item)
        AlertDialogUtils.showLatLongAlert(requireContext(), confirmClicked, false,position, item)
    }

    override fun onButtonTwoClick(item: LatLongItem) {
        // remove drops only the first equal entry; the shrunk list is published at once, without
        // waiting for submit.
        mLatLongList.remove(item)
        updateList()
        setKeyLatLong()
    }
}
