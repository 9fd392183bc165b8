/*
 * Shows, in a full-screen dialog, the rows of a CSV upload response that did not succeed, along
 * with a count summary. onCreateView reads the navigation arguments and wires two buttons. It then
 * calls setupListView, which builds the adapter, and setDataInAdapter, which keeps only the
 * non-success rows and fills the summary text. The first button either navigates to the drone list
 * or pops back to RPASApplicationDetailFg, depending on the dashboard flag. The second button
 * navigates to the dashboard.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.CSVUploadResponse
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno.vm.MFSerialNumCSVUploadVM
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers.CSVUploadStatusData
import `in`.gov.braterex.digitalsky.user.utils.ifNull

class MFCsvFilePartialErrorFg : BaseFullScreenDialogFrag(), ItemClickListener<CSVUploadStatusData> {

    val viewModel: MFSerialNumCSVUploadVM by viewModels { baseViewModelFactory }
    private lateinit var mListView: RecyclerView
    private lateinit var mErrorListAdapter: BaseAdapter<CSVUploadStatusData>
    private lateinit var mTxtInfo: TextView
    /**
     * Copied from the arguments in onCreateView; the first button's click handler reads it to pick
     * its navigation target.
     */
    private var mIsFromDashboard: Boolean = false
    /**
     * May be null when the argument was stored as null; setDataInAdapter then treats it as an
     * empty array.
     */
    private var mPartialErrorList: Array<CSVUploadResponse>? = null

    companion object {
        /**
         * A row counts as a success only on an exact, case-sensitive match; any other result,
         * including null, is listed as an error.
         */
        const val CSVROWSUCCESS = "SUCCESS"
    }

    /**
     * The empty onBackPressed override swallows the back key, so the dialog can only be left
     * through its two buttons.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view=inflater.inflate(R.layout.fg_mf_csv_file_partial_error, container, false)
        // fromBundle throws IllegalArgumentException when the list argument is absent.
        val args: MFCsvFilePartialErrorFgArgs = MFCsvFilePartialErrorFgArgs.fromBundle(requireArguments())
        mIsFromDashboard = args.ISFROMDASHBOARD
        mPartialErrorList = args.PARTIALERRORLIST
        // Must be assigned before setupListView runs, because setDataInAdapter writes the summary
        // into it.
        mTxtInfo = view.findViewById(R.id.errorInfo)
        view.findViewById<MaterialButton>(R.id.addSerialNum)
            .setOnClickListener {
                if (mIsFromDashboard) {
                    findNavController().navigate(MFCsvFilePartialErrorFgDirections.popToDroneListFrag(mIsFromDashboard))
                } else {
                    // With inclusive false, RPASApplicationDetailFg itself stays on the stack and
                    // becomes the visible screen.
                    findNavController().popBackStack(R.id.RPASApplicationDetailFg, false)
                }
            }
        view.findViewById<MaterialButton>(R.id.dashboard)
            .setOnClickListener {
                findNavController().navigate(
                    MFCsvFilePartialErrorFgDirections.popToDashboard(
                        false, true, false
                    )
                )
            }

        mListView = view.findViewById(R.id.result_list)
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        mListView.addItemDecoration(dividerItemDecoration)
        setupListView(view)
        return view
    }

    private fun setupListView(view :View) {
        mListView.layoutManager = LinearLayoutManager(context)
        mListView.setHasFixedSize(true)
        val viewHolder=CSVUploadDataViewHolder(View(requireContext()))
        // The adapter must exist before setDataInAdapter calls submitList on it.
        mErrorListAdapter = BaseAdapter(this, viewHolder)
        mListView.adapter = mErrorListAdapter
        setDataInAdapter()
    }

    private fun setDataInAdapter() {
        val partialErrorList = mPartialErrorList ?: emptyArray()
        val errorList = mutableListOf<CSVUploadStatusData>()
        // Counts the failed rows; the success count is derived as total minus this.
        var ctr = 0
        partialErrorList.forEach { item ->
            item.run {
                // Example: with 10 rows of which 3 are not SUCCESS, errorList gets 3 items and the
                // summary is formatted with 10, 7 and 3.
                if (result != CSVROWSUCCESS) {
                    errorList.add(
                        CSVUploadStatusData(uuid.ifNull(), serialNumber.ifNull(), remarks.ifNull())
                    )
                    ctr++
                }
            }
        }

        // Set Info about Partially updated results
        mTxtInfo.text = getString(R.string.csv_upload_error_detail, partialErrorList.size,
            partialErrorList.size.minus(ctr), ctr)

        // Display rows cause of failure
        mErrorListAdapter.submitList(errorList)

    }

    /**
     * Rows are display-only; the fragment implements the listener only so it can be passed to
     * BaseAdapter.
     */
    override fun onItemClick(item: CSVUploadStatusData) {
        // no-op
    }


}
