/*
 * Bundles an EditTextConfig for the ID number with the document's DocumentUIConfig; both are
 * required.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig

data class SingleDocUploadConfig(
    val idNumberConfig: EditTextConfig,
    val uiConfig: DocumentUIConfig
)
