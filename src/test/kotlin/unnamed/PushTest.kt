/*
 * Checks push handling through the FCM library's own path. A RECEIVE broadcast becomes a
 * notification whose tap opens its link in the home WebView. A NEW_TOKEN intent passes the token
 * to WebEngage and to the app's preference store. Both tests open home first and then call
 * bindService, since the library hands its work to the bound messaging service.
 */
package unnamed

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.pellalix.kmpnotifier.firebase.MyFirebaseMessagingService
import com.webengage.sdk.android.WebEngage
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PushTest : HomeTest() {
    /** FCM's library binds the app's messaging service and hands it what Play services sent. */
    private fun bindService() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyFirebaseMessagingService::class.java), service.onBind(Intent("com.google.firebase.MESSAGING_EVENT")),
        )
    }

    @Test
    fun aMessageIsShownAndItsTapOpensItsLink() {
        val webView = home()
        bindService()
        // Play services send a message to the library's receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "Gold is up")
                .putExtra("gcm.notification.body", "2.4% today")
                .putExtra("URL", "https://app.host.example/gold"),
        )
        // The posted notifications are read from the shadowed NotificationManager; single() also
        // fails if more than one was posted.
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        settle { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("Gold is up", notification.extras.getString("android.title"))
        // The saved intent of the content PendingIntent is delivered to the activity as a tap
        // would deliver it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        activity.onNewIntent(tap)
        settle { shadowOf(webView).lastLoadedUrl != WEB_APP_URL }
        // As with deep links, the app. host in the URL extra is expected to load on the main host.
        assertEquals("https://host.example/gold", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aNewTokenReachesWebEngageAndIsStoredForTheRegistration() {
        home()
        bindService()
        // FirebaseMessaging hands a new token on through the same processor as a message.
        FcmBroadcastProcessor(RuntimeEnvironment.getApplication())
            .process(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
        // The token is read back with an empty default, so a token that was never stored compares
        // as "".
        val preferences = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java).preferences as PreferenceStore
        val stored = { runBlocking { preferences.read(DataConstants.lastValueKey, "") } }
        // Waits until both hold, then asserts each on its own, so a failure names the one that did
        // not.
        settle { WebEngage.get().registrationID == "fcm-token-1" && stored() == "fcm-token-1" }
        assertEquals("fcm-token-1", WebEngage.get().registrationID)
        assertEquals("fcm-token-1", stored())
    }
}
