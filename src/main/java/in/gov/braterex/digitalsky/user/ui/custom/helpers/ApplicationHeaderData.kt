/*
 * Immutable bundle of what an application header needs: the application, its status view type,
 * button labels, optional approve and reject callbacks, dialog texts and remark rules.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.helpers

import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ApplicationAction

/**
 * By default a remark is required on reject but not on approve, and both callbacks are null.
 */
data class ApplicationHeaderData(
    val application: Application,
    val viewType: StatusViewType,
    val approveBtnText: String,
    val rejectBtnText: String,
    val approveAction: (() -> Unit)? = null,
    val rejectAction: (() -> Unit)? = null,
    val dialogTitle: String,
    val rejectMessage: String,
    val approveMessage: String,
    val applicationAction: ApplicationAction,
    val type: ApplicationType,
    val isRejectRemarkRequired: Boolean = true,
    val isApproveRemarkRequired: Boolean = false
)
