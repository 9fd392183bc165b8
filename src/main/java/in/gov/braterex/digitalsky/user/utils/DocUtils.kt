/*
 * Maps a server document status string to one of the UI's five Status values: draft and submitted
 * become PENDING, failures and rejection become REJECTED, and verified, issued or approved states
 * become VERIFIED.
 */
package `in`.gov.braterex.digitalsky.user.utils

import android.app.Application

import org.koin.core.KoinComponent
import org.koin.core.inject

import unnamed.DocumentStatus

object DocUtils : KoinComponent {
    private val appContext: Application by inject()

    fun getDocumentStatus(serverStatus: String): `in`.gov.braterex.digitalsky.user.ui.common.md.Status {
        return when {
            // Comparison is exact and case-sensitive, and any string matching no branch, including
            // an empty one, yields NONE.
            serverStatus == DocumentStatus.DRAFT.status || serverStatus == DocumentStatus.SUBMITTED.status -> `in`.gov.braterex.digitalsky.user.ui.common.md.Status.PENDING
            serverStatus == DocumentStatus.UNDER_REVIEW.status -> `in`.gov.braterex.digitalsky.user.ui.common.md.Status.UNDER_REVIEW
            serverStatus == DocumentStatus.ONLINE_VERIFICATION_FAILED.status || serverStatus == DocumentStatus.ESIGN_VALIDATION_FAILED.status || serverStatus == DocumentStatus.REJECTED.status -> `in`.gov.braterex.digitalsky.user.ui.common.md.Status.REJECTED
            serverStatus == DocumentStatus.ONLINE_VERIFIED.status || serverStatus == DocumentStatus.MANUALLY_VERIFIED.status || serverStatus == DocumentStatus.ISSUED.status || serverStatus == DocumentStatus.APPROVED.status || serverStatus == DocumentStatus.VERIFIED.status -> `in`.gov.braterex.digitalsky.user.ui.common.md.Status.VERIFIED
            else -> `in`.gov.braterex.digitalsky.user.ui.common.md.Status.NONE
        }
    }

}
