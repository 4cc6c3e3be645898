/*
 * Hosts the GDPR consent screens, replacing whatever is in android.R.id.content with one fragment
 * at a time. On first creation, the entry hint from the intent decides whether the main screen is
 * shown or the privacy screen opens directly. When the activity is recreated, the fragment manager
 * restores the fragment that was showing, so nothing new is added. The stored hint also decides
 * which privacy variant opens when the main screen asks for one. Every listener callback ends by
 * finishing the activity.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation

import android.os.Bundle

import androidx.fragment.app.commit

import app.activity.BaseActivity
import com.obnomex.feature.consent.device.EntryScreenHint

import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprPrivacyViewModel

class GdprActivity : BaseActivity(),
    GdprMainFragment.GdprMainListener,
    GdprPrivacyFragment.Listener {
    companion object {
        const val MAIN_SCREEN_MODE_EXTRA = "MAIN_SCREEN_MODE_EXTRA"
    }

    private lateinit var entryScreenHint: EntryScreenHint

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing, so callers must always supply it, as
        // BedrockGdprFlow does.
        entryScreenHint = intent.getSerializableExtra(MAIN_SCREEN_MODE_EXTRA) as EntryScreenHint

        // This runs only on fresh creation, so a restored fragment is never stacked under a
        // duplicate.
        if (savedInstanceState == null) {
            when (intent.getSerializableExtra(MAIN_SCREEN_MODE_EXTRA) as EntryScreenHint) {
                EntryScreenHint.MUST_SHOW_MAIN -> {
                    supportFragmentManager.commit {
                        replace(android.R.id.content, GdprMainFragment.newInstance())
                    }
                }
                EntryScreenHint.CAN_SKIP_MAIN -> {
                    showPrivacyFragment(fromServer = true)
                }
                else -> Unit
            }
        }
    }

    /**
     * A value of true gives source SERVER with IMMEDIATE saving, and false gives source DEFAULT
     * with saving ON_SUBMIT. Both enum values are passed to the fragment as their name strings.
     */
    private fun showPrivacyFragment(fromServer: Boolean) {
        supportFragmentManager.commit {
            val fragment = if (fromServer) {
                GdprPrivacyFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARG_SOURCE", GdprPrivacyViewModel.Source.SERVER.name)
                        putString("ARG_SAVING_MODE", GdprPrivacyViewModel.SavingMode.IMMEDIATE.name)
                    }
                }
            } else {
                GdprPrivacyFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARG_SOURCE", GdprPrivacyViewModel.Source.DEFAULT.name)
                        putString("ARG_SAVING_MODE", GdprPrivacyViewModel.SavingMode.ON_SUBMIT.name)
                    }
                }
            }

            // No back-stack entry is added, so Back does not bring back the fragment being
            // replaced.
            replace(android.R.id.content, fragment)
        }
    }

    override fun onPrivacyRequested() {
        // For example, the hint MUST_SHOW_MAIN gives fromServer = false, so the privacy screen
        // opened from the main screen starts from DEFAULT and saves ON_SUBMIT.
        showPrivacyFragment(fromServer = entryScreenHint == EntryScreenHint.CAN_SKIP_MAIN)
    }

    override fun onFinish() = finish()

    override fun onDismiss() = finish()

    fun onPrivacyClosed() = finish()
}
