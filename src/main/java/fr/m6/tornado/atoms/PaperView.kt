/*
 * Frame layout, themed through the paperTheme attribute, that inflates a card and redirects
 * children added through addView into that card, so content declared inside a PaperView ends up in
 * the card.
 */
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

open class PaperView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(
    ContextThemeWrapper(
        ctx,
        ctx.theme
            .resolveAttribute(R.attr.paperTheme)!!
            .resourceId
    ),
    attrs,
    defStyleAttr
) {
    private val cardView: MaterialCardView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_paperview, this, true)
        cardView = findViewById(R.id.cardView_paperView)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Inflating with attach true adds the card through this method before cardView is
        // assigned, so its id must be matched first.
        if (child?.id == R.id.cardView_paperView) {
            super.addView(child, index, params)
        } else {
            cardView.addView(child, index, params)
        }
    }
}
