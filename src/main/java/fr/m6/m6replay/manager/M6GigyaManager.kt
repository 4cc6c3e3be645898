/*
 * Singleton Gigya account manager for M6Account that refreshes account info only once the
 * configured age has passed and reports account state changes to the tagging plan.
 * updateAccountInfoIfNeeded compares SystemClock.elapsedRealtime with lastAccountUpdateTime and
 * lastServerErrorTime, and it skips the refresh during a degradation window after a server error.
 * maxAgeMs and timeoutPeriodMs are volatile and default to 0, so callers set them before relying
 * on the refresh timing.
 */
package fr.m6.m6replay.manager

import android.os.SystemClock

import fr.m6.m6replay.user.toUser
import com.sollevia.gigya.AccountState
import com.sollevia.gigya.GenericGigyaManager

import fr.m6.m6replay.analytics.TaggingPlanSet
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import fr.m6.m6replay.model.account.M6Account
import fr.m6.m6replay.model.account.M6Factory
import fr.m6.m6replay.model.account.M6Profile

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class M6GigyaManager private constructor() : GenericGigyaManager<M6Account, M6Profile, M6Factory>(M6Factory::class.java), M6AccountProvider {

    companion object {
        /**
         * Created on first access, and lazy's default synchronized mode builds only one instance.
         */
        @JvmStatic
        val instance by lazy {
            M6GigyaManager()
        }
    }

    @Volatile
    var maxAgeMs = 0L

    @Volatile
    var timeoutPeriodMs = 0L

    var isInitialized = false

    private val shouldUpdateToken: Boolean
        get() {
            // maxAgeMs is read here as seconds. For example, maxAgeMs 60 with a last update at 1
            // 000 000 ms gives true after 1 060 000 ms.
            return SystemClock.elapsedRealtime() > lastAccountUpdateTime + TimeUnit.SECONDS.toMillis(maxAgeMs)
        }

    private val isDegraded: Boolean
        get() {
            // A value of -1 means no server error has been recorded. For example, an error at 5
            // 000, a current time of 6 000 and a timeout of 2 000 give 1 000, which counts as
            // degraded.
            var degradationTime = -1L
            if (lastServerErrorTime > -1) {
                degradationTime = SystemClock.elapsedRealtime() - lastServerErrorTime
            }
            return -1 < degradationTime && degradationTime <= timeoutPeriodMs
        }

    private val updateAccountInfoLock = Any()

    private val accountTaggingPlan: AccountTaggingPlan = TaggingPlanSet

    /**
     * Both conditions are checked once without the lock and again inside it, so concurrent callers
     * do not each fetch. A caller that waited on the lock returns true without fetching if another
     * thread already refreshed.
     */
    override fun updateAccountInfoIfNeeded(account: M6Account): Boolean {
        var success = true
        if (shouldUpdateToken && !isDegraded) {
            synchronized(updateAccountInfoLock) {
                if (isDegraded) {
                    // Is degraded? Cancel
                    return false
                }

                if (shouldUpdateToken) {
                    // Blocks the calling thread until the account info request finishes, and
                    // success means errorCode 0.
                    return getAccountInfo(account.uid).blockingGet().errorCode == 0
                }
            }
        } else {
            success = false
        }

        return success
    }

    fun accountStateConsumer(): Consumer<in AccountState<M6Account>> {
        // Maps state codes 1 to 3 to tagging events, and any other state reports nothing.
        return Consumer { accountState ->
            val account = accountState.account.toUser()
            // 1: connected, 2: updated, 3: disconnected
            when (accountState.state) {
                1 -> accountTaggingPlan.reportAccountConnectionEvent(account)
                2 -> accountTaggingPlan.reportAccountUpdateEvent(account)
                3 -> accountTaggingPlan.reportAccountDisconnectionEvent(account)
            }
        }
    }
}
