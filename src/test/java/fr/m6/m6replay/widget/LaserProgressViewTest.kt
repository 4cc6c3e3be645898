/*
 * Measures, lays out and draws the progress view on a 400 x 30 bitmap with no bundle loaded. The
 * test passes if nothing throws and the height set by the exact spec is kept.
 */
package fr.m6.m6replay.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The post-qualification progress bar lays out and draws even when no bundle is loaded to give its bar image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LaserProgressViewTest {

    @Test
    fun measuresAndDrawsWithoutABundleImage() {
        val view = LaserProgressView(ApplicationProvider.getApplicationContext())
        // Both specs are EXACTLY, so the view must take 400 x 30 whatever its content.
        view.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(30, MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 30)
        // Halfway, so the draw has both a filled part and an empty part.
        view.progress = 0.5f
        // Drawing into a real ARGB bitmap runs the whole draw path.
        view.draw(Canvas(Bitmap.createBitmap(400, 30, Bitmap.Config.ARGB_8888)))
        assertEquals(30, view.measuredHeight)
    }
}
