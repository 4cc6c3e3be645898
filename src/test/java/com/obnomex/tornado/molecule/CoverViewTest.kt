/*
 * Checks under Robolectric that a CoverView whose orientation is changed still sends a title set
 * afterwards to a title TextView among its current children. Changing the orientation must
 * therefore not leave the title going to a layout that is no longer shown.
 */
package com.obnomex.tornado.molecule

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoverViewTest {

    @Test
    fun aNewOrientationReplacesTheLayoutSoTheTitleReachesTheShownView() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val view = CoverView(context)

        view.orientation = LinearLayout.VERTICAL
        view.title = "Evening News"

        // Reads only direct children with the title id. Exactly one match is expected, so a
        // leftover title view or a missing one fails the assertion.
        val titles = (0 until view.childCount).map { view.getChildAt(it) }
            .filter { it.id == R.id.textView_cover_title }
            .map { (it as TextView).text.toString() }
        assertEquals(listOf("Evening News"), titles)
    }
}
