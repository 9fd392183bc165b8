/*
 * Builds the URL for deleting one uploaded document and sends it through FileDeleteRepo with the
 * common integration headers. The document type in DeleteRequestData picks the URL. Most groups of
 * types map to an endpoint built from a parent ID plus the document ID, and anything unmatched
 * falls back to an endpoint chosen by the user's account type. The repository's results are
 * wrapped in Events for observers.
 */
package `in`.gov.braterex.digitalsky.user.usecases.file_delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.file_delete.FileDeleteRepo
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.DeleteRequestData
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils.deleteEndPointForManufacturerDoc
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils.deleteEndPointForPILTrainingRecords
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils.deleteEndPointForUAOPDocuments
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils.deleteEndPointForUINDocuments
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils.getDocTypeForUpload
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils.uploadEndPointsByRole
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils.uploadEndpointForPublicKey

class FileDeleteUc
constructor(
    private val repo: FileDeleteRepo
) {
    fun deleteSingleDoc(
        deleteRequestData: DeleteRequestData,
        userAccountType: UserAccountType
    ): LiveData<Event<Resource<Void>>> {
        // Each branch condition is a call evaluated at run time and compared with docType by
        // equality, top to bottom, so the first matching group decides the URL.
        val deleteUrl = when (deleteRequestData.docType) {
            getDocTypeForUpload(R.string.sop_doc_label),
            getDocTypeForUpload(R.string.insurance_doc_label),
            getDocTypeForUpload(R.string.owner_permission_upload),
            getDocTypeForUpload(R.string.bcas_doc_label),
            getDocTypeForUpload(R.string.uaop_payment_receipt) -> {
                // These types need uaopUinId; if it is null, the !! throws a NullPointerException
                // before any request is made.
                deleteEndPointForUAOPDocuments(
                    deleteRequestData.uaopUinId!!,
                    deleteRequestData.docId
                )
            }

            getDocTypeForUpload(R.string.flight_training_logs),
            getDocTypeForUpload(R.string.training_certificate) -> {
                // Training documents are addressed by trainingRecordId, which must likewise be
                // non-null here.
                deleteEndPointForPILTrainingRecords(
                    deleteRequestData.trainingRecordId!!,
                    deleteRequestData.docId
                )
            }

            getDocTypeForUpload(R.string.esahaj) -> {
                deleteEndPointForManufacturerDoc(deleteRequestData.docId)
            }

            getDocTypeForUpload(R.string.rpa_purchase_receipt),
            getDocTypeForUpload(R.string.local_rpa_payment_receipt),
            getDocTypeForUpload(R.string.uin_fees) -> {
                deleteEndPointForUINDocuments(
                    deleteRequestData.uaopUinId!!,
                    deleteRequestData.docId
                )
            }

            // No IDs from the request go into this URL.
            getDocTypeForUpload(R.string.public_key) -> {
                uploadEndpointForPublicKey()
            }

            else -> { // default
                // Any docType not listed above, including an unrecognised one, lands here, and the
                // URL comes from the account type rather than from the request's IDs.
                uploadEndPointsByRole(userAccountType)
            }
        }

        return Transformations.map(repo
            .deleteSingleDoc(
                url = deleteUrl,
                headers = ApiUtils.getCommonHeadersForIntegration()
            )) { Event(it) }
    }
}
