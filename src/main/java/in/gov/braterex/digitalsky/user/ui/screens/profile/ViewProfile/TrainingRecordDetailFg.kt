/*
 * Shows one training record, taken from navigation arguments, as a stack of cards inside a single
 * list component. The cards cover the RPA model and type, certificate number, optional validity
 * date, training organization, one row per recognised document and an optional RPA image.
 * trainingData is read in onCreate, before the view callbacks use it. Tapping the certificate row
 * hands its document ID to DownloadVM, and DownloadObserver, registered in onViewCreated, takes
 * the downloaded file and navigates to the PDF renderer.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile.viewprofile

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.api.common.DocumentModel
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails.TrainingData
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.common.download.DownloadVM
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleAndImage
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleSubtitle
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.DocUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class TrainingRecordDetailFg : BaseFragment() {
    /**
     * Label under the progress indicator; it is set to the loading message again before each
     * download request.
     */
    private lateinit var mProgressBarText: TextView

    companion object {
        /**
         * Row IDs passed to addDocID and handed back to idClickCallback to tell which document row
         * was tapped.
         */
        const val TRAINING_CERTIFICATE = 105
        const val TRAINING_LOG = 106
    }

    private lateinit var mTrainingRecordLog: OneOrMoreIDsWithTitle

    override fun getLayoutId(): Int = R.layout.fg_training_record_detail
    /**
     * Scoped to this fragment and built through baseViewModelFactory, so it lives as long as the
     * fragment, not just its view.
     */
    private val downloadVM by viewModels<DownloadVM> { baseViewModelFactory }

    private lateinit var trainingData: TrainingData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was opened without arguments, so this screen
        // must be reached through its navigation action.
        trainingData = TrainingRecordDetailFgArgs.fromBundle(requireArguments()).TRAININGRECORDITEM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.training_records_logs_title),trainingData.id)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // navigation is not attempted on a dead view.
        downloadVM.downloadResponse.observe(
            viewLifecycleOwner,
            DownloadObserver().getObserver()
        )
    }

    override fun initialize(baseView: View) {
        mProgressBarText = baseView.findViewById(R.id.pbText)
        mProgressBarText.text = getString(R.string.loading_document)

        mTrainingRecordLog = baseView.findViewById(R.id.training_record_log)
        mTrainingRecordLog.title().gone()

        // With an RPA object, both its model and category are shown; without one, only the
        // record's own _rpaCategory is shown as the type.
        if (trainingData.rpa != null) {
            trainingData.rpa?.run {
                mTrainingRecordLog.addViewID(
                    SingleCardTitleSubtitle(requireContext(), null).apply {
                        initiateComponents(
                            getString(R.string.rpa_model),
                            modelNo
                        )
                    }
                )
                mTrainingRecordLog.addViewID(
                    SingleCardTitleSubtitle(requireContext(), null).apply {
                        initiateComponents(
                            getString(R.string.rpa_type),
                            rpaCategory
                        )
                    }
                )
            }
        } else {
            mTrainingRecordLog.addViewID(
                SingleCardTitleSubtitle(requireContext(), null).apply {
                    initiateComponents(
                        getString(R.string.rpa_type),
                        trainingData._rpaCategory
                    )
                }
            )
        }

        mTrainingRecordLog.addViewID(
            SingleCardTitleSubtitle(requireContext(), null).apply {
                initiateComponents(
                    getString(R.string.certificate_number),
                    trainingData.certificateNumber
                )
            })
        // Added only when a validity date exists; it is reparsed from year-month-day form into
        // day, short month name and year.
        trainingData.certificateValidUntil?.let {
            mTrainingRecordLog.addViewID(
                SingleCardTitleSubtitle(requireContext(), null).apply {
                    initiateComponents(
                        getString(R.string.certificate_valid_till),
                        DateUtil.getFormattedDate(it, "yyyy-MM-dd", "dd MMM yyyy")
                    )
                })
        }

        mTrainingRecordLog.addViewID(
            SingleCardTitleSubtitle(requireContext(), null)
                .apply {
                    initiateComponents(
                        getString(R.string.flying_training_organization),
                        trainingData._organization
                    )
                })

        // A null list adds no rows, and types other than these two are skipped. Both row kinds
        // take their status from the record as a whole, not from the document.
        trainingData.documents?.forEach {
            if (it.documentType == "CERTIFICATE") {
                mTrainingRecordLog.addDocID(
                    TRAINING_CERTIFICATE,
                    "Training Certificate",it.dateOfIssue,
                    idClickCallback,
                    null,
                    status =DocUtils.getDocumentStatus(trainingData.status),
                    statusViewType = StatusViewType.GENERIC
                )
            }
            else if (it.documentType == "FLIGHT_TRAINING_LOGS") {
                // Passes a null click callback, so tapping a training log row starts no download.
                mTrainingRecordLog.addDocID(
                    TRAINING_LOG,
                    "Training Log",it.dateOfIssue,
                    null,
                    null,
                    status = DocUtils.getDocumentStatus(trainingData.status),
                    statusViewType = StatusViewType.GENERIC
                )
            }
        }

        // The image card is shown only when both the RPA and its image URL exist; Glide shows the
        // drone drawable if loading fails.
        if(trainingData.rpa != null && trainingData.rpa?.imageURL != null){
            val rpasImageCard = baseView.findViewById<SingleCardTitleAndImage>(R.id.rpa_image)
            rpasImageCard.visible()
            rpasImageCard.findViewById<TextView>(R.id.title).text = getString(R.string.rpas_image)
            Glide.with(requireContext())
                .load(ApiUtils.getUrlWithHeaders(trainingData.rpa?.imageURL!!))
                .fallback(R.drawable.drone)
                .error(R.drawable.drone)
                .into(rpasImageCard.image())
        } else {
            baseView.findViewById<View>(R.id.rpa_image).gone()
        }
    }

    /**
     * Maps a tapped row ID back to a document. Only TRAINING_CERTIFICATE resolves, to the first
     * document typed CERTIFICATE. The !! on documents holds because this callback is attached only
     * to rows built while iterating a non-null documents list.
     */
    private val idClickCallback = { variable: Int ->
        var selecteDocument: DocumentModel? = null
        when (variable) {
            TRAINING_CERTIFICATE -> {
                selecteDocument = trainingData.documents!!.find {
                    it.documentType == "CERTIFICATE"
                }
            }
        }

        if (selecteDocument != null) {
            // A certificate without an ID starts no download.
            selecteDocument.id?.let {
                mProgressBarText.text = getString(R.string.loading_document)
                // The result comes back through downloadVM.downloadResponse to DownloadObserver,
                // not as a return value.
                downloadVM.setDocID(it, DocumentData(selecteDocument.id, null, null))
            }

        }
    }

    /**
     * Reacts to the result of a download; work in the base class runs first, then a non-null
     * response opens the renderer.
     */
    inner class DownloadObserver : EventResourceObserver<DownloadResponse>(null, this@TrainingRecordDetailFg) {
        override fun success(data: DownloadResponse?) {
            super.success(data)
            data?.run {
                // Converts the downloaded local file into a file URI for the PDF renderer
                // destination, which also receives the full response.
                val uriFile = Uri.fromFile(data.file)
                val action =
                    NavGraphDirections.renderPDFDocument(uriFile, false, data)
                findNavController().navigate(action)
            }
        }
    }
}
