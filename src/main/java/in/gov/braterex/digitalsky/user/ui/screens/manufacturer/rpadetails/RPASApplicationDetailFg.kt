/*
 * Draws the screen from the RPAsData argument and then fetches the model's full RPASData through
 * the view model. initialize relies on mRPAsData having been read in onCreate, and it ends by
 * setting rpaId, which starts the fetch. On success, the model card is shown and mRPASData is
 * filled. Until then, the card and CSV navigations pass a null image URL.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture.RPAStatus
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RPASData
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleSubtitle
import `in`.gov.braterex.digitalsky.user.ui.custom.StatusView
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPADetails
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers.DroneListItem
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * An RPA (drone model) application of the manufacturer, from the RPA_APPLICATION_DETAILS argument: its
 * reference id, status and model rows; the model's details (loaded from the server), and for a certified
 * model its serial numbers and the ways to add more (one by one, or a CSV file).
 */
class RPASApplicationDetailFg : BaseFragment() {

    private val viewModel: RPASApplicationDetailVM by viewModels { baseViewModelFactory }
    private lateinit var mRPAsData: RPAsData
    /**
     * Null until the model loads. The navigations below read it with ?. and so pass a null image
     * until then.
     */
    private var mRPASData: RPASData? = null

    override fun getLayoutId(): Int = R.layout.fg_rpas_application_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lateinit, so initialize and every click handler depend on this assignment having run.
        mRPAsData = RPASApplicationDetailFgArgs.fromBundle(requireArguments()).RPAAPPLICATIONDETAILS
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view's lifecycle, so it stops with the view and is added
        // again for each new view.
        viewModel.rpaDataResponse.observe(viewLifecycleOwner, RPASDataObserver().observer)
    }

    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(getString(R.string.rpa_details), mRPAsData.appId)
        baseView.findViewById<TextView>(R.id.txt_application_id).text = mRPAsData.appId
        baseView.findViewById<StatusView>(R.id.statusView).setDocStatus(mRPAsData.rpaStatus)
        // The card title is hidden. Three rows are added in this order: model, type, application
        // id.
        baseView.findViewById<OneOrMoreIDsWithTitle>(R.id.application_details).apply {
            title().gone()
            listOf(
                getString(R.string.rpa_model) to mRPAsData.model,
                getString(R.string.rpas_type) to mRPAsData.type,
                getString(R.string.application_id) to mRPAsData.appId
            ).forEach { (key, value) ->
                addViewID(SingleCardTitleSubtitle(requireContext(), null).apply { initiateComponents(key, value) })
            }
        }
        // The detail screen gets the first image URL of the loaded model, null if none, with type
        // and model from the argument.
        baseView.findViewById<View>(R.id.rpa_details_card).setOnClickListener {
            findNavController().navigate(
                RPASApplicationDetailFgDirections.loadRPADetail(
                    RPADetails(
                        droneImageId = mRPASData?.images?.firstOrNull()?.imageUrl,
                        droneType = mRPAsData.type,
                        droneModel = mRPAsData.model
                    )
                )
            )
        }
        // Serial numbers belong to certified models only.
        val certified = mRPAsData.status == RPAStatus.ACTIVE
        // Only the ACTIVE status counts as certified; any other status hides serial_actions. The
        // three click listeners below are set either way.
        baseView.findViewById<View>(R.id.serial_actions).visibility = if (certified) View.VISIBLE else View.GONE
        // Passes the whole argument object on to the serial screen.
        baseView.findViewById<View>(R.id.serial_numbers_card).setOnClickListener {
            findNavController().navigate(RPASApplicationDetailFgDirections.loadSerialDetail(mRPAsData))
        }
        baseView.findViewById<Button>(R.id.add_serial_number).setOnClickListener {
            // Adding a serial needs only the application's id and model name.
            findNavController().navigate(RPASApplicationDetailFgDirections.addDroneSerialNo(mRPAsData.id, mRPAsData.model))
        }
        baseView.findViewById<Button>(R.id.upload_csv).setOnClickListener {
            // DroneListItem takes model, type, image URL and id in that order. The image is null
            // until the model has loaded.
            findNavController().navigate(
                RPASApplicationDetailFgDirections.moveToCSVUploadFrag(
                    DroneListItem(mRPAsData.model, mRPAsData.type, mRPASData?.images?.firstOrNull()?.imageUrl, mRPAsData.id)
                )
            )
        }
        // Assigning the property pushes the id into the view model's trigger, which is what
        // requests the model. It is set after all the views are wired.
        viewModel.rpaId = mRPAsData.id
    }

    private inner class RPASDataObserver : EventResourceObserver<RPASData>(handler = this@RPASApplicationDetailFg) {
        override fun success(data: RPASData?) {
            super.success(data)
            mRPASData = data
            // The card is made visible only here, so a failed load leaves it as the layout defines
            // it.
            requireView().findViewById<View>(R.id.rpa_details_card).visible()
        }
    }
}
