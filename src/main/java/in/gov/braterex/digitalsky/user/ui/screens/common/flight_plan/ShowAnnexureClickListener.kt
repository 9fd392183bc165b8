package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.view.View

import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.Exemption

internal class ShowAnnexureClickListener(exemption: Exemption?, fragment: FlightPlanDetailFg) : View.OnClickListener {

    private val exemption: Exemption?
    private val fragment: FlightPlanDetailFg
    init {
        this.exemption = exemption
        this.fragment = fragment
    }

    override fun onClick(view: View?) {
        // The annexure destination needs the exemption: the listener is only set on plans that have one.
        val action = FlightPlanDetailFgDirections.loadAnnexureDetails(exemption!!);
        // Navigates with the fragment's own NavController.
        fragment.findNavController().navigate(action);
    }
}
