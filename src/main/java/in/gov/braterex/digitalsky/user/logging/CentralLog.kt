package `in`.gov.braterex.digitalsky.user.logging

import android.util.Log

/**
 * One place for the app's log calls.
 */
object CentralLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
