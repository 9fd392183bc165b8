/*
 * Shows a full-screen dialog where the user types a query and picks a police station near a given
 * latitude and longitude, and hands the choice back through OnSearchListener. Each text change of
 * three or more characters goes to the activity-scoped PoliceStationViewModel through setRequest,
 * along with the coordinates. Results come back through the LiveData from getEntities, which is
 * observed on the view lifecycle, and either fill SearchPoliceStationAdapter or show a no-result
 * label. Picking a row reports it, hides the keyboard and dismisses the dialog. lat and lng go
 * through the saved instance state so they survive recreation.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvivio.sdk.R
import com.galvivio.sdk.databinding.FragmentPoliceStationSearchBinding
import com.galvivio.sdk.digitalsky.flightplan.adapter.SearchPoliceStationAdapter
import com.galvivio.sdk.digitalsky.flightplan.viewmodel.PoliceStationViewModel
import com.galvivio.sdk.digitalsky.flightplan.vo.policestation.PoliceStation
import com.galvivio.sdk.digitalsky.flightplan.vo.policestation.PoliceStationRes
import com.galvivio.sdk.digitalsky.utils.CheckPermission

/**
 * The constructor arguments are the starting values, and lat and lng default to 0.0; only lat and
 * lng are written to the saved state, while onSearchListener comes from the constructor alone.
 */
class PoliceStationSearchFragment(
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var onSearchListener: OnSearchListener? = null
) : DialogFragment() {
    lateinit var mBinding: FragmentPoliceStationSearchBinding
    lateinit var mViewModel: PoliceStationViewModel
    private var mAdapter: SearchPoliceStationAdapter? = null
    // The first emission of the shared view model is a stale result and is skipped
    private var isFirstTime = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values in the bundle take precedence over the constructor's; if a key is absent, the
        // current field value is kept.
        savedInstanceState?.let {
            lat = it.getDouble("lat", lat)
            lng = it.getDouble("lng", lng)
        }
        // The style has to be set here, before the dialog is created, so that it opens full screen
        // with no title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_police_station_search,
                container,
                false
            )
        // The soft keyboard is forced open only if the search field actually gets focus.
        if (mBinding.searchEtv.requestFocus()) {
            val imm: InputMethodManager? =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
        activity?.let {
            // The view model is scoped to the activity, so it can still hold a result from an
            // earlier search; that is why the observer skips its first emission.
            mViewModel = ViewModelProvider(it).get(PoliceStationViewModel::class.java)

            // The adapter starts with no data, and rows appear only after a result arrives.
            mAdapter = SearchPoliceStationAdapter(null, object :
                SearchPoliceStationAdapter.OnSelectPoliceStationListener {
                override fun onSelect(station: PoliceStation) {
                    onSearchListener?.onResult(station)

                    val imm: InputMethodManager? =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm?.hideSoftInputFromWindow(mBinding.searchEtv.windowToken, 0)

                    dismiss()
                }
            })
            mBinding.recycleSearch.layoutManager = LinearLayoutManager(it)
            val dividerItemDecoration = DividerItemDecoration(
                it,
                DividerItemDecoration.VERTICAL
            )
            val divider =
                ContextCompat.getDrawable(
                    it,
                    R.drawable.galvivio_divider_bg
                )
            dividerItemDecoration.setDrawable(divider!!)
            mBinding.recycleSearch.addItemDecoration(dividerItemDecoration)
            mBinding.recycleSearch.adapter = mAdapter
        }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // An empty query field clears any rows left in the adapter.
        if (TextUtils.isEmpty(mBinding.searchEtv.text)) mAdapter?.update(null)
        // The observer is attached only if the device is online at this point; otherwise only a
        // toast is shown.
        if (CheckPermission.isOnline(context)) {
            mViewModel.getEntities().observe(viewLifecycleOwner, Observer<PoliceStationRes> {
                val data: MutableList<PoliceStation?>? = it?.result?.data
                mAdapter?.let { mAdapter ->
                    if (!isFirstTime)
                        // A null result and an empty list both give size 0 and show the no-result
                        // label; a list of four stations shows the list and hands it to the
                        // adapter.
                        if (data?.size ?: 0 == 0) {
                            mBinding.recycleSearch.visibility = View.GONE
                            mBinding.tvNoResultFound.visibility = View.VISIBLE
                            mAdapter.update(null)
                        } else {
                            mBinding.recycleSearch.visibility = View.VISIBLE
                            mBinding.tvNoResultFound.visibility = View.GONE
                            mAdapter.update(data)
                        }
                    else isFirstTime = false
                }
            })
        } else
            Toast.makeText(context, resources.getString(R.string.txt_connect_internet), Toast.LENGTH_SHORT).show()
        mBinding.searchEtv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Once all text is deleted the list stays hidden.
                if (s?.length!! < 1) {
                    mBinding.recycleSearch.visibility = View.GONE
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // The list is hidden before every edit and becomes visible again only when the
                // observer gets a non-empty result.
                mBinding.recycleSearch.visibility = View.GONE
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (CheckPermission.isOnline(context)) {
                    // For example, "ab" has length 2, so no request is sent and the no-result
                    // label shows; "abc" sends a request with lat and lng.
                    if (!TextUtils.isEmpty(s) && s?.length!! > 2)
                        mViewModel.setRequest(s.toString(), lat, lng)
                    else {
                        mBinding.recycleSearch.visibility = View.GONE
                        mBinding.tvNoResultFound.visibility = View.VISIBLE
                    }
                } else
                    Toast.makeText(
                        context,
                        resources.getString(R.string.txt_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()

            }

        })
        // Going back closes the dialog without calling onSearchListener.
        mBinding.setOnClickBack(View.OnClickListener {
            val imm: InputMethodManager? =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.hideSoftInputFromWindow(mBinding.searchEtv.windowToken, 0)
            dismiss()
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * These keys match the ones read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble("lat", lat)
        outState.putDouble("lng", lng)
    }


    /**
     * Receives the station the user tapped, just before the dialog dismisses.
     */
    interface OnSearchListener {
        fun onResult(policeStation: PoliceStation)
    }

}
