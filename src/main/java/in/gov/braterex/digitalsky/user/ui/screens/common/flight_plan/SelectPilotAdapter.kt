/*
 * Draws each FlightPlanPilot as a pilot_name_and_id row showing the first and last name and the
 * ID, and serves as the list inside SelectPilotDialog. It passes resource 0 to ArrayAdapter
 * because getView inflates its own row layout instead of relying on the default one.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.createflightplan.pilot.FlightPlanPilot
import `in`.gov.braterex.digitalsky.user.utils.ifNullOrEmpty

class SelectPilotAdapter(context: Context, private val pilots: Array<FlightPlanPilot>) :
    ArrayAdapter<FlightPlanPilot>(context, 0, pilots) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when one is given. Otherwise a new row is inflated without
        // attaching it, since the list adds it to the parent itself.
        var _convertView = convertView
        val pilot: FlightPlanPilot? = getItem(position)
        if (_convertView == null) {
            _convertView =
                LayoutInflater.from(context).inflate(R.layout.pilot_name_and_id, parent, false)
        }
        val nameTextView =
            _convertView!!.findViewById(R.id.txt_pilot_name) as TextView
        val idTextView = _convertView.findViewById(R.id.txt_pilot_id) as TextView
        nameTextView.text = "${pilot?.firstName} ${pilot?.lastName}"
        idTextView.text = pilot?.id.ifNullOrEmpty()
        return _convertView
    }
}
