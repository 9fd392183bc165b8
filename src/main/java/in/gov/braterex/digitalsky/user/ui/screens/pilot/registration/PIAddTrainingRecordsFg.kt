/*
 * Shows the pilot's training records held in a view model scoped to a navigation graph, and lets
 * the user add, edit or delete a record or submit the whole list. Each row's buttons carry tags
 * that the edit and delete click listeners read. Those listeners write the chosen position and
 * record into the shared view model before they navigate or start a server call. Submit and delete
 * results come back through event observers registered in onActivityCreated, which navigate to a
 * success dialog, remove the deleted entry and redraw, or show a red toast. The pending delete
 * position is kept in instance state so it survives recreation between the request and its result.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.TrainingRecordItem
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.TrainingRecordViewHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.PITrainingRecordVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class PIAddTrainingRecordsFg : BaseFragment() {

    /**
     * Scoped to the pi_training_record_graph back stack entry, so state set here, such as
     * currentTrainingRecord and mSelectedPosition, lives as long as that graph rather than this
     * fragment.
     */
    private val mTrainingRecordVM: PITrainingRecordVM by navGraphViewModels(R.id.pi_training_record_graph) {
        baseViewModelFactory
    }

    private lateinit var mSubmitButton: MaterialButton
    private lateinit var mTrainingRecordsAdapter: GenericAdapter<TrainingRecordItem>
    private lateinit var mTrainingRecordRecyclerView: RecyclerView
    private lateinit var mHintText: TextView
    /**
     * Read from the navigation arguments and passed on to every navigation this screen makes.
     */
    private var mRegistrationCompleted: Boolean = false
    /**
     * -1 means no delete is pending; it is set when the user confirms a delete and read by the
     * delete observer on success.
     */
    private var mDeletePosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        mRegistrationCompleted = PIAddTrainingRecordsFgArgs.fromBundle(requireArguments()).REGISTRATIONCOMPLETE
        // Restored before super.onCreate, and falls back to -1 when there is no saved state or no
        // saved key.
        mDeletePosition = savedInstanceState?.getInt("delete_position", -1) ?: -1
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("delete_position", mDeletePosition)
    }

    override fun initialize(baseView: View) {
        configureView(baseView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so the observers are dropped with the view and registered
        // again when the view is recreated.
        mTrainingRecordVM.submitTrainingRecordsList.observe(viewLifecycleOwner, SubmitTrainingRecordObserver().observer)
        mTrainingRecordVM.deleteTrainingRecordResponse.observe(viewLifecycleOwner, DeleteTrainingRecordObserver().observer)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val typeStringRes = if (AppUtils.userType == UserAccountType.FOREIGN_PILOT)
            R.string.foreign_pilot else R.string.indian_pilot
        setScreenTitleAndSubTitle(getString(R.string.add_training_record), getString(typeStringRes))
        // Clears any selection left by an edit or delete each time the view state is restored, for
        // example when the user comes back from the add/edit screen.
        mTrainingRecordVM.mSelectedPosition = -1
    }

    override fun getLayoutId() = R.layout.fg_pi_add_training_records

    private fun configureView(baseView: View) {
        mSubmitButton = baseView.findViewById<MaterialButton>(R.id.submit).apply {
            setOnClickListener {
                showConfirmationDialog()
            }
        }
        mHintText = baseView.findViewById(R.id.hint_text)

        baseView.findViewById<FloatingActionButton>(aero.aai.digitalskyplatform.R.id.add_training_records).setOnClickListener {
            mTrainingRecordVM.removeCurrentTrainingRecord()
            // The add button drops the current record and gives the add/edit screen an item with
            // all eight fields null instead of the last edited record.
            mTrainingRecordVM.currentTrainingRecord = TrainingRecordItem(null, null, null, null, null, null, null, null)
            val directions = PIAddTrainingRecordsFgDirections.piAddEditTrainingRecord(mRegistrationCompleted)
            findNavController().navigate(directions)
        }

        mTrainingRecordRecyclerView = baseView.findViewById<RecyclerView>(R.id.rv_training_records).apply {
            layoutManager = LinearLayoutManager(this@PIAddTrainingRecordsFg.context)
            // Fixed size tells the RecyclerView that changes to its items do not change its own
            // size.
            setHasFixedSize(true)
        }

        mTrainingRecordsAdapter = object : GenericAdapter<TrainingRecordItem>(null) {
            override fun getLayoutId(position: Int, obj: TrainingRecordItem): Int {
                return R.layout.training_record_item
            }

            override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                return TrainingRecordViewHolder(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder as Binder<TrainingRecordItem>).bindWithMultipleListeners(
                    listItemsFiltered[position], arrayListOf(
                        TrainingRecordEditClickListener(),
                        TrainingRecordDeleteClickListener()
                    )
                )
                // Tag the item's buttons so the click listeners can find the record and its position
                val viewHolder = getViewHolder(holder.itemView, position) as TrainingRecordViewHolder
                // The edit button carries both the record, as its plain tag, and its position
                // under the R.string.training_record key, because the edit listener needs both.
                viewHolder.btnEdit.tag = listItemsFiltered[position]
                viewHolder.btnEdit.setTag(R.string.training_record, position)
                // The delete button only needs the index, stored as an Int, since the record is
                // looked up in the view model list when the user confirms.
                viewHolder.btnDelete.tag = position
            }
        }
        mTrainingRecordRecyclerView.adapter = mTrainingRecordsAdapter
        displayList()
    }

    /**
     * Redraws from the view model list. When the list is empty, the list and the submit button are
     * hidden and the hint is shown, so an empty list cannot be submitted from this screen.
     */
    private fun displayList() {
        mTrainingRecordsAdapter.setItems(mTrainingRecordVM.trainingRecordsList)
        if (mTrainingRecordVM.trainingRecordsList.isEmpty()) {
            mTrainingRecordRecyclerView.gone()
            mSubmitButton.gone()
            mHintText.visible()
        } else {
            mTrainingRecordRecyclerView.visible()
            mSubmitButton.visible()
            mHintText.gone()
        }
    }

    inner class TrainingRecordEditClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val item = v?.tag as TrainingRecordItem
            // Reads the index from the keyed tag, which onBindViewHolder set to the bound
            // position.
            val position = v.getTag(R.string.training_record) as Int
            mTrainingRecordVM.mSelectedPosition = position
            mTrainingRecordVM.currentTrainingRecord = item
            val direction = PIAddTrainingRecordsFgDirections.piAddEditTrainingRecord(mRegistrationCompleted)
            findNavController().navigate(direction)
        }
    }

    inner class TrainingRecordDeleteClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The position is captured at click time. For example, tapping the third row gives 2,
            // the confirm action sends trainingRecordsList[2].id, and a later success calls
            // removeAt(2).
            val position = v?.tag as Int
            val positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                mTrainingRecordVM.mSelectedPosition = position
                mDeletePosition = position
                // The position is stored before the request because the delete observer removes
                // the local entry at mDeletePosition only after the server reports success.
                mTrainingRecordVM.deleteTrainingRecord(mTrainingRecordVM.trainingRecordsList[position].id)
                dialog.dismiss()
            }
            val negativeListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
            showAlert.invoke(
                R.string.delete_training_record,
                R.string.delete,
                R.string.cancel,
                positiveListener,
                negativeListener
            )
        }
    }

    /**
     * Submitting happens only after the user accepts the confirmation dialog, and the dialog is
     * cancelled once the request has started.
     */
    private fun showConfirmationDialog() {
        val message: String = getString(R.string.training_record_confirmation_msg)
        val listener = DialogInterface.OnClickListener { dialog, _ ->
            mTrainingRecordVM.submitTrainingRecordsList()
            dialog.cancel()
        }
        showTermsAndConditionsDialog(message, listener)
    }


    private inner class SubmitTrainingRecordObserver : EventResourceObserver<Void>(handler = this@PIAddTrainingRecordsFg) {
        override fun success(data: Void?) {
            super.success(data)
            // On success the screen moves to the success dialog and does not change the local
            // list.
            val direction = PIAddTrainingRecordsFgDirections.showTrainingRecordSuccessDialog(mRegistrationCompleted)
            findNavController().navigate(direction)
        }

        override fun error(msg: String?, data: Void?, ex: Throwable?) {
            handler?.progressIndicator()?.gone()
            // A null or empty server message falls back to the generic submit error string.
            if (!msg.isNullOrEmpty()) {
                ToastExtension.createRedToast(requireContext(), msg.toString())
            } else {
                ToastExtension.createRedToast(requireContext(), getString(R.string.error_submit_training_record))
            }
        }
    }

    private inner class DeleteTrainingRecordObserver : EventResourceObserver<Void>(handler = this@PIAddTrainingRecordsFg) {
        override fun success(data: Void?) {
            super.success(data)
            // The row to remove comes from mDeletePosition, because the result carries no data
            // (Void).
            mTrainingRecordVM.trainingRecordsList.removeAt(mDeletePosition)
            displayList()
        }

        override fun error(msg: String?, data: Void?, ex: Throwable?) {
            // Hides the progress indicator before showing a fixed error toast. Unlike the submit
            // error, any server message is ignored here, and mDeletePosition is left as it was.
            handler?.progressIndicator()?.gone()
            ToastExtension.createRedToast(requireContext(), getString(R.string.error_delete_training_record))
        }
    }
}
