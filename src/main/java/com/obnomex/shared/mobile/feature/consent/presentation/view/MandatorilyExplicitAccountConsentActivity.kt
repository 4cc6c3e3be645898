/*
 * Hosts MandatorilyExplicitAccountConsentFragment in the content view and acts as its callback,
 * closing itself when the fragment reports that account consents were declined.
 */
package com.obnomex.shared.mobile.feature.consent.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import consentview.MandatorilyExplicitAccountConsentCallback

class MandatorilyExplicitAccountConsentActivity :
    BaseActivity(),
    MandatorilyExplicitAccountConsentCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MandatorilyExplicitAccountConsentFragment.newInstance())
                .commit()
        }
    }

    override fun onAccountConsentsDeclined() {
        finish()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, MandatorilyExplicitAccountConsentActivity::class.java)
    }
}
