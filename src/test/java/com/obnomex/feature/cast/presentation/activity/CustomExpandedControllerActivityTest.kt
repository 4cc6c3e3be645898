/*
 * Drives the expanded cast controller against a cast session on a test device. The test connects
 * the device, loads a video at one minute on its remote media client, opens the activity, clicks
 * its buttons and reads the client's position after each click. The teardown removes the device
 * and empties the bag type registry, so the next test starts with neither.
 */
package com.obnomex.feature.cast.presentation.activity

import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastContext
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The expanded cast controller, over a video that the connected device plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomExpandedControllerActivityTest {

    @After
    fun takeTheDeviceAwayAndForgetTheBagTypes() {
        CastContext.getSharedInstance()?.setTestDevice(null)
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun itsButtonsSkipTheCastVideoForwardAndBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cast = CastContext.getSharedInstance(app)
        cast.setTestDevice("Living room TV")
        cast.connectTestDevice(app)
        val client = cast.sessionManager.currentCastSession!!.remoteMediaClient
        // Autoplay from 60_000 ms gives the skips a known start: one forward click lands at
        // 75_000, a 15 s step, and two rewinds go from 75_000 to 60_000 to 45_000.
        client.load(MediaInfo.Builder("v1").build(), MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(60_000L).build())

        val activity = Robolectric.buildActivity(CustomExpandedControllerActivity::class.java).setup().get()
        // Slots from the style: closed captions, rewind, forward.
        activity.getButtonImageViewAt(2).performClick()
        assertEquals(75_000L, client.approximateStreamPosition)
        activity.getButtonImageViewAt(1).performClick()
        activity.getButtonImageViewAt(1).performClick()
        assertEquals(45_000L, client.approximateStreamPosition)
        // The skips stay inside the activity, which must still be open after the clicks.
        assertFalse(activity.isFinishing)
    }
}
