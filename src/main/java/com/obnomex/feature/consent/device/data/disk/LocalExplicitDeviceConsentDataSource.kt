/*
 * Reads the device consent that is saved as a JSON string in a Preferences DataStore file, and
 * decodes it with the hand-written JSON adapter. deviceConsent takes only the first emission of
 * the store's data, so each subscription makes one read and does not follow later changes.
 */
package com.obnomex.feature.consent.device.data.disk

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder
import androidx.datastore.rxjava3.RxDataStore
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Maybe
import javax.inject.Inject

class LocalExplicitDeviceConsentDataSource @Inject constructor(
    context: Context,
) {

    private val dataStore: RxDataStore<Preferences> =
        RxPreferenceDataStoreBuilder(context, "local_device_consent").build()

    /** The consent stored under deviceConsentKey (its JSON), if one is. */
    fun deviceConsent(): Maybe<LocalExplicitDeviceConsent> =
        dataStore.data().firstElement().flatMap { preferences ->
            val json = preferences[deviceConsentKey]
            // A missing key completes empty instead of failing. A stored string that cannot be
            // parsed throws inside fromCallable, which turns into an error on the Maybe.
            if (json == null) Maybe.empty()
            else Maybe.fromCallable { LocalExplicitDeviceConsentJsonAdapter(Moshi.Builder().build()).fromJson(json) }
        }

    companion object {
        val deviceConsentKey = stringPreferencesKey("deviceConsent")
    }
}
