package `in`.gov.braterex.digitalsky.user.network.vo

/**
 * Status of a resource that is provided to the UI.
 */
enum class Status {
    SUCCESS,
    ERROR,
    /**
     * LOADING carries only optional data, never a message or code.
     */
    LOADING
}
