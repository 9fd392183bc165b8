/*
 * Lists the document kinds that a single-document upload can target. UploadDocArgs carries one of
 * these values in docType to pick which document the screen handles.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

enum class SingleDocUploadType {
    AADHAAR,
    PAN,
    GST,
    CIN,
    DRIVING_LICENSE,
    INDIAN_PASSPORT,
    E_SAHAJ,
    FOREIGN_PASSPORT,
    VISA,
    TENTH_MARKSHEET,
    TRAINING_CERTIFICATE,
    TRAINING_LOGS,
    UIN_RPA_STEP1_LOCAL_RECEIPT,
    UIN_RPA_STEP1_IMPORTED_RECEIPT,
    UIN_RPA_LOCAL_RPA_RECEIPT,
    UIN_PAYMENT_FEES,
    AUTHORIZATION_LETTER,
    FLIGHT_PLAN_PAYMENT_RECEIPT,
    PUBLIC_KEY,
    SECURITY_CLEARANCE,
    EDUCATION_QUALIFICATION,
    EMPLOYMENT_PROOF,
    UAOP_SOP,
    UAOP_INSURANCE,
    UAOP_PROPERTYOWNER,
    UAOP_BCAS,
    UAOP_FEES,
    FLIGHT_LOGS
}
