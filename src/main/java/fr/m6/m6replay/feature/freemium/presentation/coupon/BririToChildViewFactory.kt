/*
 * Inflates the coupon entry layout into the container the page frame provides and tints its
 * background with the theme colour when one is set. It wires the confirm button and the code field
 * to the delegate. The holder it builds is handed to the delegate, and later state updates use it
 * to reach these views.
 */
package fr.m6.m6replay.feature.freemium.presentation.coupon

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import hu.welnovik.android.rtlmost.R

class BririToChildViewFactory(
        private val receiver: BririToFragmentDelegate
) : (LayoutInflater, ViewGroup) -> View {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.premium_coupon, parent, false)

        receiver.theme?.backgroundColor?.let {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(it))
        }

        BririToFragmentDelegate.ViewHolder(view).apply {
            confirmButton.setOnClickListener {
                receiver.submitCouponCodeAndHideKeyboard(view, editText.text.toString())
            }
            editText.run {
                setOnClickListener { receiver.hideError() }
                onFocusChangeListener = CouponFocusChangeListener(this@apply, receiver, view)
                setOnEditorActionListener(CouponEditorActionListener(this@apply, receiver, view))
            }

            receiver.theme?.let {
                // Any non-null theme only turns this tint on, because the colour itself comes from
                // the default model theme. Calling mutate keeps the tint off other progress bars
                // that share the drawable.
                progressBar.indeterminateDrawable.mutate().colorFilter = PorterDuffColorFilter(fr.m6.m6replay.model.Theme.DEFAULT_THEME.mH2Color, PorterDuff.Mode.SRC_IN)
            }

            receiver.viewHolder = this
        }
        return view
    }
}
