package `in`.gov.braterex.digitalsky.user.network.utils

/**
 * A value emitted through LiveData that is handled once: after getContentIfNotHandled() returns it,
 * later calls (e.g. after a configuration change re-delivers the value) return null.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
