/*
 * Each test turns on pushes through AppSettings, starts FcmListenerService with a push-delivery
 * intent, drains the main looper, and then reads the notifications posted to the shadow
 * NotificationManager. The first two check the notification's text, icon and colour. The third
 * takes the tap's PendingIntent, opens the activity the package manager resolves for it, and
 * checks that HomeActivity starts with the push's deep link.
 */
package com.obnomex.feature.pushnotification.data

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.ui2.AppSettings
import com.obnomex.component.deeplink.model.DeepLink
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import fr.m6.m6replay.manager.AppManager
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push that Firebase hands the app reaches the push solution, which shows it once the user allowed pushes; a tap opens its deep link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FcmListenerServiceTest {

    /**
     * Clears the process-wide bag type registry so types from one test do not reach the next.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun aReceivedPushIsShownAsANotification() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Pushes are turned on before delivery, because a push only shows once the user allowed
        // them.
        AppSettings.setPushNotificationEnabled(app, true)
        // The action and the "from" extra form a push delivery intent, and the alert extra becomes
        // the notification text.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "sender").putExtra("com.urbanairship.push.ALERT", "A new episode")
        // Creating the service and sending one start command hands it the push.
        Robolectric.buildService(FcmListenerService::class.java, push).create().startCommand(0, 1)
        // Runs the work the push posted to the main looper, which is where the notification gets
        // posted.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the push showed no notification or several.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("A new episode", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }

    @Test
    fun aShownPushCarriesTheAppAutopilotsIconAndColour() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppSettings.setPushNotificationEnabled(app, true)
        val push = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "sender").putExtra("com.urbanairship.push.ALERT", "Live now")
        Robolectric.buildService(FcmListenerService::class.java, push).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        // Airship takes off from the autopilot that the manifest names, whose options give the icon and accent colour.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(R.drawable.airship_notification_icon, shown.smallIcon.resId)
        assertEquals(app.getColor(R.color.airship_notification_color), shown.color)
    }

    @Test
    fun aTappedPushOpensItsDeepLink() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppSettings.setPushNotificationEnabled(app, true)
        // The app is marked initialized before the tap is replayed through the link activity.
        AppManager.getInstance().setInitialized(true)
        // The actions extra holds, under "^d", the URI the test later finds in the opened
        // DeepLink.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender")
            .putExtra("com.urbanairship.push.ALERT", "Pair your TV")
            .putExtra("com.urbanairship.actions", """{"^d":"sampleapp://pairingCodeMobile/ABCDE"}""")
        Robolectric.buildService(FcmListenerService::class.java, push).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        // The tap's intent goes to the activity the manifest gives the app's links, which launches the link.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        // Finds the activity the manifest gives the tap's intent and loads its class; the !! fails
        // if no activity resolves.
        val linkActivity = Class.forName(app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name).asSubclass(Activity::class.java)
        // setup() runs the activity through create, start and resume; on launch it starts the next
        // screen.
        Robolectric.buildActivity(linkActivity, tap).setup()

        // The next activity started since the test began, which the link activity launched.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        // The deep link travels as a parcelable under "DEEPLINK_OBJECT", keeping the pushed URI as
        // originalUri.
        assertEquals("sampleapp://pairingCodeMobile/ABCDE", opened.getParcelableExtra<DeepLink>("DEEPLINK_OBJECT")!!.originalUri.toString())
    }
}
