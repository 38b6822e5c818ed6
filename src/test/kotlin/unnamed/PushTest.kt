package unnamed

import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.pellalix.kmpnotifier.firebase.MyFirebaseMessagingService
import com.webengage.sdk.android.WebEngage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PushTest : HomeTest() {
    private fun deliver(intent: Intent) {
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aMessageIsShownAndItsTapOpensItsLink() {
        val webView = home()
        deliver(
            Intent(FirebaseMessagingService.ACTION_RECEIVE)
                .putExtra("gcm.notification.title", "Gold is up")
                .putExtra("gcm.notification.body", "2.4% today")
                .putExtra("URL", "https://app.host.example/gold"),
        )
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        settle { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("Gold is up", notification.extras.getString("android.title"))
        val tap = shadowOf(notification.contentIntent).savedIntent
        activity.onNewIntent(tap)
        settle { shadowOf(webView).lastLoadedUrl != WEB_APP_URL }
        assertEquals("https://host.example/gold?", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aNewTokenReachesWebEngage() {
        home()
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-token-1"))
        settle { WebEngage.get().registrationID == "fcm-token-1" }
        assertEquals("fcm-token-1", WebEngage.get().registrationID)
    }
}
