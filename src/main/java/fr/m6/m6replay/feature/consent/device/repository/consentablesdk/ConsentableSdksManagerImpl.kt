/*
 * Reads the consented SDK list, stored as JSON under "KEY_CONSENTED_SDKS" in the default
 * SharedPreferences, and exposes it both as a direct read and as an Observable. The
 * BehaviorSubject is seeded in init, then a ConsentedSdksChangeListener built with this instance
 * is registered on the same preferences.
 */
package fr.m6.m6replay.feature.consent.device.repository.consentablesdk

import android.content.Context
import android.preference.PreferenceManager

import fr.m6.m6replay.feature.consent.device.domain.model.ConsentedSdk

import io.reactivex.subjects.BehaviorSubject

import sdkconsent.ConsentPreferences
import sdkconsent.ConsentedSdksChangeListener
import sdkconsent.ConsentedSdksSource

import io.reactivex.Observable

internal class ConsentableSdksManagerImpl(
    private val context: Context,
    private val serialization: ConsentableSdkSerialization,
) : ConsentedSdksSource, ConsentPreferences {

    private val consentedSdksSubject = BehaviorSubject.create<List<ConsentedSdk>>()

    /**
     * Kept as a field because SharedPreferences holds registered listeners only weakly; a local
     * would let it be collected.
     */
    private val listener: ConsentedSdksChangeListener

    init {
        // Seeding before registering gives new subscribers a value at once; a missing key is
        // published as an empty list.
        consentedSdksSubject.onNext(getConsentedSdks() ?: emptyList())

        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        listener = ConsentedSdksChangeListener(this)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun observeConsentedSdks(): Observable<List<ConsentedSdk>> =
        consentedSdksSubject.distinctUntilChanged()

    /**
     * Parses on every call and returns null when the key is absent.
     */
    override fun getConsentedSdks(): List<ConsentedSdk>? =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString("KEY_CONSENTED_SDKS", null)
            ?.let(serialization.consentedSdksAdapter::fromJson)
}
