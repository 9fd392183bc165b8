/*
 * Holds a role's identity, its tenant, its permissions, and creation and update audit fields with
 * a request id.
 */
package `in`.gov.braterex.digitalsky.user.api.acc_creation

data class Role(
        val id: String,
        val name: String,
        val description: String,
        val tenant: Tenant,
        val permissions: Array<Permission>,
        val createdAt: Long,
        val updatedAt: Long,
        val createdBy: String,
        val updatedBy: String,
        val requestId: String
)
