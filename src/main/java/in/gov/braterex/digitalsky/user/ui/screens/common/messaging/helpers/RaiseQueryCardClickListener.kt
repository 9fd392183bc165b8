package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers

import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query

/**
 * openQuery of onSendQueryClick is null when a new query is raised.
 */
interface RaiseQueryCardClickListener {
  fun onCameraClick()
  fun onAttachmentClick()
  fun onSendQueryClick(query: String, openQuery: Query?)
  fun onDocumentUploaded(openQuery: Query)
  fun onRaiseQueryButtonClick()
}
