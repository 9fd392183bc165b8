/*
 * Exception carrying a caller-supplied message string as its detail.
 */
package `in`.gov.braterex.digitalsky.user.exceptions

class CustomException(errorDetail: String) : Exception(errorDetail)
