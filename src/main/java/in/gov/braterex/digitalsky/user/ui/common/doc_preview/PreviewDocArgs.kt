/*
 * Bundles a Document with its PreviewDocType as one Parcelable value for passing between
 * components.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_preview

import android.os.Parcelable
import `in`.gov.braterex.digitalsky.user.api.common.Document
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PreviewDocArgs(
    val document: Document,
    val docType: PreviewDocType
): Parcelable
