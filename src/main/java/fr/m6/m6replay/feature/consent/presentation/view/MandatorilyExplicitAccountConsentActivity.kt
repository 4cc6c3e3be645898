/*
 * Activity that hosts MandatorilyExplicitAccountConsentFragment as its whole content and finishes
 * when the fragment calls onFinishRequested.
 */
package fr.m6.m6replay.feature.consent.presentation.view

import android.os.Bundle
import androidx.fragment.app.commit
import app.activity.BaseActivity

class MandatorilyExplicitAccountConsentActivity : BaseActivity(), MandatorilyExplicitAccountConsentFragment.Callback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, MandatorilyExplicitAccountConsentFragment())
            }
        }
    }

    override fun onFinishRequested() {
        finish()
    }

    companion object
}
