/*
 * Lists the fifteen document kinds a preview can show; IDPreviewUtils maps each kind to its
 * display strings.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_preview

enum class PreviewDocType {
    AADHAAR,
    PAN,
    GST,
    CIN,
    DRIVING_LICENSE,
    INDIAN_PASSPORT,
    E_SAHAJ,
    FOREIGN_PASSPORT,
    VISA,
    PUBLIC_KEY,
    SECURITY_CLEARANCE,
    EDUCATION_QUALIFICATION,
    TENTH_MARK_SHEET,
    AUTHORIZATION_LETTER,
    EMPLOYMENT_PROOF,
}
