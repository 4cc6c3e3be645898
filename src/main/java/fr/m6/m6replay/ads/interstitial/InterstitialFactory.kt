package fr.m6.m6replay.ads.interstitial

import android.content.Context

import com.sollevia.gigya.model.Account

interface InterstitialFactory<T> {
    /**
     * Account may be null, so implementations must handle its absence.
     */
    fun createForSplash(context: Context, account: Account?): T?
}
