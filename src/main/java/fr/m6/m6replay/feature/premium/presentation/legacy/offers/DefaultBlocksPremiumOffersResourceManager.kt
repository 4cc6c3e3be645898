/*
 * Implements BlocksPremiumOffersResourceManager around an injected Android Context and adds no
 * members of its own.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import android.content.Context

import offers.BlocksPremiumOffersResourceManager

import javax.inject.Inject

class DefaultBlocksPremiumOffersResourceManager @Inject constructor(private val context: Context) : BlocksPremiumOffersResourceManager {

}
