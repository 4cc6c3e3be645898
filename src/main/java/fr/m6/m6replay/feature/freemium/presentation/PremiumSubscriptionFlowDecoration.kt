/*
 * Contract for decorating a screen: onCreateView gets the inflater, container, a viewCreator
 * function that builds the inner view and the Callbacks, and returns the view to use. The other
 * methods switch between loading and content and fill the header from mostly nullable values.
 */
package fr.m6.m6replay.feature.freemium.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface PremiumSubscriptionFlowDecoration {
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        viewCreator: (LayoutInflater, ViewGroup?) -> View,
        callbacks: Callbacks
    ): View

    fun showLoading()

    fun showContent()

    fun setHeaderContent(
        image: String?,
        author: String?,
        messageMd: String?,
        lifetime: Int?,
        isGift: Boolean
    )
}
