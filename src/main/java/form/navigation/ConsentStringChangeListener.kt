package form.navigation

import android.content.SharedPreferences
import fr.m6.m6replay.plugin.consent.tcf.utils.repository.TcStringManager

/**
 * Tells the TC string manager when one of the TC string's preference keys changes.
 */
class ConsentStringChangeListener(
    private val manager: TcStringManager
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "IABTCF_TCString" || key == "TCString_Expired") {
            manager.onConsentStringChanged()
        }
    }
}
