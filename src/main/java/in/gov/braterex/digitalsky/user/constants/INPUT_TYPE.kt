/*
 * Lists fourteen input kinds, several of which match regex and length constants in AppConstants.
 */
package `in`.gov.braterex.digitalsky.user.constants

enum class INPUT_TYPE {
    TEXT,
    EMAIL,
    PASSWORD,
    NUMBER,
    UUID,
    PHONE,
    DECIMAL,
    ONLY_TEXT,
    ONLY_TEXT_AND_NUMBER,
    GSTIN,
    CIN,
    PAN,
    FLIGHT_PLAN_ID,
    TWO_DIGIT_DECIMAL,
}
