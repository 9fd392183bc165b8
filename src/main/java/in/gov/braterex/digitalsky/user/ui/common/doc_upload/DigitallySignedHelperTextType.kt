/*
 * A closed set of six constants that callers can match exhaustively with when.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

enum class DigitallySignedHelperTextType {
    COMMON,
    CSV,
    UAOP_INSURANCE,
    UAOP_PROPERTYOWNER,
    UAOP_BCAS,
    UAOP_SOP
}
