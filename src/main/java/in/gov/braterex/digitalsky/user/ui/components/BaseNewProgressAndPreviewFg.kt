/*
 * Serves as the base for form screens whose input fields are ProgressView widgets, identified by
 * the ids a subclass returns from getIDsList. It copies each field's progress into a list of
 * ProgressIndicatorStatus rows. That list is a plain list until setUpProgressList runs, and the
 * RecyclerView adapter's items after that. From the list it fills the percentage texts and bar and
 * reports the completed-or-optional ratio to progressUpdated. A subclass calls
 * updateProgressStatus with a field's id whenever that field changes. One back-press callback and
 * the isHandleBackPress flag serve two overlays: the slide-out progress list, and a read-only
 * preview list built from getPreviewData, whose rows get their layouts and view holders from
 * PreviewRowType.
 */
package `in`.gov.braterex.digitalsky.user.ui.components

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanModel

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewRowType
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewVHDocumentDetails
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewVHHeadSubHeadRightText
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewVHHeader
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewVHImageOnly
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewVHPassword
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewVHTextOnly
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewVHTextWithMap
import `in`.gov.braterex.digitalsky.user.ui.custom.DateAndTimeEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.ProgressView
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SpinnerAndEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.VerifiableEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ProgressIndicatorStatus
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ProgressIndicatorViewHolder
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

abstract class BaseNewProgressAndPreviewFg : BaseFragment(), View.OnClickListener {
    /**
     * Holds the field statuses only until progressAdapter exists; from then on the adapter's
     * listItems is read instead, as getProgressIndicatorStatusList shows.
     */
    private var mProgressList: MutableList<ProgressIndicatorStatus> = ArrayList()
    protected var mScrollView: ScrollView? = null
    // Java-style accessors that many screens call; other JVM names, so they don't clash with the properties' own.
    @JvmName("setFormScrollView") protected fun setMScrollView(scrollView: ScrollView?) { mScrollView = scrollView }
    @JvmName("updateProgressStatusCallback") fun getUpdateProgressStatus() = updateProgressStatus
    protected lateinit var progressAdapter: GenericAdapter<ProgressIndicatorStatus>
    /**
     * True while the progress list or the preview is open, so a back press closes that overlay
     * instead of leaving the screen.
     */
    private var isHandleBackPress: Boolean = false
    /**
     * Reassigned in setUpCallback for each new view and tied to viewLifecycleOwner; subclasses can
     * reach it to enable or disable back handling.
     */
    protected lateinit var callback: OnBackPressedCallback

    // Syncs the status of the progress row with the current progress of the field view
    open val updateProgressStatus: (Int) -> Unit = { id ->
        if (this::progressAdapter.isInitialized) {
            // Only ids already in the status list get a new status; any other id just recomputes
            // the percentage. The new value is read from the view, so the id must belong to a
            // ProgressView in the current view.
            val list = progressAdapter.listItems
            list.firstOrNull { it.id == id }?.let {
                it.status = requireView().findViewById<ProgressView>(id).progress
                // The row index is looked up in the adapter list, because header rows shift
                // positions relative to getIDsList.
                progressAdapter.notifyItemChanged(list.indexOf(it))
            }
        } else {
            mProgressList.firstOrNull { it.id == id }?.let {
                it.status = requireView().findViewById<ProgressView>(id).progress
            }
        }
        updatePercentage()
    }

