/*
 * Shows the current user's RPA models as a list and lets a model be picked for adding serial
 * numbers. initialize reads the dashboard flag, wires the adapter, shows the progress bar and asks
 * DroneListVM to load models for the profile's id. onViewCreated routes the view model's result
 * through GetAllRpasList, which hides the progress bar and either fills the list or shows an
 * alert. A tap stores the item and opens a dialog whose two callbacks navigate onward with that
 * item and the flag, so onItemClick must run before either callback.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.RPAsListResponse
import `in`.gov.braterex.digitalsky.user.featuredata.userinfo.UserProfileData
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder.DroneHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno.vm.DroneListVM
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers.DroneListItem
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

import org.koin.android.ext.android.inject

class DroneListFg : BaseFragment(),
    ItemClickListener<DroneListItem> {
    private val profileData: UserProfileData by inject()
    override fun getLayoutId() = R.layout.fg_drone_list
    private var mIsFromDashboard = false
    val mViewModel: DroneListVM by viewModels() { baseViewModelFactory }
    private lateinit var mProgressBar : View
    private lateinit var mEmptyList : TextView
    private lateinit var mDroneListAdapter : BaseAdapter<DroneListItem>
    private lateinit var mSelectedDroneItem : DroneListItem

    /**
     * A successful result with null data is handled like a failure and shows the generic API error
     * text; a failure shows the server message when present, else that same text.
     */
    inner class GetAllRpasList : EventResourceObserver<ArrayList<RPAsListResponse>>(handler = this) {

        override fun success(data: ArrayList <RPAsListResponse> ?) {
            super.success(data)
            mProgressBar.gone()
            if (data != null) {
                populateListWithData(data)
            } else showAlert(getString(R.string.general_api_error) ,R.string.ok)
        }

        override fun error(msg: String?, data: ArrayList <RPAsListResponse> ?, ex: Throwable?) {
            super.error(msg, data, ex)
            mProgressBar.gone()
            showAlert(msg ?: getString(R.string.general_api_error), R.string.ok, { dialog, _ ->
                dialog.dismiss()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.getRPASForUser.observe(viewLifecycleOwner, GetAllRpasList().getObserver())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.rpa_models), getString(R.string.add_new_serial_no))
    }

    override fun initialize(baseView: View) {
        // A missing argument reads back as false, since fromBundle falls back to false when the
        // key is absent.
        mIsFromDashboard = DroneListFgArgs.fromBundle(requireArguments()).ISFROMDASHBOARD

        mProgressBar = baseView.findViewById(R.id.progressBar)
        mEmptyList = baseView.findViewById(R.id.no_rpa_info)
        val recyclerView = baseView.findViewById<RecyclerView>(R.id.drone_list_recycler)
        // The adapter gets this fragment as its click listener and a DroneHolder built on a new,
        // unattached View.
        val droneHolder= DroneHolder(View(requireContext()))
        mDroneListAdapter = BaseAdapter(this, droneHolder)
        recyclerView.adapter = mDroneListAdapter
        mProgressBar.visible()
        // The `!!` throws NullPointerException if the stored user details have no id, before any
        // request is made.
        mViewModel.getRPASforUser(profileData.getUserDetails()._id!!)
    }

    /**
     * Each response becomes a DroneListItem with an empty string in its fifth slot; a null modelNo
     * on any entry throws and aborts the whole mapping.
     */
    fun populateListWithData(data: ArrayList<RPAsListResponse>) {
        val dataList = arrayListOf<DroneListItem>()
        for (drones in data) {
            dataList.add(
                DroneListItem(
                    drones.modelNo!!,
                    drones.rpaCategory ,
                    drones.imageUrl ,
                    drones.id,
                    "",
                    drones.rpaStatus
                )
            )
        }
        // An empty result shows the no-RPA text, and the empty list is still submitted so the
        // adapter holds no old rows.
        if (dataList.isEmpty()) mEmptyList.visible()
        mDroneListAdapter.submitList(dataList)
    }

    /**
     * The item must be stored before the dialog opens, because both callbacks read
     * mSelectedDroneItem and a lateinit read before any click throws
     * UninitializedPropertyAccessException.
     */
    override fun onItemClick(item: DroneListItem) {
        mSelectedDroneItem = item
        AlertDialogUtils.showCSVAlert(requireContext() , uploadCSVClicked , fillManuallyClicked)
    }

    /**
     * The CSV route passes the whole selected item together with the dashboard flag.
     */
    private val uploadCSVClicked: () -> Unit = {
        findNavController().navigate(
            DroneListFgDirections.moveToCSVUploadFrag(mSelectedDroneItem, mIsFromDashboard)
        )
    }

    /**
     * The manual route passes only the id and name, and either one being null throws.
     */
    private val fillManuallyClicked : () -> Unit = {
        findNavController().navigate(
            DroneListFgDirections.addDroneSerialNo(
                mSelectedDroneItem.droneId!!,mSelectedDroneItem.droneName!! , mIsFromDashboard
            )
        )
    }
}
