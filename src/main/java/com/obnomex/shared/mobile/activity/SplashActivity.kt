package com.obnomex.shared.mobile.activity

import android.os.Build
import android.os.Bundle

import androidx.fragment.app.commit

import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.shared.mobile.feature.splash.presentation.SplashFragment

import hu.welnovik.android.rtlmost.R

import androidx.core.view.WindowCompat

import app.activity.BaseActivity

import com.obnomex.utils.toothpick.openActivityScope

import toothpick.Toothpick

class SplashActivity : BaseActivity(), AccountCallbacks {

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is always dropped, so the fragment manager never restores a SplashFragment
        // next to the one added below.
        super.onCreate(null)
        Toothpick.inject(this, openActivityScope(this))
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The splashScreen exit listener is available only from Android 12 (S).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener { splashScreenView -> splashScreenView.remove() }
        }

        setContentView(R.layout.splash_activity)

        supportFragmentManager.commit {
            add(R.id.content, SplashFragment())
        }
        // The splash fragment runs its startup once this result reaches it. Its view model drops a
        // start sent before the fragment's view observes it, so the result goes once the window shows.
        window.decorView.post { supportFragmentManager.setFragmentResult("FRAGMENT_REQUEST_KEY", Bundle()) }
    }
    // endregion

    // region AccountCallbacks
    override fun onAccountResult(requestCode: Int, callback: AccountChildCallback?) {
        // Only this request code pops the back stack. Every other result is ignored.
        if (requestCode == 4689) {
            supportFragmentManager.popBackStack()
        }
    }
    // endregion
}
