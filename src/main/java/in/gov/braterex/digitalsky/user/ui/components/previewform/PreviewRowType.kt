package `in`.gov.braterex.digitalsky.user.ui.components.previewform

/**
 * The kinds of row in a form preview. The preview adapter uses the ordinal as its view type.
 */
enum class PreviewRowType {
    HEADER_SECTION,
    TEXT_HEAD_SUBHEAD_RIGHT_TEXT,
    TEXT_HEAD_SUBHEAD,
    TEXT_ONLY_SECTION,
    IMAGE_ONLY,
    DOCUMENT_DETAILS_WITH_ACTION,
    PASSWORD_MASKED,
    MAP
}
