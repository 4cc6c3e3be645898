package fr.m6.m6replay.feature.accountinformation.view

import android.os.Looper
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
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

/** The account information screen, as the app opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountInformationFragmentTest {

    // Each test starts the application again; the bag types are registered once per process.
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun aSignedOutUserIsToldThatNoAccountIsSignedIn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AccountInformationFragment.newInstance(showBackButton = true, showToolbar = true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        assertEquals(0, view.findViewById<ViewAnimator>(R.id.viewAnimator_accountInformation).displayedChild)
        assertEquals(
            activity.getString(R.string.accountInformation_infoNotAuthenticatedError_message),
            view.findViewById<TextView>(R.id.textView_accountInformation_error).text.toString()
        )
        assertEquals(0, fragment.childFragmentManager.fragments.size)
    }
}
