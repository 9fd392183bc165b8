package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers

import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query

/**
 * Both query parameters are nullable, so implementations must handle null.
 */
interface RaiseQueryCardClickListener {
  fun onCameraClick()
  fun onAttachmentClick()
  fun onSendQueryClick(query: String?, openQuery: Query?)
  fun onDocumentUploaded(openQuery: Query?)
  fun onRaiseQueryButtonClick()
}
