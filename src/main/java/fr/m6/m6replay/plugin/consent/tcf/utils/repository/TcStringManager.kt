package fr.m6.m6replay.plugin.consent.tcf.utils.repository

import io.reactivex.subjects.BehaviorSubject
import android.content.Context
import android.preference.PreferenceManager
import form.navigation.ConsentStringChangeListener
import form.navigation.FormStateSink
import form.navigation.FormStateSource
import javax.inject.Inject
import consent.ConsentRequest

class TcStringManager @Inject constructor(private val context : Context)
    : FormStateSource, FormStateSink {

    private val relay = BehaviorSubject.create<ConsentRequest>()

    /**
     * The relay is seeded with the stored state before the listener is registered, so it holds a
     * value even if no preference change ever happens.
     */
    init {
        relay.e(currentState())
        preferences().registerOnSharedPreferenceChangeListener(ConsentStringChangeListener(this))
    }

    companion object {
        const val DEFAULT_VALUE : Int = 0
    }

    /**
     * A stored TC string takes precedence over the expired flag when both keys are present.
     */
    override fun currentState(): ConsentRequest =
        if (preferences().contains("IABTCF_TCString")) {
            ConsentRequest.ValidConsentString(
                value = preferences().getString("IABTCF_TCString", "")!!)
        } else {
            if (preferences().contains("TCString_Expired")) {
                ConsentRequest.ExpiredConsentString
            } else {
                ConsentRequest.NoConsentString
            }
        }

    /**
     * Each branch removes the other key, so at most one of the two keys remains. The gdprApplies
     * flag is set to 1 on every write, even when the string is cleared.
     */
    override fun accept(consentString: ConsentRequest) {
        preferences().edit().apply {
            putInt("IABTCF_gdprApplies", 1)
            when(consentString) {
                ConsentRequest.NoConsentString -> {
                    remove("IABTCF_TCString")
                    remove("TCString_Expired")
                }
                ConsentRequest.ExpiredConsentString -> {
                    putBoolean("TCString_Expired", true)
                    remove("IABTCF_TCString")
                }
                is ConsentRequest.ValidConsentString -> {
                    putString("IABTCF_TCString", consentString.value)
                    remove("TCString_Expired")
                }
            }
        }.apply()
    }

    private fun preferences() = PreferenceManager.getDefaultSharedPreferences(context)
}
