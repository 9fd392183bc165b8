/*
 * Provides one app-wide Koin SharedPreferences instance whose stored keys and values are
 * encrypted.
 */
package `in`.gov.braterex.digitalsky.user.di

import android.app.Application
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val SharedPrefDependency = module {
    single<SharedPreferences> { getEncryptedSharedPrefs(androidApplication()) }
}

private fun getEncryptedSharedPrefs(context: Application): SharedPreferences {
    // Gets or creates the AES-256-GCM Keystore master key; only its alias is passed on.
    val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    // Deterministic AES-SIV for key names keeps lookups stable; values use AES-GCM.
    return EncryptedSharedPreferences.create(
            "DS_SHARED_PREF_HM", masterKeyAlias, context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
