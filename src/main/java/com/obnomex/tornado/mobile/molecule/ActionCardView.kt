/*
 * A card that inflates a layout with a loading section and a content section holding a title,
 * subtitle, action button and two error texts, and forwards action clicks to an optional callbacks
 * object. init binds every child view, then overrides selected title, subtitle and button margins
 * from styled attributes while keeping the rest from the inflated layout. Each text setter
 * delegates to setTextOrHide on one child view. The error icon is stored separately and only
 * reaches the button through updateActionState, or through setErrorIcon when currentState is
 * ERROR_AND_CONTENT.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import callbacks.ActionCallbacks
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import hu.welnovik.android.rtlmost.R
import app.ui2.setTextOrHide

class ActionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.actionCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Held so updateActionState can put it on the button when in error; null leaves the button
     * without an icon.
     */
    private var errorIcon: Drawable? = null

    private val loadingLayout: LinearLayout
    private val loadingView: TextView

    private val contentLayout: LinearLayout
    private val titleView: TextView
    private val subtitleView: TextView
    private val actionButton: MaterialButton
    private val errorView: TextView
    private val actionErrorView: TextView

    /**
     * Read at click time, so it can be set or replaced after construction; clicks with no
     * callbacks set do nothing.
     */
    var callbacks: ActionCallbacks? = null

    enum class ViewState {
        LOADING, CONTENT, ERROR, ERROR_AND_CONTENT
    }

    /**
     * Only this class can change it; setErrorIcon reads it to decide whether a new icon shows at
     * once.
     */
    var currentState: ViewState? = null
        private set

    init {
        LayoutInflater.from(this.context).inflate(R.layout.molecule_action_card, this, true)

        contentLayout = findViewById(R.id.layout_content)
        loadingLayout = findViewById(R.id.layout_loading)
        titleView = findViewById(R.id.textView_actionCard_title)
        subtitleView = findViewById(R.id.textView_actionCard_subtitle)
        actionButton = findViewById(R.id.button_actionCard_action)
        errorView = findViewById(R.id.textView_actionCard_error)
        actionErrorView = findViewById(R.id.textView_actionCard_actionError)
        loadingView = findViewById(R.id.textView_actionCard_loading)

        // actionCardViewStyle is the default style, so a theme can supply the margins without XML
        // attributes.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ActionCardView,
            defStyleAttr,
            0
        )

        // Title margins extraction and assigement
        val titleLayoutParams = titleView.layoutParams as MarginLayoutParams
        // A missing attribute yields DEFAULT_VALUE, 0, so an unset margin clears the layout's
        // margin instead of keeping it.
        val titleMarginStart =
            array.getDimensionPixelSize(R.styleable.ActionCardView_marginStart_actionCardView_title, DEFAULT_VALUE)
        val titleMarginEnd =
            array.getDimensionPixelSize(R.styleable.ActionCardView_marginEnd_actionCardView_title, DEFAULT_VALUE)
        val titleMarginTop =
            array.getDimensionPixelSize(R.styleable.ActionCardView_marginTop_actionCardView_title, DEFAULT_VALUE)
        // Only start, end and top come from attributes; the bottom margin is carried over from the
        // inflated layout.
        val titleMarginBottom = titleLayoutParams.bottomMargin
        titleLayoutParams.setMarginStart(titleMarginStart)
        titleLayoutParams.topMargin = titleMarginTop
        titleLayoutParams.setMarginEnd(titleMarginEnd)
        titleLayoutParams.bottomMargin = titleMarginBottom
        // Reassigning layoutParams makes the view apply the changed margins on the next layout
        // pass.
        titleView.layoutParams = titleLayoutParams

        // SubTitle margins extraction and assigement
        val subtitleLayoutParams = subtitleView.layoutParams as MarginLayoutParams
        val subtitleMarginStart =
            array.getDimensionPixelSize(R.styleable.ActionCardView_marginStart_actionCardView_subtitle, DEFAULT_VALUE)
        val subtitleMarginEnd =
            array.getDimensionPixelSize(R.styleable.ActionCardView_marginEnd_actionCardView_subtitle, DEFAULT_VALUE)
        // The subtitle keeps its layout top margin; start, end and bottom come from attributes.
        val subtitleMarginTop = subtitleLayoutParams.topMargin
        val subtitleMarginBottom =
            array.getDimensionPixelSize(R.styleable.ActionCardView_marginBottom_actionCardView_subtitle, DEFAULT_VALUE)
        subtitleLayoutParams.setMarginStart(subtitleMarginStart)
        subtitleLayoutParams.topMargin = subtitleMarginTop
        subtitleLayoutParams.setMarginEnd(subtitleMarginEnd)
        subtitleLayoutParams.bottomMargin = subtitleMarginBottom
        subtitleView.layoutParams = subtitleLayoutParams

        // Action margins extraction and assigement
        val actionLayoutParams = actionButton.layoutParams as MarginLayoutParams
        val actionMarginStart =
            array.getDimensionPixelSize(R.styleable.ActionCardView_marginStart_actionCardView_action, DEFAULT_VALUE)
        val actionMarginEnd =
            array.getDimensionPixelSize(R.styleable.ActionCardView_marginEnd_actionCardView_action, DEFAULT_VALUE)
        // The action button keeps its layout top margin; start, end and bottom come from
        // attributes.
        val actionMarginTop = actionLayoutParams.topMargin
        val actionMarginBottom =
            array.getDimensionPixelSize(R.styleable.ActionCardView_marginBottom_actionCardView_action, DEFAULT_VALUE)
        actionLayoutParams.setMarginStart(actionMarginStart)
        actionLayoutParams.topMargin = actionMarginTop
        actionLayoutParams.setMarginEnd(actionMarginEnd)
        actionLayoutParams.bottomMargin = actionMarginBottom
        actionButton.layoutParams = actionLayoutParams

        // Recycled only after all margin reads, since the array cannot be read afterwards.
        array.recycle()

        actionButton.setOnClickListener {
            callbacks?.onActionClicked()
        }
    }

    fun setActionErrorText(text: CharSequence?) {
        actionErrorView.setTextOrHide(text)
    }

    fun setErrorText(text: CharSequence?) {
        errorView.setTextOrHide(text)
    }

    fun setLoadingText(text: CharSequence?) {
        loadingView.setTextOrHide(text)
    }

    fun setSubtitleText(text: CharSequence?) {
        subtitleView.setTextOrHide(text)
    }

    fun setTitleText(text: CharSequence?) {
        titleView.setTextOrHide(text)
    }

    fun setActionIcon(icon: Drawable?) {
        actionButton.icon = icon
    }

    /**
     * In error, the stored errorIcon goes on the button and the action error text shows only if it
     * has text, e.g. after setActionErrorText("x"); otherwise the icon is cleared and the text
     * hidden whatever it holds.
     */
    fun updateActionState(isInError: Boolean) {
        actionErrorView.apply {
            if (isInError) {
                // Qualified because inside apply the receiver is the error TextView, not the card.
                this@ActionCardView.setActionIcon(errorIcon)
                visibility =
                    if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                this@ActionCardView.setActionIcon(null)
                visibility = View.GONE
            }
        }
    }

    /**
     * Always stores the icon for later updateActionState calls; it is put on the button at once
     * only when currentState is ERROR_AND_CONTENT, otherwise the button keeps its current icon.
     */
    fun setErrorIcon(value: Drawable?) {
        errorIcon = value
        if (currentState == ViewState.ERROR_AND_CONTENT)
            actionButton.icon = value
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
