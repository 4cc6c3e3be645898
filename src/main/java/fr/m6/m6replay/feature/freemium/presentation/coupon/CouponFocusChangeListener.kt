/*
 * Clears the coupon error whenever the code field gains focus; losing focus changes nothing.
 */
package fr.m6.m6replay.feature.freemium.presentation.coupon

import android.view.View

class CouponFocusChangeListener(
        holder: BririToFragmentDelegate.ViewHolder,
        private val delegate: BririToFragmentDelegate,
        private val view: View
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            delegate.hideError()
        }
    }
}
