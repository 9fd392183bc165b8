/*
 * Document status values, each carrying a string equal to its constant name.
 */
package unnamed

/**
 * status gives the name as a plain string field, so REJECTED.status is "REJECTED".
 */
enum class DocumentStatus(val status: kotlin.String) {
    DRAFT("DRAFT"),
    ONLINE_VERIFIED("ONLINE_VERIFIED"),
    MANUALLY_VERIFIED("MANUALLY_VERIFIED"),
    UNDER_REVIEW("UNDER_REVIEW"),
    ONLINE_VERIFICATION_FAILED("ONLINE_VERIFICATION_FAILED"),
    ESIGN_VALIDATION_FAILED("ESIGN_VALIDATION_FAILED"),
    REJECTED("REJECTED"),
    SUBMITTED("SUBMITTED"),
    ISSUED("ISSUED"),
    VERIFIED("VERIFIED"),
    APPROVED("APPROVED")
}
