/*
 * Sends the user back to the profile selector through a deep link when the observed lifecycle
 * starts again after a long enough pause. onPause stamps the time, and onStart measures the gap
 * from that stamp with the injected clock and then clears it. A companion flag lets other code
 * skip the check until the next pause.
 */
package com.obnomex.shared.common.feature.profiles

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import config.Config
import fr.m6.m6replay.deeplink.DeepLinkCreator
import profilestore.ProfileStoreSupplier
import fr.m6.m6replay.deeplink.UriLauncher
import app.timing.TimestampSource as ElapsedRealtime
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProfileExpirationLifecycleObserver @Inject constructor(
    private val context: Context,
    private val config: Config,
    private val profileStoreSupplier: ProfileStoreSupplier,
    private val deepLinkCreator: DeepLinkCreator,
    private val elapsedRealtime: ElapsedRealtime,
    private val uriLauncher: UriLauncher
) : DefaultLifecycleObserver {

    companion object {
        /**
         * Shared by every instance. Setting it to true makes onStart skip the check, and each
         * onPause resets it to false.
         */
        var skipExpirationCheck : Boolean = false
    }

    private var pausedAt : Long = 0

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        skipExpirationCheck = false
        pausedAt = SystemClock.elapsedRealtime()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Opens the profile selection again once the app stayed in background longer than the configured delay.
        if (!skipExpirationCheck && profileStoreSupplier.currentId() != "") {
            // A missing key yields -1, and any negative value turns the check off. A value of 0
            // opens the selector once at least one whole second has passed.
            val expirationDelayInSec = config.getLongOr(-1L, "profileExpirationInSec")

            if (expirationDelayInSec >= 0L
                    && expirationDelayInSec < TimeUnit.SECONDS.convert(elapsedRealtime.invoke() - pausedAt, TimeUnit.MILLISECONDS)) {

                deepLinkCreator.appsflyerProfileSelector().let { deeplink ->
                    uriLauncher.openUri(context, deeplink, withFallback = false)
                }
            }
        }
        pausedAt = 0L
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
