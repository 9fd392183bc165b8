/*
 * Process-wide facade over SharedPreferenceHelper that supplies a Koin-injected SharedPreferences
 * instance to each read, write and removal, so callers pass only keys and values.
 */
package `in`.gov.braterex.digitalsky.user.platform

import android.content.SharedPreferences
import org.koin.core.KoinComponent
import org.koin.core.inject

object EncryptedPrefsUtils : KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so Koin must be started with a SharedPreferences
     * definition before any method here runs.
     */
    private val sharedPrefs: SharedPreferences by inject()

    fun saveStringInPrefs(key: String, value: String) {
        SharedPreferenceHelper.setStringPref(key, value, sharedPrefs)
    }

    /**
     * The default is nullable and is an empty string unless given, so the result is nullable too.
     */
    fun getStringFromPrefs(key: String, defValue: String? = ""): String? {
        return SharedPreferenceHelper.getStringPref(key, defValue, sharedPrefs)
    }

    fun saveIntInPrefs(key: String, value: Int) {
        SharedPreferenceHelper.setIntPref(key, value, sharedPrefs)
    }

    fun getIntFromPrefs(key: String, defValue: Int): Int {
        return SharedPreferenceHelper.getIntPref(key, defValue, sharedPrefs)
    }

    fun saveBooleanInPrefs(key: String, value: Boolean) {
        SharedPreferenceHelper.setBooleanPref(key, value, sharedPrefs)
    }

    fun getBooleanFromPrefs(key: String, defValue: Boolean = false): Boolean {
        return SharedPreferenceHelper.getBooleanPref(key, defValue, sharedPrefs)
    }

    /**
     * Adds one value to the string set stored under key; existsInStringSet checks membership in
     * the same set.
     */
    fun addToStringSetPrefs(key: String, value: String) {
        SharedPreferenceHelper.addToStringSetPref(key, value, sharedPrefs)
    }

    fun existsInStringSet(key: String, value: String): Boolean {
        return SharedPreferenceHelper.existsInStringSet(key, value, sharedPrefs)
    }

    fun removeExistingPref(key: String) {
        SharedPreferenceHelper.removePref(key, sharedPrefs)
    }

}
