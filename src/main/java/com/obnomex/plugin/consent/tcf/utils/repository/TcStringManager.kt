/*
 * Holds the current consent-string state in a BehaviorSubject, filled from the default
 * SharedPreferences when the manager is built. readTcConsent maps the stored keys to one of three
 * states. A preference listener built with this manager is registered afterwards.
 */
package com.obnomex.plugin.consent.tcf.utils.repository

import android.content.Context
import android.preference.PreferenceManager

import consent.TcStringPreferenceListener
import consent.TcStringProvider
import consent.TcStringRepository

import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Inject

import tcstring.ExpiredTcString
import tcstring.MissingTcString
import tcstring.TcStringState
import tcstring.TcStringValue

class TcStringManager @Inject constructor(
    private val context: Context,
) : TcStringRepository, TcStringProvider {

    companion object {
        const val version = 0
    }

    private val consentStore: BehaviorSubject<TcStringState> = BehaviorSubject.create()

    // SharedPreferences only keeps weak references to its listeners
    private val preferenceListener = TcStringPreferenceListener(this)

    init {
        // Seeds the subject before the listener is registered, so a subscriber gets a state even
        // if no preference ever changes.
        consentStore.onNext(readTcConsent())
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    private fun readTcConsent(): TcStringState {
        return when {
            // The string key wins over the expired flag. If both "IABTCF_TCString" and
            // "TCString_Expired" are present, the result is TcStringValue; if neither is present,
            // it is MissingTcString.
            PreferenceManager.getDefaultSharedPreferences(context).contains("IABTCF_TCString") ->
                TcStringValue(
                    PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", "")!!
                )
            PreferenceManager.getDefaultSharedPreferences(context).contains("TCString_Expired") ->
                ExpiredTcString
            else ->
                MissingTcString
        }
    }
}
