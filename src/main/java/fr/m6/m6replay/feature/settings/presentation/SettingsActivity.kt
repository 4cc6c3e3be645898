/*
 * Hosts the settings screen: once the base class's initialization calls continueCreate, it sets
 * the layout and places a SettingsFragment in R.id.content.
 */
package fr.m6.m6replay.feature.settings.presentation

import android.os.Bundle

import com.obnomex.shared.mobile.activity.BaseInitializedActivity

import hu.welnovik.android.rtlmost.R

class SettingsActivity : BaseInitializedActivity() {
    override fun continueCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.settings_activity)

        // This adds the fragment only on first creation, because after recreation the fragment
        // manager restores it and a second add would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content, SettingsFragment())
                .commit()
        }
    }
}
