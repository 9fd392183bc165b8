/*
 * Handles Firebase Cloud Messaging callbacks for the app. When a push message carries a
 * notification payload, it is shown as a local notification that opens MainActivity. When Firebase
 * issues a new token, the token is sent to the server together with the stored IAM id through
 * FCMUseCase. The use case is fetched from Koin when the service is constructed, and it is the
 * only state the callbacks share.
 */
package `in`.gov.braterex.digitalsky.user.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.notification.FCMTokenRequest
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.screens.MainActivity
import `in`.gov.braterex.digitalsky.user.usecases.notification.FCMUseCase

import org.koin.core.KoinComponent

class MyFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    /**
     * This is resolved eagerly when the instance is created, so Koin must already be started
     * before Firebase creates the service.
     */
    private val mFCMUseCase: FCMUseCase = getKoin().get()

    companion object {
        private const val TAG: String = "MyFirebaseMsgService"
    }

    /**
     * Only the notification part is read, so data-only messages show nothing. A missing title or
     * body falls back to the same generic string.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        remoteMessage.notification?.let {
            val title = it.title ?: getString(R.string.fcm_message)
            val body = it.body ?: getString(R.string.fcm_message)
            sendNotification(title, body)
        }
    }

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String?) {
        // When no id is stored, it falls back to an empty string, so the token is still sent, with
        // an empty IAM id.
        val iamId = EncryptedPrefsUtils.getStringFromPrefs("SHARED_IAM_ID", "") ?: ""
        if (token != null) {
            // The request runs once observed; the service has no lifecycle, so it observes from the main thread.
            Handler(Looper.getMainLooper()).post {
                // The empty observer exists only to start the request, and the response is
                // ignored.
                mFCMUseCase.fcmTokenRequest(FCMTokenRequest(iamId, token)).observeForever { }
            }
        }
    }

    private fun sendNotification(title: String, messageBody: String) {
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are closed rather than a
        // new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this intent be used for a single tap; Android 12+ also needs its mutability stated.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // This same id names the builder's channel and the channel created below, so the two must
        // match.
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_stat_ic_notification)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed, so this can run on every
            // message. An existing channel keeps its importance.
            val channel = NotificationChannel(
                channelId,
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Because the notification ID is fixed at 0, each new notification replaces the previous
        // one instead of adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
