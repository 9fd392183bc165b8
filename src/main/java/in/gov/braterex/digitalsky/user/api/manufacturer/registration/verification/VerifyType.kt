/*
 * Names the two verification channels, EMAIL and PHONE, that VerifyResponse can report.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification

enum class VerifyType {
    EMAIL, PHONE
}
