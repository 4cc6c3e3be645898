/*
 * Shows the content rating dialog on an activity under the app theme, then checks the dialog's
 * theme and its message.
 */
package ui.dialog2

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The content rating sheet, as the app shows it under its theme: in the theme's paper theme, with its message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentRatingDialogTest {

    @Test
    fun theSheetTakesThePaperThemeAndShowsTheRatingMessage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        // The two arguments fill the message in this order.
        val sheet = ContentRatingDialog.newInstance("Until", "From")
        sheet.show(activity.supportFragmentManager, null)
        // show commits asynchronously, so the looper is idled before the view is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet reports the paper theme as its theme.
        assertEquals(R.style.paperTheme, sheet.theme)
        val message = sheet.requireView().findViewById<TextView>(R.id.textView_contentRatingDialog_message)
        // The expected text is the same string resource formatted with "Until" and then "From".
        assertEquals(activity.getString(R.string.contentRating_error_message, "Until", "From"), message.text.toString())
    }
}
