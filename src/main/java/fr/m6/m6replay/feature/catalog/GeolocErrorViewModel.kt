/*
 * Exposes one fixed geolocation error message for the catalog screen as LiveData. The text is
 * chosen once, when the view model is constructed, from the monetization model, and it is never
 * re-evaluated, so a later change of model needs a new view model instance.
 */
package fr.m6.m6replay.feature.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.shared.common.component.monetization.MonetizationModel

import javax.inject.Inject

import monetization.MonetizationProvider as MonetizationModelProvider

import hu.welnovik.android.rtlmost.R

class GeolocErrorViewModel @Inject constructor(
    private val monetizationModelProvider: MonetizationModelProvider,
    geolocErrorResourceManager: GeolocErrorResourceManager
) : ViewModel() {

    private val _state = MutableLiveData(
        State(errorMessage = if (monetizationModelProvider.getMonetizationModel() == MonetizationModel.PREMIUM) {
            geolocErrorResourceManager.context.getString(R.string.player_europeanPortabilityGeoloc_error, geolocErrorResourceManager.context.getString(R.string.all_appDisplayName), geolocErrorResourceManager.context.getString(R.string.player_portabilityGeographicalLocation))
        } else {
            geolocErrorResourceManager.context.getString(R.string.player_geoloc_error)
        })
    )

    val state: LiveData<State> = _state

    data class State(val errorMessage: String)
}
