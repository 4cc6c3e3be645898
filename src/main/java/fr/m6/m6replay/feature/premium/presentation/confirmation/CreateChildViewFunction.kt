/*
 * Builds the confirmation screen's root view for the delegate: a two-argument function bound to
 * the delegate as receiver inflates the layout, wraps it in a ViewHolder, attaches click listeners
 * and stores the holder on the delegate. It has to run before the delegate's showContent, which
 * returns early while no holder is stored.
 */
package fr.m6.m6replay.feature.premium.presentation.confirmation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hu.welnovik.android.rtlmost.R

import kotlin.jvm.internal.FunctionReferenceImpl

class CreateChildViewFunction(delegate: PremiumConfirmationFragmentDelegate) : FunctionReferenceImpl(
    2,
    delegate,
    PremiumConfirmationFragmentDelegate::class.java,
    "onCreateChildView",
    "onCreateChildView(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;)Landroid/view/View;",
    0
), Function2<LayoutInflater, ViewGroup?, View> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?): View {
        val delegate = receiver as PremiumConfirmationFragmentDelegate
        // Inflates with attachToRoot false, so the parent, which may be null, only supplies layout
        // params and the caller attaches the returned view.
        val view = inflater.inflate(
            R.layout.premium_confirmation,
            parent,
            false
        )

        PremiumConfirmationFragmentDelegate.ViewHolder(view).apply {
            // Not logged
            notLoggedButton.setOnClickListener(ButtonClickListener(0, delegate))
            notLoggedSmallButton.setOnClickListener(ButtonClickListener(1, delegate))

            // Success generic
            genericAccessButton.setOnClickListener(ButtonClickListener(2, delegate))

            // Success specific
            specificAccessButton.setOnClickListener(ButtonClickListener(3, delegate))
            specificContentImageView.setOnClickListener(ButtonClickListener(4, delegate))

            // Error
            errorRetryButton.setOnClickListener(ButtonClickListener(5, delegate))

            delegate.viewHolder = this
        }

        return view
    }
}
