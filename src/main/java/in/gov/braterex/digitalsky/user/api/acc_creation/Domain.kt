package `in`.gov.braterex.digitalsky.user.api.acc_creation

/**
 * The domain a Tenant belongs to.
 */
data class Domain(
        val id: String,
        val name: String
)
