/*
 * Marks whether a picked time is a start or an end.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

enum class TimeType {
    START,
    END
}
