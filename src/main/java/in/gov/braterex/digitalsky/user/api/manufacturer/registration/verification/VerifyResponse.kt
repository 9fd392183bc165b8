/*
 * Pairs a verification type with a nullable flag telling whether the checked value already exists.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification

data class VerifyResponse(val alreadyExists: Boolean?, val type: VerifyType)
