/*
 * Checks, under Robolectric, that a DispatchingCallback built with type 11 forwards window insets
 * to the view held by a PagerView and returns them unchanged. A recording listener sits on that
 * inner view. Insets with a 24-pixel top system-window inset are applied through the callback, and
 * the test compares what the listener saw with what the callback returned.
 */
package app.callbacks

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.test.core.app.ApplicationProvider
import com.urbanairship.android.layout.view.PagerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Window insets: a type 11 callback hands them on to the pager's list instead of consuming them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DispatchingCallbackTest {

    @Test
    fun type11PassesTheInsetsOnToThePagersView() {
        val pager = PagerView(ApplicationProvider.getApplicationContext())
        var received: WindowInsetsCompat? = null
        // The listener records the insets it is handed and returns them as they are, so the value
        // that reaches the inner view can be checked on its own.
        ViewCompat.setOnApplyWindowInsetsListener(pager.view) { _, insets -> received = insets; insets }
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build()
        // The callback is given the pager, but the listener sits on pager.view, so a recorded
        // value shows the insets travelled down to the inner view.
        val result = DispatchingCallback(pager, 11).onApplyWindowInsets(pager, insets)
        assertEquals(24, received?.systemWindowInsetTop)
        assertEquals(24, result.systemWindowInsetTop)
    }
}
