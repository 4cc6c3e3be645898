/*
 * Adds the rating host fragment to a themed activity as the home screen does, with a config whose
 * rating frequency is 2, and drives its dialogs by clicking their buttons. The host shows each
 * step as a child fragment under the one tag "AppRatingFragmentDialog", so each step is read back
 * by that tag. After each click the main looper is idled so the swap completes. Io work runs on
 * the trampoline scheduler, so it ends before the calling code goes on.
 */
package rating

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import app.ui2.Indexed
import fr.m6.m6replay.feature.rating.domain.usecase.CanShowAppRatingUseCase
import fr.m6.m6replay.feature.rating.presentation.view.AskAppRatingFragment
import fr.m6.m6replay.feature.rating.presentation.view.GotoStoreAppRatingFragment
import fr.m6.m6replay.feature.rating.presentation.view.NotSatisfiedRatingFragment
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home's app-rating prompt: it asks on the config's cold start; a liked app leads to the store's prompt, and the answer freezes asking; "Rate now" opens the app's store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRatingFragmentTest {

    /**
     * Runs after each test so neither the scheduler hook nor the bag types carry over into the
     * next.
     */
    @After
    fun reset() {
        RxJavaPlugins.reset()
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun thePromptShowsOnTheConfigsColdStartAndTheAnswerIsRecorded() {
        // Work scheduled on io runs at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val scope = BaseApplication.getInstance().scope
        // Rating frequency 2 and a freeze of 86400 s; the launch reload time is 3600 s.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600",
            "appRatingFrequency" to "2", "appRatingFreezeInterval" to "86400"), emptySet())
        // The Indexed count is set to 2, the same number as the frequency.
        scope.getInstance(Indexed::class.java).index = 2
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is set on the activity before the host shows its dialogs.
        activity.setTheme(R.style.Theme_App)
        // As the home screen adds it.
        val host = AppRatingFragment()
        // commitNow adds the host at once, under the tag the home screen uses.
        activity.supportFragmentManager.beginTransaction().add(host, "TAG_AppRatingFragment").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails the test if another step is shown.
        val prompt = host.childFragmentManager.findFragmentByTag("AppRatingFragmentDialog") as AskAppRatingFragment
        assertTrue(prompt.requireDialog().isShowing)
        // The positive button answers that the app is liked.
        prompt.requireDialog().findViewById<Button>(R.id.button_appRating_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A liked app leads to the store's prompt; the answer is kept, so the rule does not ask again yet.
        assertTrue(host.childFragmentManager.findFragmentByTag("AppRatingFragmentDialog") is GotoStoreAppRatingFragment)
        // The first prompt has been removed.
        assertFalse(prompt.isAdded)
        // The recorded answer makes the rule refuse to ask again.
        assertFalse(scope.getInstance(CanShowAppRatingUseCase::class.java).execute())

        // "Rate now" opens the app's page in the store and closes the sheet.
        val store = host.childFragmentManager.findFragmentByTag("AppRatingFragmentDialog") as GotoStoreAppRatingFragment
        store.requireDialog().findViewById<Button>(R.id.button_appRating_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent's data is the store's details page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        // The store sheet closes after it opens the store.
        assertFalse(store.isAdded)
    }

    @Test
    fun askLaterOnTheNotSatisfiedSheetClosesIt() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600",
            "appRatingFrequency" to "2", "appRatingFreezeInterval" to "86400"), emptySet())
        scope.getInstance(Indexed::class.java).index = 2
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val host = AppRatingFragment()
        activity.supportFragmentManager.beginTransaction().add(host, "TAG_AppRatingFragment").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = host.childFragmentManager.findFragmentByTag("AppRatingFragmentDialog") as AskAppRatingFragment
        // The negative button answers that the app is disliked.
        prompt.requireDialog().findViewById<Button>(R.id.button_appRating_negative).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A disliked app leads to the feedback sheet; "ask later" closes it.
        val sheet = host.childFragmentManager.findFragmentByTag("AppRatingFragmentDialog") as NotSatisfiedRatingFragment
        // On this sheet the negative button is "ask later".
        sheet.requireDialog().findViewById<Button>(R.id.button_appRating_negative).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet has been removed.
        assertFalse(sheet.isAdded)
    }
}
