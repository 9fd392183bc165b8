/*
 * Three application states; UserApplication parcels them by name, so renaming one breaks
 * unparcelling.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

enum class UserApplicationStatus {
    VERIFIED,
    PENDING,
    REJECTED
}
