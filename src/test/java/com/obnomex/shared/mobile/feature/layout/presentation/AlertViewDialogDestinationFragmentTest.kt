/*
 * Tests under Robolectric that the alert dialog destination fragment shows the button labels it is
 * given, and that clicking its primary button posts a fragment result and removes the dialog. Fake
 * icon providers are bound in the application's Toothpick scope before the dialog is built. A
 * result listener is registered on the activity's fragment manager before the dialog is shown, and
 * the main looper is idled after each step so queued fragment work runs. tearDown resets Toothpick
 * so these bindings do not carry into later tests.
 */
package com.obnomex.shared.mobile.feature.layout.presentation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.test.core.app.ApplicationProvider
import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.Target
import dialog.BaseAlertViewDialogFragment
import drawable.IconsProvider
import layoutbinder.ServiceIconsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertViewDialogDestinationFragmentTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun showsTheWebPageAlertAndHandsItsCallbackOnWhenConfirmed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both icon providers are bound to fakes whose lambda answers null.
        Toothpick.openScope(app).installModules(object : Module() {
            init {
                bind(IconsProvider::class.java).toInstance(fake<IconsProvider> { null })
                bind(ServiceIconsProvider::class.java).toInstance(fake<ServiceIconsProvider> { null })
            }
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() because it only affects views inflated afterwards.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        val fragmentManager = controller.get().supportFragmentManager
        var result: Bundle? = null
        // The listener is tied to the activity's lifecycle, which setup() has already moved past
        // started, so a result posted later reaches it straight away.
        fragmentManager.setFragmentResultListener(BaseAlertViewDialogFragment.REQUEST_KEY, controller.get()) { _, bundle -> result = bundle }

        // By the assertions below, the first argument comes back as the action's Url target, the
        // second and fourth are the primary and secondary labels, and the third and sixth return
        // as buttonType and versionPrefix.
        val dialog = AlertViewDialogDestinationFragment.newInstance("onAlertAnswer", "Confirm", "confirm", "Back", "cancel", "v2.")
        dialog.show(fragmentManager, "alert")
        // show() only commits a transaction, so the looper must run before alertView exists.
        shadowOf(Looper.getMainLooper()).idle()

        val alertView = dialog.alertView!!
        assertEquals("Confirm", alertView.primaryActionButton.text.toString())
        assertEquals("Back", alertView.secondaryActionButton.text.toString())
        alertView.primaryActionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val answer = result!!
        assertEquals(Target.Url("onAlertAnswer"), BundleCompat.getParcelable(answer, BaseAlertViewDialogFragment.RESULT_ACTION, Action::class.java)!!.target)
        assertEquals(listOf("confirm", "v2."), listOf(answer.getString("buttonType"), answer.getString("versionPrefix")))
        // A null lookup means the click also dismissed the dialog.
        assertNull(fragmentManager.findFragmentByTag("alert"))
    }
}
