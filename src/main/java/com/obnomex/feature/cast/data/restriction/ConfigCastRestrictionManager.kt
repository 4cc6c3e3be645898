/*
 * Decides how casting is offered. It returns NotShown unless the catalog config flag equals 1 and
 * Google APIs are available. Once both hold, it returns Available or Unavailable depending on
 * whether the shared cast context has a receiver application id.
 */
package com.obnomex.feature.cast.data.restriction

import android.content.Context
import com.obnomex.component.config.domain.ConfigImpl
import javax.inject.Inject
import tn0.CastContextProvider
import config.Config
import com.obnomex.component.google.services.IsGoogleApiAvailableUseCase
import zi.Available
import cast.CastRestrictionManager
import zi.NotShown
import zi.RestrictionAvailability
import zi.Unavailable

class ConfigCastRestrictionManager @Inject constructor(
    private val config: Config,
    context: Context,
    private val isGoogleApiAvailable: IsGoogleApiAvailableUseCase
) : CastRestrictionManager {
    override suspend fun checkRestriction(): RestrictionAvailability {
        // The flag is read as a string and parsed, so any number other than 1 hides casting. A
        // non-numeric value makes parseInt throw, and config must be a ConfigImpl for the cast to
        // succeed.
        if (Integer.parseInt(ConfigImpl.getValue("chromecastShownInCatalog", (config as ConfigImpl).getProperties())) != 1) {
            return NotShown
        }
        if (isGoogleApiAvailable()) {
            val castContext = CastContextProvider.getCastContext()
            // A null cast context and a missing or empty receiver id both give Unavailable, not
            // NotShown.
            val receiverApplicationId = castContext?.castOptions?.receiverApplicationId
            return if (receiverApplicationId.isNullOrEmpty()) {
                Unavailable
            } else {
                Available
            }
        }
        return NotShown
    }
}
