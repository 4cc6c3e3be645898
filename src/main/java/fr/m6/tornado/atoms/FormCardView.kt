package fr.m6.tornado.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.card.MaterialCardView

import hu.welnovik.android.rtlmost.R

/**
 * Base layout for form field.
 * Children added to this view are placed in a [MaterialCardView].
 */
open class FormCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(
        ContextThemeWrapper(context, context.theme.resolveAttribute(R.attr.formThemeOverlayStyle)!!.resourceId),
        attrs,
        defStyleAttr
    ) {

    val cardView: MaterialCardView

    /**
     * this.context is the themed wrapper, so inflated views use formThemeOverlayStyle.
     * Construction throws if the theme does not define that attribute.
     */
    init {
        // Inflate cardView
        LayoutInflater.from(this.context).inflate(R.layout.view_formcardview, this, true)
        cardView = findViewById(cardViewId)
    }

    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Matched by id because inflation calls this before cardView is assigned. The card itself
        // must reach super, not the unset cardView. The index then applies to the card's children.
        if (view?.id == cardViewId) {
            // Add the cardView itself
            super.addView(view, index, params)
        } else {
            // Add a child to the cardView
            cardView.addView(view, index, params)
        }
    }

    companion object {

        val cardViewId = R.id.cardView_formCardView
    }
}
