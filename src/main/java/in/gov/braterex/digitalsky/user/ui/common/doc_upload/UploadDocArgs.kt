/*
 * Carries, as a Parcelable navigation argument, what the upload screen needs: an optional existing
 * Document, its SingleDocUploadType, content type and user type. The optional record id, document
 * id and organization name default to null. document is a var, so it can be replaced after
 * construction.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import android.os.Parcelable

import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UploadDocArgs(
    var document: Document?,
    val docType: SingleDocUploadType,
    val contentType: String,
    val userType: UserAccountType,
    val trainingRecordId: String?= null,
    val docId: String?= null,
    val organizationName: String?=null
) : Parcelable
