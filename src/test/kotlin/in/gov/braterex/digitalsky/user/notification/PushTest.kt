/*
 * Tests the push messaging service under Robolectric by calling its callbacks directly. One test
 * checks that a new token reaches the server for the logged-in user. The other checks that a
 * received notification message posts a notification on the app's default channel, and that
 * tapping it opens MainActivity. The app is launched before the service is built in both tests.
 */
package `in`.gov.braterex.digitalsky.user.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.testing.AppTest
import `in`.gov.braterex.digitalsky.user.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push messages: Google's push service is the host here, so the tests hand the service a token and a message. */
class PushTest : AppTest() {

    /**
     * Robolectric builds the service and runs its create step, giving a fresh instance on each
     * call.
     */
    private fun service() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Test
    fun newTokenReachesTheServerForTheLoggedInUser() {
        server.createAccount("uma@example.com", "9100000107", "Secret@123", "Uma", "Nair", "INDIAN_PIL")
        launch()
        logIn("uma@example.com", "Secret@123", profile = 4)
        waitUntil("the dashboard") { screenTexts().contains(activity.getString(R.string.complete_your_profile)) }

        service().onNewToken("push-token-1")
        // The token is looked up at the server by the user's id; the wait lets the upload finish
        // after onNewToken returns.
        waitUntil("the token at the server") { server.fcmToken(server.userId("uma@example.com")) == "push-token-1" }
    }

    @Test
    fun receivedMessageShowsANotificationThatOpensTheApp() {
        launch()
        // The gcm.n keys carry the notification's title and body in the data bundle from which
        // RemoteMessage reads them.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Flight plan approved")
            putString("gcm.n.body", "Your flight plan FP-12 was approved.")
        })
        service().onMessageReceived(message)

        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails the test if the message posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Flight plan approved", shadowOf(notification).contentTitle)
        assertEquals("Your flight plan FP-12 was approved.", shadowOf(notification).contentText)
        assertEquals(activity.getString(R.string.default_notification_channel_id), notification.channelId)
        // The content intent is a PendingIntent; its shadow gives back the saved Intent, whose
        // component must be MainActivity.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
    }
}
