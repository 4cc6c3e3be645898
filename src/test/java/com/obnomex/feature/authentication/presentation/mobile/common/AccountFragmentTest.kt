package com.obnomex.feature.authentication.presentation.mobile.common

import android.os.Looper
import app.config.sources.ConfigStateListener
import androidx.fragment.app.FragmentActivity
import app.resources4.BaseApplication
import com.obnomex.feature.authentication.presentation.mobile.login.LoginFragment
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in host, as the home screen's factory makes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountFragmentTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theAccountHostOpensOnItsLoginScreen() {
        // The login form's view model is built with the revoke-device submission, whose server's address comes from the config.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java)
            .onConfigStateChanged(mapOf("applaunchReloadTime" to "3600", "devicesBaseUrl" to "http://localhost/"), emptySet())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AccountFragment.makeAccountFragment(0, initialScreen = AccountInitialScreen.LOGIN)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.loginFragment, fragment.navController.currentDestination?.id)
        assertTrue(fragment.childFragmentManager.fragments.single() is LoginFragment)
    }
}
