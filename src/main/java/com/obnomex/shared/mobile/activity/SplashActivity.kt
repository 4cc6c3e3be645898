package com.obnomex.shared.mobile.activity

import android.os.Build
import android.os.Bundle

import androidx.fragment.app.commit

import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.shared.mobile.feature.splash.presentation.SplashFragment

import hu.welnovik.android.rtlmost.R

import p70.BaseActivity

import q20.ExitAnimationListener

import sa0.SnackbarCoroutineLauncher

import toothpick.Toothpick

import uh.BackPressCallbacks

import x90.ToothpickModules

import xu.AccountCallbacks
import xu.NavigationCallbacks
import xu.LifecycleCallbacks
import xu.SessionCallbacks

class SplashActivity : BaseActivity(), AccountCallbacks, NavigationCallbacks, LifecycleCallbacks, SessionCallbacks, BackPressCallbacks {

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is always dropped, so the fragment manager never restores a SplashFragment
        // next to the one added below.
        super.onCreate(null)
        Toothpick.inject(this, ToothpickModules.getScope(this))
        SnackbarCoroutineLauncher.setDecorFitsSystemWindows(window, false)

        // The splashScreen exit listener is available only from Android 12 (S).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener(ExitAnimationListener())
        }

        setContentView(R.layout.splash_activity)

        supportFragmentManager.commit {
            add(R.id.content, SplashFragment())
        }
    }
    // endregion

    // region AccountCallbacks
    override fun onAccountResult(requestCode: Int, callback: AccountChildCallback) {
        // Only this request code reaches S(). Every other result is ignored.
        if (requestCode == 4689) {
            supportFragmentManager.S()
        }
    }
    // endregion
}
