/*
 * Keeps the access token, refresh token and environment string in one encrypted SharedPreferences
 * file, held in a static field. initEncryptedSharedPreference must run before any save or read,
 * because until then the field is null and every other method except resetPreference throws
 * NullPointerException. The token saves use commit, which writes synchronously, while saveEnv uses
 * apply, which writes in the background. Token reads fall back to an empty string and the
 * environment read falls back to null.
 */
package com.galvivio.sdk.digitalsky.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class EncryptedPreferenceHelper {

    private static SharedPreferences sharedPreferences;

    private static String PREFERENCE_NAME = "DS_SHARED_PREF_HM";

    private static String X_AUTH = "SHARED_ACCESS_TOKEN";

    private static String X_REFRESH = "SHARED_REFRESH_TOKEN";

    private static String X_ENV = "SHARED_ENV";

    public static void initEncryptedSharedPreference(Context context) throws GeneralSecurityException, IOException {
        // The master key comes from the Android keystore and is created on the first call.
        // Preference names are encrypted with AES256_SIV and values with AES256_GCM.
        String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        sharedPreferences = EncryptedSharedPreferences.create(
                PREFERENCE_NAME,
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    public static void saveAccessToken(String accessToken) {
        sharedPreferences.edit().putString(X_AUTH, accessToken).commit();
    }

    public static void saveRefreshToken(String refreshToken) {
        sharedPreferences.edit().putString(X_REFRESH, refreshToken).commit();
    }

    public static void resetPreference(Context context) {
        // Clears the file by name through the plain SharedPreferences API, so the encrypted
        // entries are removed without needing the encrypted instance. apply makes the clear
        // asynchronous.
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static String readAccessToken() {
        return sharedPreferences.getString(X_AUTH, "");
    }

    public static String readRefreshToken() {
        return sharedPreferences.getString(X_REFRESH, "");
    }

    public static void saveEnv(String environment) {
        // A null environment throws NullPointerException here before anything is written.
        sharedPreferences.edit().putString(X_ENV, environment.toString()).apply();
    }

    public static String readEnv() {
        return sharedPreferences.getString(X_ENV, null);
    }

}
