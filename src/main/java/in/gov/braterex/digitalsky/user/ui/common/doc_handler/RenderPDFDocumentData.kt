/*
 * Holds what a PDF document screen needs as a Parcelable, so it can be passed between Android
 * components. By default an approve remark is not required and a reject remark is.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_handler

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RenderPDFDocumentData(
  val uri: Uri,
  val referenceId: String,
  val dataId: String,
  val documentId: String,
  val isApproveRemarkRequired: Boolean = false,
  val isRejectRemarkRequired: Boolean = true,
  val applicantId: String? = null
) : Parcelable
