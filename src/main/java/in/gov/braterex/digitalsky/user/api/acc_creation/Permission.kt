package `in`.gov.braterex.digitalsky.user.api.acc_creation

/**
 * A permission granted by a Role.
 */
data class Permission(
        val id: String,
        val name: String,
        val description: String
)
