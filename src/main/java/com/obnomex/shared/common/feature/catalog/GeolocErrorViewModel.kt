/*
 * Builds the geolocation error text once, at construction, and exposes it as live data. The
 * monetization model read from config chooses between two messages: a premium message filled with
 * the app name and a location label, and a default message.
 */
package com.obnomex.shared.common.feature.catalog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.shared.common.component.monetization.ConfigMonetizationModelProvider
import com.obnomex.shared.common.component.monetization.MonetizationModel
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import monetization.MonetizationProvider as MonetizationModelProvider
import fr.m6.m6replay.feature.catalog.GeolocErrorViewModel.State as ErrorState

/**
 * [GeolocErrorViewModel] is a [ViewModel] exposing the geolocation error message to display.
 */
class GeolocErrorViewModel @Inject constructor(
        monetizationModelProvider: MonetizationModelProvider,
        geolocErrorResourceManager: GeolocErrorResourceManager
) : ViewModel() {

    val errorMessage: MutableLiveData<ErrorState>

    init {
        // Only the value "premium" selects PREMIUM, and any other value, including a missing key,
        // falls back to ADS. The two casts throw ClassCastException if the injected provider or
        // its config is a different implementation.
        val monetizationModel = when (((monetizationModelProvider as ConfigMonetizationModelProvider).config as ConfigImpl).get("monetizationModel")) {
            "premium" -> MonetizationModel.PREMIUM
            else -> MonetizationModel.ADS
        }

        val errorText = with(geolocErrorResourceManager.context) {
            when (monetizationModel) {
                // The two inner strings fill the premium message's format arguments in this order.
                MonetizationModel.PREMIUM -> getString(R.string.player_europeanPortabilityGeoloc_error, getString(R.string.all_appDisplayName), getString(R.string.player_portabilityGeographicalLocation))
                else -> getString(R.string.player_geoloc_error)
            }
        }
        // This is set once and not updated in the code shown, so observers receive this single
        // state.
        errorMessage = MutableLiveData<ErrorState>(ErrorState(errorText))
    }
}
