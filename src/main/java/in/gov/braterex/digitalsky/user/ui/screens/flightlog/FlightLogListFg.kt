/*
 * Turns the server's flight logs into editable pilot entries and sends them back as a logbook
 * update. A successful load rebuilds mFlightLogs, and each edit swaps one entry of that same list
 * and redraws it. The update button posts a copy of the list under the flight plan id. When the
 * update succeeds, the screen publishes the navigation result and leaves only after the alert is
 * dismissed.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightlog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogEntry
import `in`.gov.braterex.digitalsky.user.api.flightlog.PIFlightLogEntry
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.setNavigationResult
import `in`.gov.braterex.digitalsky.user.utils.visible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The flight logs uploaded under a permission artefact. With ALLOW_UPDATE the pilot can correct each
 * flight's start and end (tap a date or time) and send the list to the logbook; the flight-plan list
 * then learns the new status (result "FLIGHT_LOG_LIST_RETURN": status, permission artefact id).
 */
class FlightLogListFg : BaseFragment(), FlightLogListener {
    /**
     * Scoped to this fragment with the shared base factory, so the loaded logs live as long as
     * this screen does.
     */
    private val viewModel: FlightLogListDetailVM by viewModels { baseViewModelFactory }
    private lateinit var args: FlightLogListFgArgs
    /**
     * Feeds the adapter, the empty text and the update request. A load replaces it whole, and each
     * edit replaces one entry of it.
     */
    private val mFlightLogs = mutableListOf<PIFlightLogEntry>()
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mUpdateBtn: Button

    override fun getLayoutId() = R.layout.fg_flight_log_list

    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(getString(R.string.flight_logs))
        args = FlightLogListFgArgs.fromBundle(requireArguments())
        mRecyclerView = baseView.findViewById<RecyclerView>(R.id.flight_log_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        mUpdateBtn = baseView.findViewById<Button>(R.id.update_logbook).apply {
            // toList sends a copy, so edits made after the tap do not change the request already
            // sent. The update is keyed by the flight plan id, while the list is loaded by the
            // permission artefact id.
            setOnClickListener { viewModel.updateFlightLogs(args.FLIGHTPLANID, mFlightLogs.toList()) }
        }
        viewModel.flightLogsResponse.observe(viewLifecycleOwner, FlightLogsObserver().observer)
        viewModel.flightLogsUpdateResponse.observe(viewLifecycleOwner, LogbookUpdateObserver().observer)
        viewModel.setPermissionArtifactID(args.PERMISSIONARTIFACTID)
    }

    private fun showLogs() {
        // A new adapter is built on every call, so each load or edit redraws the whole list. The
        // adapter gets this fragment as its FlightLogListener and the ALLOWUPDATE flag.
        mRecyclerView.adapter = FlightLogAdapter(mFlightLogs, this, args.ALLOWUPDATE)
        requireView().findViewById<TextView>(R.id.empty_text).apply { if (mFlightLogs.isEmpty()) visible() else gone() }
        // The button needs both conditions. For example, ALLOWUPDATE true with 0 logs hides it,
        // and so does ALLOWUPDATE false with 5 logs.
        if (args.ALLOWUPDATE && mFlightLogs.isNotEmpty()) mUpdateBtn.visible() else mUpdateBtn.gone()
    }

    private inner class FlightLogsObserver : EventResourceObserver<List<FlightLogEntry>>(handler = this@FlightLogListFg) {
        override fun success(data: List<FlightLogEntry>?) {
            super.success(data)
            // Clearing first means a repeated delivery replaces the entries instead of adding
            // duplicates.
            mFlightLogs.clear()
            val email = EncryptedPrefsUtils.getStringFromPrefs("SHARED_LOGGED_IN_EMAIL", "").orEmpty()
            // Numbering is 1-based by position. With 3 logs, the entries get flightNumber and id
            // 1, 2 and 3, and frequency 3 each. Each entry starts with deviationFlag false and the
            // logged start and end times.
            data.orEmpty().forEachIndexed { index, log ->
                mFlightLogs.add(
                    PIFlightLogEntry(
                        deviationFlag = false,
                        flightEndTimeForPilot = log.endTime,
                        flightLogId = log.id,
                        flightNumber = index + 1,
                        flightStartTimeForPilot = log.startTime,
                        frequency = data.orEmpty().size,
                        id = index + 1,
                        permissionArtifactId = log.permissionArtifactId,
                        pilotEmail = email,
                        pilotId = ""
                    )
                )
            }
            showLogs()
        }
    }

    private inner class LogbookUpdateObserver : EventResourceObserver<List<PIFlightLogEntry>>(handler = this@FlightLogListFg) {
        override fun success(data: List<PIFlightLogEntry>?) {
            super.success(data)
            // The status is matched by enum name against the first returned entry. An empty or
            // null reply, or a name with no matching constant, falls back to LOGBOOK_UPDATED.
            val status = FlightLogStatusEnum.values().firstOrNull { it.name == data?.firstOrNull()?.status }
                ?: FlightLogStatusEnum.LOGBOOK_UPDATED
            // The result is stored at once, but leaving the screen waits for the alert's button.
            setNavigationResult("FLIGHT_LOG_LIST_RETURN", Pair(status, args.PERMISSIONARTIFACTID))
            showAlert(getString(R.string.logbook_updated), R.string.ok, { dialog, _ ->
                dialog.dismiss()
                findNavController().navigateUp()
            })
        }
    }

    /** Opens a date or a time picker on one of the entry's two instants and stores the change. */
    private fun edit(flightLog: PIFlightLogEntry, start: Boolean, date: Boolean) {
        // The calendar starts at the stored instant, or at the current time when parsing gives
        // null, so the picker opens there. Only the picked fields change: a time pick from 10:15
        // to 14:30 keeps the day and the seconds, and a date pick keeps the clock time.
        val current = if (start) flightLog.flightStartTimeForPilot else flightLog.flightEndTimeForPilot
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        DateUtil.getDateFromISOString(current, ISO)?.let { calendar.time = it }
        // store formats the calendar back with the same pattern in UTC. It finds the entry by
        // equality and replaces it with a copy holding the new value. The redrawn adapter then
        // holds that copy.
        val store = {
            val value = SimpleDateFormat(ISO, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(calendar.time)
            val index = mFlightLogs.indexOf(flightLog)
            mFlightLogs[index] = if (start) flightLog.copy(flightStartTimeForPilot = value) else flightLog.copy(flightEndTimeForPilot = value)
            showLogs()
        }
        if (date) {
            DatePickerDialog(requireContext(), { _, y, m, d -> calendar.set(y, m, d); store() },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        } else {
            // The false argument opens the time picker in 12-hour mode.
            TimePickerDialog(requireContext(), { _, h, min -> calendar.set(Calendar.HOUR_OF_DAY, h); calendar.set(Calendar.MINUTE, min); store() },
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
        }
    }

    /**
     * The four listener callbacks map onto edit by instant (start or end) and by part (date or
     * time).
     */
    override fun editStartTime(flightLog: PIFlightLogEntry) = edit(flightLog, start = true, date = false)
    override fun editStartDate(flightLog: PIFlightLogEntry) = edit(flightLog, start = true, date = true)
    override fun editEndTime(flightLog: PIFlightLogEntry) = edit(flightLog, start = false, date = false)
    override fun editEndDate(flightLog: PIFlightLogEntry) = edit(flightLog, start = false, date = true)

    companion object {
        // This pattern is used both to read the stored times and to write edited ones, so all
        // entries keep one format with no zone part.
        private const val ISO = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
