/*
 * Pairs a user id with an FCM token; Gson writes both under JSON keys identical to the property
 * names.
 */
package `in`.gov.braterex.digitalsky.user.api.notification

import com.google.gson.annotations.SerializedName

data class FCMTokenRequest (
    @SerializedName("userId") val userId: String,
    @SerializedName("fcmToken") val fcmToken : String )
