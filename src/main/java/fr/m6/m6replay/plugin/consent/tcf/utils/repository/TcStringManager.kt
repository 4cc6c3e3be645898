/*
 * Keeps the consent string in the default shared preferences and mirrors it in a BehaviorSubject.
 * Construction seeds the subject with the stored state and registers a change listener, which
 * calls onConsentStringChanged to push a freshly read state. accept writes a state, and
 * currentState reads it back, with the TC string key taking priority over the expired flag.
 */
package fr.m6.m6replay.plugin.consent.tcf.utils.repository

import io.reactivex.subjects.BehaviorSubject
import android.content.Context
import android.preference.PreferenceManager
import form.navigation.ConsentStringChangeListener
import form.navigation.FormStateSink
import form.navigation.FormStateSource
import javax.inject.Inject
import fr.m6.m6replay.feature.tcf.model.ConsentString

class TcStringManager @Inject constructor(private val context : Context)
    : FormStateSource, FormStateSink {

    private val relay = BehaviorSubject.create<ConsentString>()

    private val consentStringChangeListener = ConsentStringChangeListener(this)

    /**
     * Seeding comes before registration, so the subject holds a value before any change
     * notification can emit another one.
     */
    init {
        relay.onNext(currentState())
        preferences().registerOnSharedPreferenceChangeListener(consentStringChangeListener)
    }

    companion object {
        const val DEFAULT_VALUE : Int = 0
    }

    override fun currentState(): ConsentString =
        if (preferences().contains("IABTCF_TCString")) {
            ConsentString.ValidConsentString(
                value = preferences().getString("IABTCF_TCString", "")!!)
        } else {
            if (preferences().contains("TCString_Expired")) {
                ConsentString.ExpiredConsentString
            } else {
                ConsentString.NoConsentString
            }
        }

    override fun accept(consentString: ConsentString) {
        // Every state sets IABTCF_gdprApplies to 1. Each branch clears the other key, so at most
        // one of the two consent keys remains. The edit is committed asynchronously through
        // Editor.apply().
        preferences().edit().apply {
            putInt("IABTCF_gdprApplies", 1)
            when(consentString) {
                ConsentString.NoConsentString -> {
                    remove("IABTCF_TCString")
                    remove("TCString_Expired")
                }
                ConsentString.ExpiredConsentString -> {
                    putBoolean("TCString_Expired", true)
                    remove("IABTCF_TCString")
                }
                is ConsentString.ValidConsentString -> {
                    putString("IABTCF_TCString", consentString.value)
                    remove("TCString_Expired")
                }
            }
        }.apply()
    }

    // Called by ConsentStringChangeListener when a TC string key changes.
    fun onConsentStringChanged() {
        relay.onNext(currentState())
    }

    /**
     * The preferences are looked up on each call rather than cached, and the listener is
     * registered on these same default preferences.
     */
    private fun preferences() = PreferenceManager.getDefaultSharedPreferences(context)
}
