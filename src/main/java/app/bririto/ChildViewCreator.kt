/*
 * Inflates the coupon layout for a BririToView and applies the optional theme colours. It wires
 * the field and button listeners to the view's methods and hands the finished ViewHolder back to
 * that view.
 */
package app.bririto

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.resources4.LayoutResources

class ChildViewCreator(private val receiver: BririToView) : (LayoutInflater, ViewGroup) -> View {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup): View {
        // Inflating with attachToRoot false uses the container's layout params but leaves
        // attaching the returned view to the caller.
        val view = inflater
            .inflate(
                LayoutResources.premium_coupon,
                container,
                false
            )

        receiver.theme?.apply {
            tintColor?.also {
                ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(it))
            }
        }

        val holder = BririToView.ViewHolder(view)

        holder.run {
            confirmButton.setOnClickListener {
                // The field text is read at click time, not when the listener is created.
                receiver.submitCoupon(view, couponField.text.toString())
            }

            couponField.run {
                setOnClickListener { receiver.resetError() }
                setOnFocusChangeListener { _, _ -> receiver.resetError() }
                setOnEditorActionListener(EditorActionListener(receiver, view, holder))
            }

            receiver.theme?.progressColor?.also {
                // mutate gives this progress bar its own drawable state, so the colour filter does
                // not spread to other views sharing the same drawable.
                loadingBar.indeterminateDrawable.mutate().setColorFilter(PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN))
            }
        }

        receiver.viewHolder = holder

        return view
    }
}
