/*
 * Gates activity creation on app initialization. onCreate injects into the activity scope, then
 * makes two passes through the presenter around super.onCreate. Before it, proceed() runs when the
 * app is initialized or the intent URI needs no initialization. After it, an uninitialized app in
 * a forced case restarts through the launcher activity; otherwise continueCreate() runs.
 * Subclasses hook in through those two methods, since onCreate and onPostCreate are final.
 */
package com.obnomex.shared.mobile.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.CallSuper

import com.obnomex.component.deeplink.usecase.IsInitializationRequiredForUrlUseCase

import app.activity.BaseActivity

import com.obnomex.utils.toothpick.openActivityScope

import fr.m6.m6replay.manager.AppManager

import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

open class BaseInitializedActivity : BaseActivity(), Initializable {

    /**
     * Filled by Toothpick.inject in onCreate and handed to the presenter.
     */
    private val isInitializationRequiredForUrl: IsInitializationRequiredForUrlUseCase by EagerDelegateProvider(IsInitializationRequiredForUrlUseCase::class.java)

    /**
     * Lazy, so the presenter is built on first use, after the injection that supplies its use
     * case.
     */
    val presenter = lazy { createPresenter() }

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.inject(this, openActivityScope(this))

        presenter.value.run {
            // Stored on the presenter so the second pass and onPostCreate see the same flag.
            shouldInitialize = !AppManager.SingletonHolder.sInstance.mIsInitialized
            if (shouldInitialize) {
                // No URI forces initialization; otherwise the use case decides from the URI
                // string. For example, an uninitialized app with no intent data skips proceed and
                // later restarts.
                val shouldForceInit = when (val uri = activity.intent.data) {
                    null -> true
                    else -> isInitializationRequiredForUrl(uri.toString())
                }
                if (!shouldForceInit) (activity as Initializable).proceed()
            } else {
                (activity as Initializable).proceed()
            }
        }

        super.onCreate(if (presenter.value.shouldInitialize) null else savedInstanceState)

        presenter.value.run {
            if (shouldInitialize) {
                // Recomputes the same decision, calling the use case again for the URI.
                val shouldForceInit = when (val uri = activity.intent.data) {
                    null -> true
                    else -> isInitializationRequiredForUrl(uri.toString())
                }
                if (shouldForceInit) {
                    // Restart through the launcher activity so the app gets initialized first
                    val context: Context = activity as BaseInitializedActivity
                    val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                    // No launch intent or an unloadable class name leaves launcherClass null.
                    val launcherClass = launchIntent?.component?.className?.let { className ->
                        try {
                            Class.forName(className)
                        } catch (e: ClassNotFoundException) {
                            null
                        }
                    }
                    val restartIntent = Intent(activity, launcherClass)
                    restartIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_USER_ACTION
                    restartIntent.data = activity.intent?.data
                    restartIntent.putExtras(activity.intent)
                    activity.startActivity(restartIntent)
                    // Finishing and returning skips continueCreate for this instance.
                    activity.finish()
                    return
                }
            }
            (activity as Initializable).continueCreate(savedInstanceState)
        }
    }

    @CallSuper
    final override fun onPostCreate(savedInstanceState: Bundle?) {
        // Saved state is dropped while the app still has to be initialized
        super.onPostCreate(if (presenter.value.shouldInitialize) null else savedInstanceState)
    }

    /**
     * Method called when activity should proceed with deeplink handling
     */
    override fun proceed() {
        // Nothing by default
    }

    /**
     * Method called when activity can continue with the [onCreate] execution after deeplink handling
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        // Nothing by default
    }

    private fun createPresenter() = InitializationPresenter(this, isInitializationRequiredForUrl)
}