    abstract fun progressUpdated(percentComplete: Float)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpCallback(view)
        // progressAdapter is a lateinit field of the fragment, so once one view has built it, a
        // later view of the same fragment keeps that adapter and skips this snapshot. The
        // subclass's getIDsList must already return its ids at this point.
        if(!this::progressAdapter.isInitialized) {
            mProgressList = getProgressFieldList(view)
        }
        updatePercentage()
        view.findViewById<Button>(R.id.preview)?.setOnClickListener {
            // The button's text is the only record of preview state: previewPushed sets it to the
            // edit label and previewPopped sets it back, so comparing it to the preview label
            // chooses push or pop.
            if((it as Button).text == getString(R.string.preview))
            {
                generateMapAndPushPreview()
            }
            else {
                popPreview()
            }
        }
        // toggle takes the current visibility and flips it, so passing whether the list is shown
        // now opens a closed list and closes an open one.
        view.findViewById<ToggleButton>(R.id.expand_btn)?.setOnCheckedChangeListener { _, _ ->
            toggle(getProgressList(view)?.isVisible == true)
        }
        disableProgress(view)

    }

    private fun setUpCallback(baseView : View)
    {
        callback = requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true
        ) {
            // Handle the back button event
            if (isHandleBackPress) {
                // If the progress list is showing, it is closed; otherwise the open overlay is
                // taken to be the preview.
                if (getProgressList(baseView)?.isVisible == true)
                    toggle(true)
                else
                    popPreview()
            } else {
                // The confirm dialog appears only when at least one field counts as completed or
                // optional. With an empty id list the ratio is NaN, which is not greater than
                // zero, so the screen pops directly.
                if(isBackDialogRequired() && getCompleteAndOptionalField() > 0)
                {
                    showAlert(
                        R.string.form_back_confirm_msg,
                        R.string.continue_label,
                        R.string.cancel,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            findNavController().popBackStack()
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun disableProgress(baseView : View)
    {
        // Returning true consumes every touch that reaches the progress container itself, so such
        // touches are not handed on to its parent.
        baseView.findViewById<ViewGroup>(R.id.progress)?.setOnTouchListener { _, _ -> true }
    }

    protected fun initializeProgressList(baseView: View, onClickListener: View.OnClickListener? = this, header : String? = null)
    {
        val progressFieldList = getProgressFieldList(baseView)
        // Without a header, the first field row gets isFirst, which needs at least one id because
        // first() throws on an empty list. With a header, the header row goes in at position 0 and
        // no field row is marked first.
        if(header == null) {
            progressFieldList.first().isFirst = true
        } else {
            progressFieldList.add(0, ProgressIndicatorStatus.getProgressStatusHeader(Progress.NOT_STARTED, header, String()))
        }
        setUpProgressList(baseView, progressFieldList, onClickListener);
    }

    protected fun initializeProgressWithMultipleHeaderList(baseView: View, onClickListener: View.OnClickListener? = this, headerList : HashMap<Int, String>)
    {
        val progressFieldList = getProgressFieldList(baseView)
        var i = 0
        // Keys are positions in the plain field list. They are sorted ascending, and each earlier
        // insert shifts later positions by one, hence the added i. Example: headers {0: A, 3: B}
        // over fields f0..f4 give [A, f0, f1, f2, B, f3, f4], with B inserted at 3 + 1 = 4.
        for (entry in headerList.toSortedMap()) {
            progressFieldList.add(entry.key + i, ProgressIndicatorStatus.getProgressStatusHeader(Progress.NOT_STARTED, entry.value, String(), i))
            i++
        }
        setUpProgressList(baseView, progressFieldList, onClickListener);
    }

    private fun getProgressFieldList(baseView: View): MutableList<ProgressIndicatorStatus> {
        // Takes a snapshot of each field's current progress and title, in getIDsList order.
        return getIDsList().map {
            ProgressIndicatorStatus(
                it,
                baseView.findViewById<ProgressView>(it).progress,
                baseView.findViewById<ProgressView>(it).progressTitle,
                ""
            )
        }.toMutableList()
    }


    protected fun setUpProgressList(baseView: View, progressItems : MutableList<ProgressIndicatorStatus>, onClickListener: View.OnClickListener? = this) {
        // If the layout has no progress RecyclerView, nothing is set up and progressAdapter stays
        // uninitialised, so the plain list remains in use.
        getProgressList(baseView)?.let { progressList ->
            progressList.layoutManager = LinearLayoutManager(context)
            progressList.setHasFixedSize(true)
            // Header rows and field rows use different layouts but the same view holder type. Row
            // clicks go to onClickListener, which defaults to this fragment.
            progressAdapter = object : GenericAdapter<ProgressIndicatorStatus>(onClickListener) {
                override fun getLayoutId(position: Int, obj: ProgressIndicatorStatus): Int {
                    return if (obj.isHeader) R.layout.header_row_enabled else R.layout.progress_common_row
                }

                override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                    return ProgressIndicatorViewHolder(view)
                }
            }
            if(progressItems.isNotEmpty())
               // Only the final row carries isLast; addProgressItem and removeProgressItem move
               // the flag when the end of the list changes.
               progressItems.last().isLast = true
            progressAdapter.setItems(progressItems)
            progressList.adapter = progressAdapter
        }
    }

    override fun onClick(v: View?) {
        // The clicked row's tag must be its ProgressIndicatorStatus; a missing tag makes this cast
        // throw.
        val progressModel = v?.getTag() as ProgressIndicatorStatus
        if (progressModel.isHeader) {
            return // If Header is clicked
        }

        // Passing true closes the progress list before the chosen field gets focus.
        toggle(true)
        // For the listed editable field types the keyboard opens on the main input. Any other
        // field is scrolled into view instead, which only happens when mScrollView has been set.
        view?.findViewById<ProgressView?>(progressModel.id)?.let { view ->
            if (view is SingleEditTextWithProgress) {
                AppUtils.openSoftKeyboard(requireContext(), view.editText())
            } else if (view is TwoEditTextsWithProgress) {
                AppUtils.openSoftKeyboard(requireContext(), view.firstEditText())
            } else if (view is SpinnerAndEditTextWithProgress) {
                AppUtils.openSoftKeyboard(requireContext(), view.editText())
            } else if (view is PincodeWithCityAndState) {
                AppUtils.openSoftKeyboard(requireContext(), view.city())
            } else if (view is VerifiableEditTextWithProgress) {
                AppUtils.openSoftKeyboard(requireContext(), view.editText())
            } else if (view is DateAndTimeEditTextsWithProgress) {
                AppUtils.openSoftKeyboard(requireContext(), view.dateEditText())
            } else {
                getFormScrollView()?.let {
                    AppUtils.scrollToView(it, view)
                }
            }
        }
    }

    private fun getFormScrollView(): ScrollView? {
        return mScrollView
    }

    protected fun toggle(isVisible: Boolean) {
        val baseView = requireView()
        
        getProgressList(baseView)?.let { recyclerView ->
            val slideDown = AnimationUtils.loadAnimation(
                context,
                R.anim.slide_down
            );

            val slideUp = AnimationUtils.loadAnimation(
                context,
                R.anim.slide_up
            );

            // isVisible is the state before this call: false opens the list and hides the keyboard
            // first, while true closes it.
            if (!isVisible) {
                AppUtils.hideSoftKeyboard(requireContext(), requireView())
                recyclerView.startAnimation(slideDown)
                isHandleBackPress = true
            } else {
                recyclerView.startAnimation(slideUp)
                isHandleBackPress = false
            }

            // The check state is set before the visibility flips. When this changes the check
            // state, the toggle's change listener calls toggle again with the still unchanged
            // visibility, and so repeats the same change.
            requireView().findViewById<ToggleButton>(R.id.expand_btn).isChecked = !isVisible
            recyclerView.isVisible = !isVisible
        }
    }

    protected open fun getProgressListId() = R.id.progress_recycler_view
    protected open fun getPreviewBtnId() = R.id.preview
    protected open fun getSubmitBtnId() = R.id.submit

    protected fun getProgressList(baseView : View): RecyclerView? {
        return baseView.findViewById<RecyclerView>(getProgressListId())
    }

    protected open fun isBackDialogRequired() = true

    protected open fun updatePercentage() {
        // Skipped on layouts without the progress summary, but progressUpdated below still runs.
        if (requireView().findViewById<ConstraintLayout>(R.id.progress) != null) {
            val completeCount = getCompletedStatus() // completed status
            val totalCount = getIDsList().size // total count
            // Counts only COMPLETED rows over all field ids and truncates. Example: 2 of 7 done
            // gives 28.57, shown as "28 %" and "2 / 7 completed". With no ids, 0/0 is NaN and
            // toInt gives 0.
            var percent = ((completeCount.toFloat() / totalCount.toFloat()) * 100).toInt()
            val textToDisplay =
                "$completeCount / $totalCount ${getString(R.string.completed)}"
            requireView().findViewById<TextView>(R.id.percent_complete).text =
                "$percent %"
            requireView().findViewById<TextView>(R.id.number_complete).text =
                textToDisplay // updated number ( 2/7 completed)
            // Sets the bar on a later pass of the current thread's looper rather than immediately.
            Handler().post {
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.let {
                    requireView().findViewById<ProgressBar>(
                        R.id.progressBar
                    ).progress = percent
                }
            }
        }
        // Passes a ratio from 0 to 1, not a percentage, and counts OPTIONAL rows too. For example,
        // 2 completed plus 1 optional of 7 gives about 0.43.
        progressUpdated(getCompleteAndOptionalField())
    }
    /**
     * Subclasses return their field ids in display order. addProgressItem and removeProgressItem
     * change the returned list, so those changes last only if every call returns the same list
     * instance; this default builds a new empty list each time.
     */
    protected open fun getIDsList(): MutableList<Int> {
        return mutableListOf()
    }

    /**
     * Header rows sit in this list too, so their status is filtered along with the field rows.
     */
    private fun getCompletedStatus(): Int {
        return getProgressIndicatorStatusList()
            .filter { it.status ==  Progress.COMPLETED }
            .size
    }

    fun getCompleteAndOptionalField(): Float {
        return getProgressIndicatorStatusList()
            .filter { it.status == Progress.COMPLETED || it.status == Progress.OPTIONAL }.size.toFloat()/getIDsList().size
    }

    private fun getProgressIndicatorStatusList(): List<ProgressIndicatorStatus> {
        return if(this::progressAdapter.isInitialized) {
             progressAdapter.listItems
        } else {
            mProgressList
        }
    }

    protected fun addProgressItem(postID: Int, progressItem: ProgressView): Boolean
    {
        // Needs progressAdapter to be set up. A field that is already listed is rejected, as is an
        // anchor id missing from the list; both cases return false with no changes.
        if(isIDPresentInList(progressItem.id) != -1)
            return false

        val addAtPosition = isIDPresentInList(postID)
        if(addAtPosition == -1)
            return false

        val newProgressStatus = ProgressIndicatorStatus(progressItem.id, progressItem.progress, progressItem.progressTitle, "")
        // Two indexes are kept apart: the id list has no headers, while addAtPosition counts
        // adapter rows including headers. Example: rows [A, B, C] with anchor B at index 1 put the
        // new row at 2, giving [A, B, new, C].
        getIDsList().add(getIDsList().indexOf(postID) + 1, progressItem.id)
        val list = progressAdapter.listItems.toMutableList()

        // Inserting after the last row moves the isLast flag to the new row.
        if(addAtPosition == list.size-1) {
            list.last().isLast = false
            newProgressStatus.isLast = true
        }

        // Edits a copy of the rows and hands it to setItems.
        list.add(addAtPosition+1, newProgressStatus)
        progressItem.visible()
        progressAdapter.setItems(list)
        updatePercentage()
        return true
    }

    private fun isIDPresentInList(id: Int): Int {
        // Calls indexOf on the first matching row, or on null when nothing matches, which yields
        // -1.
        return progressAdapter.listItems.indexOf(progressAdapter.listItems.firstOrNull{it.id == id})
    }

    protected fun removeProgressItem(progressItem: ProgressView): Boolean
    {
        val removeAtPosition = isIDPresentInList(progressItem.id)
        if(removeAtPosition == -1)
            return false

        val list = progressAdapter.listItems.toMutableList()
        // Removing the last row of several passes isLast to the row before it.
        if(removeAtPosition == list.size-1 && list.size > 1) {
            list[list.size - 2].isLast = true
        }

        getIDsList().remove(progressItem.id)
        list.removeAt(removeAtPosition)
        // The field's progress is reset to NOT_STARTED, so a later addProgressItem reads that
        // state into its new row.
        progressItem.progress = Progress.NOT_STARTED

        progressItem.gone()
        progressAdapter.setItems(list)
        updatePercentage()
        return true
    }


    private fun generateMapAndPushPreview()
    {
        val previewForm = getPreviewForm()
        // Does nothing unless the subclass supplies both a preview RecyclerView and data. The data
        // must be an ArrayList because it is cast to one, and getPreviewData is called twice, so
        // both calls should return the same content.
        if(previewForm != null && getPreviewData() != null)
        {
            setUpPreviewRecyclerView(
                previewForm,
                getPreviewData() as ArrayList<PreviewFormParent>,
                requireContext()
            )
            previewForm.apply {
                startAnimation(
                    AnimationUtils.loadAnimation(
                        this@BaseNewProgressAndPreviewFg.context,
                        R.anim.slide_in_up
                    )
                )
                visibility = View.VISIBLE
            }
            AppUtils.hideSoftKeyboard(requireContext(), previewForm)
            // From here on, a back press closes the preview through popPreview rather than leaving
            // the screen.
            isHandleBackPress = true
            setScreenTitleAndSubTitle(screenTitle, getString(R.string.preview))
            previewPushed()
        }
    }

    fun popPreview()
    {
        val previewForm = getPreviewForm()
        if(previewForm != null) {
            previewForm.apply {
                startAnimation(
                    AnimationUtils.loadAnimation(
                        this@BaseNewProgressAndPreviewFg.context,
                        R.anim.slide_out_down
                    )
                )
                visibility = View.GONE
            }
            isHandleBackPress = false
            val previewButton = requireView().findViewById<Button>(getPreviewBtnId())
            // Restores the button colours that previewPushed changed; previewPopped resets the
            // text.
            previewButton.backgroundTintList = previewButton.context.getColorStateList(R.color.button_blue_background)
            previewButton.setTextColor(previewButton.context.getColor(R.color.white))
            setScreenTitleAndSubTitle(screenTitle, screenSubTitle)

            previewPopped()
        }
    }


    /**
     * Overrides should call super, because the button text set here is what the click handler in
     * onViewCreated reads to choose pop on the next tap.
     */
    protected open fun previewPushed()
    {
        val previewButton = requireView().findViewById<Button>(getPreviewBtnId())
        val submit = requireView().findViewById<Button>(getSubmitBtnId())
        previewButton.backgroundTintList = previewButton.context.getColorStateList(R.color.button_white_background)
        previewButton.setTextColor(previewButton.context.getColor(R.color.textAndButtonBlue))
        previewButton.text = getString(R.string.edit)
        submit.visibility = View.VISIBLE
    }

    protected open fun previewPopped()
    {
        val previewButton = requireView().findViewById<Button>(getPreviewBtnId())
        val submit = requireView().findViewById<Button>(getSubmitBtnId())
        previewButton.text = getString(R.string.preview)
        submit.visibility = View.GONE
    }

    private fun setUpPreviewRecyclerView(recyclerView: RecyclerView, data: ArrayList<PreviewFormParent>, context: Context, listener: View.OnClickListener? = null) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Adds a divider only if none is present, so opening the preview repeatedly does not stack
        // dividers.
        if ((0 until recyclerView.itemDecorationCount).none { recyclerView.getItemDecorationAt(it) is DividerItemDecoration })
            recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        val adapter = object : GenericAdapter<PreviewFormParent>(listener) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // viewType is the row's PreviewRowType ordinal from getItemViewType, turned back
                // into the enum here to pick the layout and holder.
                val view = LayoutInflater.from(parent.context).inflate(getPreviewLayoutId(PreviewRowType.values()[viewType]), parent, false)
                return getViewHolder(view, viewType)
            }

            override fun getLayoutId(position: Int, obj: PreviewFormParent): Int {
                return getPreviewLayoutId(obj.rowTypeParent)
            }

            override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                return getPreviewViewHolder(view, PreviewRowType.values()[viewType])
            }

            // Reads the captured data list rather than the adapter's items, so both must stay the
            // same list.
            override fun getItemViewType(position: Int): Int {
                return data[position].rowTypeParent.ordinal
            }
        }

        adapter.setItems(data)
        recyclerView.adapter = adapter
    }

    /**
     * Builds the same adapter as setUpPreviewRecyclerView, but typed for one PreviewFormParent
     * subtype. View types still come from the given data list, and no items are set here.
     */
    private inline fun<reified T: PreviewFormParent> getPreviewAdapter(listener: View.OnClickListener? = null, data: ArrayList<PreviewFormParent>): GenericAdapter<T> {
        return object : GenericAdapter<T>(listener) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(getPreviewLayoutId(PreviewRowType.values()[viewType]), parent, false)
                return getViewHolder(view, viewType)
            }

            override fun getLayoutId(position: Int, obj: T): Int {
                return getPreviewLayoutId(obj.rowTypeParent)
            }

            override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                return getPreviewViewHolder(view, PreviewRowType.values()[viewType])
            }

            override fun getItemViewType(position: Int): Int {
                return data[position].rowTypeParent.ordinal
            }
        }
    }

    /**
     * This and getPreviewViewHolder are exhaustive over PreviewRowType, so a new row type needs a
     * branch in each. TEXT_HEAD_SUBHEAD reuses the right-text layout and holder.
     */
    fun getPreviewLayoutId(type: PreviewRowType) = when (type) {
        PreviewRowType.HEADER_SECTION -> R.layout.form_preview_header_item
        PreviewRowType.TEXT_HEAD_SUBHEAD_RIGHT_TEXT -> R.layout.form_preview_text_subtext_right_text
        PreviewRowType.IMAGE_ONLY -> R.layout.form_preview_only_image_item
        PreviewRowType.TEXT_ONLY_SECTION -> R.layout.form_preview_only_text_item
        PreviewRowType.DOCUMENT_DETAILS_WITH_ACTION -> R.layout.form_preview_document_with_action
        PreviewRowType.PASSWORD_MASKED -> R.layout.form_preview_password_masked
        PreviewRowType.MAP -> R.layout.form_preview_text_with_map
        PreviewRowType.TEXT_HEAD_SUBHEAD -> {R.layout.form_preview_text_subtext_right_text}
    }


    fun getPreviewViewHolder(view: View, type: PreviewRowType): RecyclerView.ViewHolder = when (type) {
        PreviewRowType.HEADER_SECTION -> PreviewVHHeader(view)
        PreviewRowType.TEXT_HEAD_SUBHEAD_RIGHT_TEXT -> PreviewVHHeadSubHeadRightText(view)
        PreviewRowType.TEXT_HEAD_SUBHEAD -> PreviewVHHeadSubHeadRightText(view)
        PreviewRowType.TEXT_ONLY_SECTION -> PreviewVHTextOnly(view)
        PreviewRowType.IMAGE_ONLY -> PreviewVHImageOnly(view)
        PreviewRowType.DOCUMENT_DETAILS_WITH_ACTION -> PreviewVHDocumentDetails(view)
        PreviewRowType.PASSWORD_MASKED -> PreviewVHPassword(view)
        PreviewRowType.MAP -> PreviewVHTextWithMap(view)
    }

    abstract fun getPreviewForm() : RecyclerView?
    abstract fun getPreviewData() : List<PreviewFormParent>?
    protected fun getPreviewHeader(titleString: String) = PreviewFormParent.FormHeaderType(mainHeaderTextValue = titleString)
    /**
     * Click handler for preview document rows; it passes the stored uri to openFile.
     */
    inner class PreviewItemClickListener(private val uri: Uri) : View.OnClickListener {
        override fun onClick(v: View?) {
            openFile.invoke(uri)
        }
    }

    protected fun getPreviewDocument(doc: Document): PreviewFormParent.FormDocumentViewType {
        return PreviewFormParent.FormDocumentViewType(document = doc, itemClickListener = PreviewItemClickListener(doc.fileUri))
    }
    protected fun getPreviewTextOnlyRow(text: String) = PreviewFormParent.FormTextOnlyType(onlyTextValue = text)
    protected fun getPreviewHeaderAndText(header: String, value: String) = PreviewFormParent.FormHeaderWithSubHeaderRightTextType(PreviewRowType.TEXT_HEAD_SUBHEAD, header, value)
    protected fun getPreviewHeaderAndFlightModel(header: String, flightPlanModel: FlightPlanModel) = PreviewFormParent.FormMapType(PreviewRowType.MAP, header, flightPlanModel)
    protected fun getPreviewPassword(header: String, value: String) = PreviewFormParent.FormPasswordType(rowHeaderTextValue = header, passwordTxt = value)
    /**
     * Turns a drawable resource id into a Uri through AppUtils, so the row is built the same way
     * as a picked image.
     */
    protected fun getPreviewImageOnlyRow(drawable: Int) = PreviewFormParent.FormImageOnlyType(imageURI = AppUtils.getUriFromDrawable(requireContext(), drawable))
    /**
     * A camera file path wins; imageURI is used only when no path is given.
     */
    protected fun getPreviewImageOnlyRow(cameraImageFilePath: String? = null, imageURI: Uri? = null) = if (cameraImageFilePath != null) {
        PreviewFormParent.FormImageOnlyType(cameraImageFilePath = cameraImageFilePath, isFromCamera = true)
    } else {
        PreviewFormParent.FormImageOnlyType(imageURI = imageURI)
    }
}
