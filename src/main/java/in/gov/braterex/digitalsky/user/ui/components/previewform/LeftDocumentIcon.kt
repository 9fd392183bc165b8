package `in`.gov.braterex.digitalsky.user.ui.components.previewform

/**
 * The icon shown left of a document row in a form preview.
 */
enum class LeftDocumentIcon {
    GREEN_FILE_ICON
}
