/*
 * Wraps typed reads and writes on a SharedPreferences instance that callers pass in with every
 * call, so the object itself keeps no state. Each setter opens an editor, puts one value and
 * commits it synchronously, so the value is stored before the call returns. Getters fall back to
 * fixed defaults when a key is missing: false, an empty string, or -1 for numbers. The string-set
 * helpers read the stored set, copy it, change the copy and write it back.
 */
package `in`.gov.braterex.digitalsky.user.platform

import android.content.SharedPreferences

object SharedPreferenceHelper {

    /**
     * commit() runs on the caller's thread and blocks until the write finishes; every setter below
     * follows this same pattern.
     */
    fun setBooleanPref(key: String, value: Boolean, prefs: SharedPreferences) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun getBooleanPref(key: String, defValue: Boolean = false, prefs: SharedPreferences): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun setStringPref(key: String, value: String, prefs: SharedPreferences) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.commit()
    }

    /**
     * A missing key yields an empty string rather than null, unless the caller passes null as the
     * default.
     */
    fun getStringPref(key: String, defValue: String? = "", prefs: SharedPreferences): String? {
        return prefs.getString(key, defValue)
    }

    fun setIntPref(key: String, value: Int, prefs: SharedPreferences) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    /**
     * A stored -1 looks the same as a missing key with the default.
     */
    fun getIntPref(key: String, defValue: Int = -1, prefs: SharedPreferences): Int {
        return prefs.getInt(key, defValue)
    }

    fun setLongPref(key: String, value: Long, prefs: SharedPreferences) {
        val editor = prefs.edit()
        editor.putLong(key, value)
        editor.commit()
    }

    fun getLongPref(key: String, defValue: Long = -1, prefs: SharedPreferences): Long {
        return prefs.getLong(key, defValue)
    }

    fun setFloatPref(key: String, value: Float, prefs: SharedPreferences) {
        val editor = prefs.edit()
        editor.putFloat(key, value)
        editor.commit()
    }

    fun getFloatPref(key: String, defValue: Float = -1f, prefs: SharedPreferences): Float {
        return prefs.getFloat(key, defValue)
    }

    /**
     * Private, so string sets are changed only through addToStringSetPref.
     */
    private fun setStringSetPref(key: String, value: MutableSet<String>, prefs: SharedPreferences) {
        val editor = prefs.edit()
        editor.putStringSet(key, value)
        editor.commit()
    }

    private fun getStringSetPref(
        key: String,
        defValue: MutableSet<String>? = null,
        prefs: SharedPreferences
    ): MutableSet<String>? {
        return prefs.getStringSet(key, defValue)
    }

    /**
     * Example: a key holding {"a"} becomes {"a","b"} after adding "b". Adding "a" again leaves the
     * set the same but still commits. A missing key starts from an empty set.
     */
    fun addToStringSetPref(key: String, value: String, prefs: SharedPreferences) {
        // Work on a copy: the set returned by SharedPreferences must not be modified in place
        val stringSet = getStringSetPref(key = key, prefs = prefs)?.toMutableSet() ?: mutableSetOf()
        stringSet.add(value)
        setStringSetPref(key, stringSet, prefs)
    }

    fun existsInStringSet(key: String, value: String, prefs: SharedPreferences): Boolean {
        // A missing key gives false.
        return getStringSetPref(key = key, prefs = prefs)?.contains(value) ?: false
    }

    /**
     * After removal, every getter returns its default for this key.
     */
    fun removePref(key: String, prefs: SharedPreferences) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.commit()
    }
}
