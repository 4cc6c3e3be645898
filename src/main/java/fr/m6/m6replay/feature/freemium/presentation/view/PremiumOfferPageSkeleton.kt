/*
 * Contract for a page frame around offer content. onCreateView builds the frame and gets the inner
 * view from contentFactory, which receives a non-null container and may return null; the other
 * methods fill the header and account button and switch between loading and content.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface PremiumOfferPageSkeleton {
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        contentFactory: (inflater: LayoutInflater, container: ViewGroup) -> View?,
        callbacks: fr.m6.m6replay.feature.freemium.presentation.view.Callbacks
    ): View

    fun setAccountButtonText(text: String?)
    fun setHeaderContent(title: String?, subtitle: String?, description: String?, iconRes: Int?, alignLeft: Boolean)

    fun showContent()
    fun showLoading()
    fun onDestroyView()

    interface Callbacks {
        fun showOptInPage()
    }
}
