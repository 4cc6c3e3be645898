/*
 * Shows a card that switches between a loading panel, a content panel with a title, subtitle and
 * action button, and an error message. The text setters fill single TextViews. showViewState
 * decides which panels are visible and whether the action button shows errorIcon. Clicks on the
 * action button go to callbacks, read at click time. Margins for the title, subtitle and button
 * come from styled attributes in init.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import hu.welnovik.android.rtlmost.R.layout as Layout2
import app.resources4.StyleableIds as Styleable
import app.resources4.ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.ui2.setTextOrHide

class ActionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.actionCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * LOADING, CONTENT and ERROR each show one panel, while ERROR_AND_CONTENT shows the content
     * together with the error icon on the action button.
     */
    enum class State {
        LOADING,
        CONTENT,
        ERROR,
        ERROR_AND_CONTENT,
    }

    private val contentLayout: LinearLayout
    private val loadingLayout: LinearLayout
    private val titleView: TextView
    private val subtitleView: TextView
    private val actionButton: MaterialButton
    private val errorView: TextView
    private val actionErrorView: TextView
    private val loadingView: TextView

    var callbacks: Callbacks? = null

    /**
     * The icon is always stored, but it reaches the button at once only in ERROR_AND_CONTENT;
     * otherwise the next updateActionIcon(true) applies it.
     */
    var errorIcon: Drawable? = null
        set(value) {
            field = value
            if (currentState == State.ERROR_AND_CONTENT) {
                actionButton.icon = value
            }
        }

    /**
     * Null until showViewState is first called.
     */
    var currentState: State? = null
        private set

    init {
        LayoutInflater.from(context).inflate(Layout2.molecule_action_card, this, true)
        contentLayout = findViewById(ViewIds.layout_content)
        loadingLayout = findViewById(ViewIds.layout_loading)
        titleView = findViewById(ViewIds.textView_actionCard_title)
        subtitleView = findViewById(ViewIds.textView_actionCard_subtitle)
        actionButton = findViewById(ViewIds.button_actionCard_action)
        // callbacks is read when the click happens, so a listener set after construction still
        // gets clicks.
        actionButton.setOnClickListener { callbacks?.onActionClick() }
        errorView = findViewById(ViewIds.textView_actionCard_error)
        actionErrorView = findViewById(ViewIds.textView_actionCard_actionError)
        loadingView = findViewById(ViewIds.textView_actionCard_loading)

        // Values come from attrs first, then the defStyleAttr theme style; a missing dimension
        // falls back to 0 px.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, Styleable.ActionCardView, defStyleAttr, 0)

        // updateMarginsRelative keeps any side that is not passed, so the title's bottom margin
        // stays as inflated. Example: 8dp at density 2.0 gives 16 px.
        titleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            updateMarginsRelative(
                start = typedArray.getDimensionPixelSize(
                    Styleable.ActionCardView_marginStart_actionCardView_title,
                    0
                ),
                end = typedArray.getDimensionPixelSize(
                    Styleable.ActionCardView_marginEnd_actionCardView_title,
                    0
                ),
                top = typedArray.getDimensionPixelSize(
                    Styleable.ActionCardView_marginTop_actionCardView_title,
                    0
                )
            )
        }

        subtitleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            updateMarginsRelative(
                start = typedArray.getDimensionPixelSize(
                    Styleable.ActionCardView_marginStart_actionCardView_subtitle,
                    0
                ),
                end = typedArray.getDimensionPixelSize(
                    Styleable.ActionCardView_marginEnd_actionCardView_subtitle,
                    0
                ),
                bottom = typedArray.getDimensionPixelSize(
                    Styleable.ActionCardView_marginBottom_actionCardView_subtitle,
                    0
                )
            )
        }

        actionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            updateMarginsRelative(
                start = typedArray.getDimensionPixelSize(
                    Styleable.ActionCardView_marginStart_actionCardView_action,
                    0
                ),
                end = typedArray.getDimensionPixelSize(
                    Styleable.ActionCardView_marginEnd_actionCardView_action,
                    0
                ),
                bottom = typedArray.getDimensionPixelSize(
                    Styleable.ActionCardView_marginBottom_actionCardView_action,
                    0
                )
            )
        }

        // Recycled only after the last read, because a TypedArray can't be read once it is
        // recycled.
        typedArray.recycle()
    }

    /**
     * INVISIBLE keeps a panel's space in the layout, while the error view uses GONE and takes no
     * space when hidden.
     */
    fun showViewState(state: State) {
        currentState = state
        when (state) {
            State.LOADING -> {
                loadingLayout.visibility = VISIBLE
                contentLayout.visibility = INVISIBLE
                errorView.visibility = GONE
                updateActionIcon(false)
            }
            State.CONTENT -> {
                loadingLayout.visibility = INVISIBLE
                contentLayout.visibility = VISIBLE
                errorView.visibility = GONE
                updateActionIcon(false)
            }
            State.ERROR -> {
                loadingLayout.visibility = INVISIBLE
                contentLayout.visibility = INVISIBLE
                errorView.visibility = VISIBLE
                updateActionIcon(false)
            }
            State.ERROR_AND_CONTENT -> {
                loadingLayout.visibility = INVISIBLE
                contentLayout.visibility = VISIBLE
                errorView.visibility = GONE
                // This is the only state that puts errorIcon on the button and may show the action
                // error text.
                updateActionIcon(true)
            }
        }
    }

    fun setActionText(text: CharSequence?, contentDescription: CharSequence?) {
        // Only null hides the button; an empty string leaves it visible with no label.
        actionButton.visibility = if (text == null) GONE else VISIBLE
        actionButton.text = text
        // With no description given, the label text is used, for example ("Retry", null) gives the
        // description "Retry".
        actionButton.contentDescription = contentDescription ?: text
    }

    fun setActionErrorText(text: CharSequence?) {
        actionErrorView.setTextOrHide(text)
    }

    /**
     * This icon lasts only until the next showViewState, because updateActionIcon then replaces it
     * with null or errorIcon.
     */
    fun setActionIcon(icon: Drawable?) {
        actionButton.icon = icon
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

    /** Shows the error icon and any action error text when [show] is true, hides both otherwise. */
    fun updateActionIcon(show: Boolean) {
        if (show) {
            actionButton.icon = errorIcon
            // Visibility depends on the text present at this call, so text set later by
            // setActionErrorText is not checked here.
            actionErrorView.isVisible = !actionErrorView.text.isNullOrEmpty()
        } else {
            actionButton.icon = null
            actionErrorView.isVisible = false
        }
    }

    /**
     * The one event the card reports, fired by any click on the action button.
     */
    interface Callbacks {
        fun onActionClick()
    }
}
