/*
 * Keeps one boolean flag, whether the device consent has already been updated, in a Preferences
 * DataStore reached through the Context. Writes go through DataStore.edit, which applies the
 * change as one transaction and suspends until it is saved. Reads suspend only until the first
 * snapshot of the data flow arrives.
 */
package com.obnomex.feature.consent.device.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.obnomex.feature.consent.device.domain.DeviceConsentUpdatedPreferencesRepository
import com.obnomex.utils.coroutines.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Preferences DataStore stored under this file name, one for every repository. Renaming it starts
 * from an empty store, since no migrations are supplied.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "com.obnomex.deviceconsent",
    produceMigrations = { emptyList() }
)

class DefaultDeviceConsentUpdatedPreferencesRepository @Inject constructor(
    private val context: Context,
    private val dispatcherProvider: DispatcherProvider
) : DeviceConsentUpdatedPreferencesRepository {

    override suspend fun setDeviceConsentAlreadyUpdated(alreadyUpdated: Boolean) {
        context.dataStore.edit { it[alreadyUpdatedKey] = alreadyUpdated }
    }

    // first() takes one snapshot and stops collecting. A key that was never written, as on a fresh
    // install, reads as false.
    override suspend fun isDeviceConsentAlreadyUpdated(): Boolean =
        context.dataStore.data.first()[alreadyUpdatedKey] ?: false

    companion object {
        /**
         * Only this key's string name is persisted, so renaming it makes earlier stored values
         * unreachable.
         */
        val alreadyUpdatedKey = booleanPreferencesKey("device_consent_already_updated_key")
    }
}
