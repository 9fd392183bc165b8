/*
 * Lets any type expose a status string through one shared property.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

interface DashboardStatus {
    val status: String
}
