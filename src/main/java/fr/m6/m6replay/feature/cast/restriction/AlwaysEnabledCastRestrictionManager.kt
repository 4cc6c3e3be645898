/*
 * Supplies a single cast restriction that is held back until the Play services check completes,
 * picked by whether the cast options carry a receiver application id.
 */
package fr.m6.m6replay.feature.cast.restriction

import io.reactivex.Observable
import android.content.Context
import cast.CastRestrictionManager
import castutils.getCastContextOrNull
import app.cast.CastRestriction
import javax.inject.Inject
import app.policy.PlayServicesCheckerImpl

class AlwaysEnabledCastRestrictionManager @Inject constructor(context: Context) : CastRestrictionManager {
    /**
     * cache() runs the wait once and replays the one value, or a failure, to every later
     * subscriber.
     */
    private val statusHolder: Observable<CastRestriction> = run {
        val receiverApplicationId =
            context.getCastContextOrNull()?.castOptions?.receiverApplicationId

        // Cast is only available when a receiver application id is configured
        val initialRestriction = if (receiverApplicationId.isNullOrEmpty()) {
            // A null or empty id, including the case where no cast context is found, ends here.
            CastRestriction.NoRestriction
        } else {
            CastRestriction.OperatorRestriction()
        }
        // Emitted once Play services are found available.
        PlayServicesCheckerImpl.completeSubject
            .andThen(Observable.just(initialRestriction))
            .cache()
    }

    override val status: Observable<CastRestriction>
        get() = statusHolder

    override fun initialize(context: Context) {
       // NOOP
    }
}
