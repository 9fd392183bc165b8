/*
 * Shows five drone size cards, and a tap on one opens the drone details step with that size's
 * DroneType name. When the view is created, it sets the titles, registers the fragment as the
 * click listener for every card and calls resetAll on the shared view model. The view model is
 * scoped to the add_drone_upload_document_graph navigation graph, so later screens in that graph
 * share it, and resetAll runs again each time this view is rebuilt, including on a return from the
 * back stack. The progress bar is shown just before navigating and hidden in onStop and
 * onViewStateRestored.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOne
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone.vm.MFAddDroneDetailsVM
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class MFAddDroneSelectTypeFg : BaseFragment(), View.OnClickListener {

    private lateinit var mProgressBar: View
    /**
     * Scoping the view model to the navigation graph keeps one instance alive across all fragments
     * in that graph, instead of creating one per fragment.
     */
    private val mViewModel by navGraphViewModels<MFAddDroneDetailsVM>(
        R.id.add_drone_upload_document_graph
    ) {
        baseViewModelFactory
    }
    private val mTag = MFAddDroneSelectTypeFg::class.java.simpleName

    override fun getLayoutId(): Int {
        return R.layout.fg_mf_add_drone_type
    }

    override fun initialize(baseView: View) {
        mProgressBar = baseView.findViewById(R.id.progress_bar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenTitle = getString(R.string.select_drone_type)
        val screenSubTitle = getString(R.string.add_drone_model)
        setScreenTitleAndSubTitle(screenTitle, screenSubTitle)
        requireView().findViewById<ListCardItemOne>(R.id.nano_drone).setOnClickListener(this)
        requireView().findViewById<ListCardItemOne>(R.id.micro_drone).setOnClickListener(this)
        requireView().findViewById<ListCardItemOne>(R.id.small_drone).setOnClickListener(this)
        requireView().findViewById<ListCardItemOne>(R.id.medium_drone).setOnClickListener(this)
        requireView().findViewById<ListCardItemOne>(R.id.large_drone).setOnClickListener(this)
        // resetAll runs after the listeners are set and on every view creation, so the shared
        // model is reset whenever the user comes back to choose a type.
        mViewModel.resetAll()
    }

    override fun onClick(v: View?) {
        // If the view is null or its ID matches none of the five cards, nothing happens.
        when (v?.id) {
            R.id.nano_drone -> {
                navigateWithData(DroneType.NANO.droneTypeName)
            }
            R.id.micro_drone -> {
                navigateWithData(DroneType.MICRO.droneTypeName)
            }
            R.id.small_drone -> {
                navigateWithData(DroneType.SMALL.droneTypeName)
            }
            R.id.medium_drone -> {
                navigateWithData(DroneType.MEDIUM.droneTypeName)
            }
            R.id.large_drone -> {
                navigateWithData(DroneType.LARGE.droneTypeName)
            }
        }
    }

    private fun navigateWithData(droneType: String) {
        // The bar stays visible until onStop hides it, once navigation has moved this fragment off
        // screen.
        mProgressBar.visible()
        val direction =
            MFAddDroneSelectTypeFgDirections.addDroneDetails(droneType)
        findNavController().navigate(direction)
    }

    override fun onStop() {
        super.onStop()
        // Hiding the bar here keeps it from still showing when the user navigates back to this
        // screen.
        mProgressBar.gone()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The progress bar may not be initialized yet at this point
        try {
            // Reading a lateinit property before it is set throws
            // UninitializedPropertyAccessException, which this catch swallows.
            mProgressBar.gone()
        } catch (ignore: Exception) {
        }
    }
}
