/*
 * Checks that AvatarViewManager creates its view from a ThemedReactContext. That context's fresh
 * ReactApplicationContext wraps a set-up FragmentActivity, and no React host activity has been
 * registered on it.
 */
package fr.m6.m6replay.rn.bridge.user

import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The avatar view that React Native mounts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvatarViewManagerTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun aViewIsMadeWhileNoActivityIsCurrent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The view is built under the app theme rather than the plain activity's default.
        activity.setTheme(R.style.Theme_App)
        val context = ThemedReactContext(ReactApplicationContext(activity), activity)

        // Only a non-null view is required.
        assertNotNull(AvatarViewManager().createView(context))
    }
}
