/*
 * Single splash-creation contract extended by interstitial ad handlers and params factories.
 */
package fr.m6.m6replay.ads.interstitial

import android.content.Context

import gigya.user.GigyaUserInfo as Account

interface InterstitialFactory<T> {
    fun createForSplash(context: Context, account: Account?): T?
}
