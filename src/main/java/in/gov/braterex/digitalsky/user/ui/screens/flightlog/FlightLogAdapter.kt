/*
 * RecyclerView adapter that shows one row per PIFlightLogEntry: start and end time, start and end
 * date, and the duration between them. Each field is parsed from the entry's ISO-style timestamp
 * strings with DateUtil and written to the row's TextViews. When allowUpdate is true, tapping a
 * time or date field passes that entry to the matching FlightLogListener edit callback.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightlog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.flightlog.PIFlightLogEntry
import `in`.gov.braterex.digitalsky.user.app.DigitalSkyApp
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.ifNullOrEmpty

/**
 * allowUpdate is fixed for the adapter's life, so either every row is editable or none is.
 */
class FlightLogAdapter(
    private val mFlightLogs: List<PIFlightLogEntry>,
    private val mClickListener: FlightLogListener,
    private val allowUpdate: Boolean
) :
    RecyclerView.Adapter<FlightLogAdapter.FlightLogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightLogAdapter.FlightLogViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.flight_log_list_item, parent, false)
        return FlightLogViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
       return mFlightLogs.size
    }

    override fun onBindViewHolder(holder: FlightLogAdapter.FlightLogViewHolder, position: Int) {

        val flightLog = mFlightLogs[position]

        // Start Time
        DateUtil.getFormattedDate(flightLog.flightStartTimeForPilot, "yyyy-MM-dd'T'HH:mm:sssss", "HH:mm aaa").let {
            // Views are looked up with findViewById on each bind, because FlightLogViewHolder
            // caches no references.
            holder.itemView.findViewById<TextView>(R.id.start_time).apply {
                text = it
                if (allowUpdate) {
                    setOnClickListener {
                        // The listener reads the list at the bound position when tapped, passing
                        // the whole entry rather than just the time string.
                        mClickListener.editStartTime(mFlightLogs[position])
                    }
                }
            }
        }

        // Start Date
        DateUtil.getFormattedDate(
            flightLog.flightStartTimeForPilot,
            "yyyy-MM-dd'T'HH:mm:sssss",
            "dd MMM yyyy"
        ).let {
            holder.itemView.findViewById<TextView>(R.id.start_date).apply {
                text = it
                if (allowUpdate) {
                    setOnClickListener {
                        mClickListener.editStartDate(mFlightLogs[position])
                    }
                }
            }
        }

        // End Time
        DateUtil.getFormattedDate(
            flightLog.flightEndTimeForPilot,
            "yyyy-MM-dd'T'HH:mm:sssss",
            "HH:mm aaa"
        ).let {
            holder.itemView.findViewById<TextView>(R.id.end_time).apply {
                text = it
                if (allowUpdate) {
                    setOnClickListener {
                        mClickListener.editEndTime(mFlightLogs[position])
                    }
                }
            }
        }

        // End Date
        DateUtil.getFormattedDate(flightLog.flightEndTimeForPilot, "yyyy-MM-dd'T'HH:mm:sssss", "dd MMM yyyy").let {
            holder.itemView.findViewById<TextView>(R.id.end_date).apply {
                text = it
                if (allowUpdate) {
                    setOnClickListener {
                        mClickListener.editEndDate(mFlightLogs[position])
                    }
                }
            }
        }

        // Duration
        val endTime = DateUtil.getDateFromISOString(flightLog.flightEndTimeForPilot, "yyyy-MM-dd'T'HH:mm:sssss")
        // The start time is parsed only if the end time parsed, since a duration needs both.
        val startTime = if (endTime != null) DateUtil.getDateFromISOString(flightLog.flightStartTimeForPilot, "yyyy-MM-dd'T'HH:mm:sssss") else null
        // Difference in milliseconds; for example, a start of 10:00 and an end of 11:30 gives
        // 5,400,000. The difference stays null if either timestamp fails to parse.
        val duration = if (endTime != null && startTime != null) endTime.time - startTime.time else null
        // A null duration skips getDateInHrsAndMins, and the null result goes through
        // ifNullOrEmpty before it is put after the label.
        val durationStr = "${DigitalSkyApp.appContext.getString(R.string.duration)} : ${duration?.let { DateUtil.getDateInHrsAndMins(it) }.ifNullOrEmpty()}"
        holder.itemView.findViewById<TextView>(R.id.duration).text = durationStr

    }

    /**
     * Holds no view references; onBindViewHolder finds each TextView on itemView.
     */
    class FlightLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
