/*
 * Inflates a TextView for a parent group, given an optional tag and an inflater.
 */
package app.premium.offer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

interface PremiumOfferViewFactory
{
    fun inflateView(parentView: ViewGroup, tag: String?, inflater: LayoutInflater): TextView
}
