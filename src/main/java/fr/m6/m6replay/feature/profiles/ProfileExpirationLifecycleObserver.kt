package fr.m6.m6replay.feature.profiles

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import config.Config
import fr.m6.m6replay.deeplink.DeepLinkCreator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import navigation.ValueSource
import app.timing.TimestampSource
import fr.m6.m6replay.deeplink.UriLauncher

class ProfileExpirationLifecycleObserver
@Inject
constructor(
    private val context: Context,
    private val config: Config,
    private val profileStoreSupplier: ValueSource,
    private val deepLinkCreator: DeepLinkCreator,
    private val elapsedRealtime: TimestampSource,
    private val uriLauncher: UriLauncher
) : DefaultLifecycleObserver {

    companion object {
        /**
         * Setting this skips the next expiration check in onResume(). onPause() clears it again, so each
         * setting covers at most one check.
         */
        var suppressExpirationCheck: Boolean = false
    }

    private var lastElapsedRealtime: Long = 0L

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
        suppressExpirationCheck = false
        // This start time is read back in onResume() to measure how long the owner stayed between the two
        // calls.
        lastElapsedRealtime = SystemClock.elapsedRealtime()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Launches the deep link when more time than the configured expiration has elapsed since onPause()
        if (!suppressExpirationCheck && profileStoreSupplier.value != "") {
            val expirationInSec: Long = config.getLongOr(-1L, "profileExpirationInSec")
            // Launches only when 0 <= expirationInSec < elapsed seconds. With the default of -1 it
            // never launches. Example: limit 300, elapsed 301000 ms = 301 s, so it launches.
            if (lastElapsedRealtime != 0L && expirationInSec in 0 until TimeUnit.SECONDS.convert(elapsedRealtime.invoke() - lastElapsedRealtime, TimeUnit.MILLISECONDS)) {
                uriLauncher.launchUri(
                    context,
                    deepLinkCreator.createProfileGateLink(),
                    false
                )
            }
        }
        // Reset after every check, whether or not a launch happened.
        lastElapsedRealtime = 0L
    }
}
