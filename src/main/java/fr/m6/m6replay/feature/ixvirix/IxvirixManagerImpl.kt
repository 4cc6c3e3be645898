/*
 * Decides whether the premium ixvirix is due on the current cold start and remembers when it was
 * shown. The isCancelled getter returns true only when subscriptions have finished loading, the
 * remote config enables both the ixvirix frequency and freemium, the cold start index is a
 * multiple of that frequency and differs from the index saved in default shared preferences, and a
 * connected user has no subscription. Calling cancel() saves the current index under that same
 * preference key, so isCancelled then reads false until the index changes.
 */
package fr.m6.m6replay.feature.ixvirix

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.content.edit
import config.Config
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import app.ui2.Indexed as ColdStartHandler
import ixvirix.IxvirixManager
import javax.inject.Inject
import app.resources4.StringResources
import fr.m6.m6replay.user.UserManager2

class IxvirixManagerImpl @Inject constructor(
        private val context: Context,
        private val isLoadingSubscriptionsUseCase: IsLoadingUserSubscriptionsUseCase,
        private val hasSubscriptionsUseCase: HasUserSubscriptionsUseCase,
        private val userManager: UserManager2,
        private val config: Config,
        private val coldStartHandler: ColdStartHandler
) : IxvirixManager {

    override val isCancelled: Boolean
        get() {
            // While subscriptions are still loading the answer is always false, so the ixvirix is
            // never shown on incomplete subscription data.
            if (isLoadingSubscriptionsUseCase.execute()) {
                // If loading user subscriptions, do nothing by default
                return false
            }

            val premiumIxvirixFrequency = config.getInt("premiumIxvirixFrequency")
            // A frequency of 0 turns the feature off and also keeps the modulo below from dividing
            // by zero.
            val ixvirixEnabled = premiumIxvirixFrequency != 0
            // Freemium counts as on only when the value is exactly 1.
            val freemiumEnabled = config.getInt("freemiumOn") == 1
            if (!ixvirixEnabled || !freemiumEnabled) {
                // If ixvirix or freemium is disabled, do nothing
                return false
            }

            val coldStartNumber = coldStartHandler.index
            // The default of -1 applies while nothing has been saved, so an empty preference
            // matches no non-negative index.
            val lastColdStartNumber = PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(StringResources.premium_ixvirix_shown_cold_start_number), -1)
            val alreadyShownOnColdStart = coldStartNumber == lastColdStartNumber
            // For example, with a frequency of 3, indices 0, 3 and 6 qualify while 4 and 5 do not.
            val shouldShowOnColdStart = coldStartNumber % premiumIxvirixFrequency == 0

            // Show ixvirix if not has subscription and not already shown
            return !alreadyShownOnColdStart && shouldShowOnColdStart && userManager.isConnected() && !hasSubscriptionsUseCase.execute()
        }

    /**
     * Stores the index under the key the getter reads, so after cancel() at index 6 the getter
     * returns false for the rest of index 6.
     */
    override fun cancel() {
        val coldStartNumber = coldStartHandler.index
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit {
                    putInt(context.getString(StringResources.premium_ixvirix_shown_cold_start_number), coldStartNumber)
                }
    }
}
