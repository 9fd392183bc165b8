/*
 * Holds a tenant's identity and contact details, its domain, and creation and update audit fields
 * with a request id.
 */
package `in`.gov.braterex.digitalsky.user.api.acc_creation

data class Tenant(
        val id: String,
        val name: String,
        val email: String,
        val phone: String,
        val address: String,
        val domain: Domain,
        val createdAt: Long,
        val updatedAt: Long,
        val createdBy: String,
        val updatedBy: String,
        val requestId: String
)
