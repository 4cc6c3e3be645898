/*
 * SearchBar is a FrameLayout that inflates its own layout of a text field, a query icon, a voice
 * search button and a clear button, then styles them from the SearchBar attributes. User actions
 * are sent to the optional callbacks: the keyboard search action and every text change go to
 * onSearchRequest, the voice and clear buttons go to their own requests. The voice button is
 * visible only while voice search is enabled and the query is empty.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.addTextChangedListener
import callbacks.ProductCallbacks
import drawables.clearTintMode
import drawables.wrapDrawable
import drawabletint.DrawableTints
import styling.getColorStateList
import fr.m6.tornado.drawable.parseTintMode
import textstyle.TextAppearances
import viewtint.ViewTints
import hu.welnovik.android.rtlmost.R

class SearchBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.searchBarStyle
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val searchEditText: EditText
    private val voiceSearchButton: ImageView
    private val clearButton: ImageView
    /**
     * Setting this goes through setText, so it also fires the text-change listener and reports the
     * new text through onSearchRequest.
     */
    var queryText: CharSequence
        get() = this.searchEditText.text
        set(value) = this.searchEditText.setText(value)

    var voiceSearchEnabled: Boolean = false
        set(value) {
            // Skipping equal values means visibility is recomputed only on a real change; init
            // sets the first visibility itself for that reason.
            if (field != value) {
                field = value
                val noQuery = this.searchEditText.text.isNullOrEmpty()
                this.voiceSearchButton.visibility = when {
                    value && noQuery -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }

    /**
     * While null, every event from the field and buttons is dropped.
     */
    var callbacks: ProductCallbacks? = null

    private var backgroundTintMode: PorterDuff.Mode? = null
    private var backgroundTintList: ColorStateList? = null

    var supportBackgroundTintList: ColorStateList?
        get() = backgroundTintList
        set(value) {
            // The tint is applied to the current background at once, and the field only backs the
            // getter.
            DrawableTints.setTintList(background, value)
            backgroundTintList = value
        }

    var supportBackgroundTintMode: PorterDuff.Mode?
        get() = backgroundTintMode
        set(mode) {
            background.run {
                when {
                    // A null mode clears the drawable's tint mode instead of setting one.
                    mode != null -> DrawableTints.setTintMode(this, mode)
                    else -> clearTintMode(this)
                }
            }
            backgroundTintMode = mode
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.molecule_search_bar, this, true)

        this.searchEditText = this.findViewById(R.id.search_edit_text)
        val queryIcon: ImageView = this.findViewById(R.id.query_icon)
        this.voiceSearchButton = this.findViewById(R.id.voice_search_button)
        this.clearButton = this.findViewById(R.id.clear_button)

        // A default style resource of 0 means only the attribute set and the theme's
        // searchBarStyle supply values; the TypedArray must be recycled, done at the end of this
        // block.
        context.obtainStyledAttributes(attributeSet, R.styleable.SearchBar, defStyleAttr, DEFAULT_INT).apply {
            background?.let {
                background = null
                // Mutating the drawable keeps the tint below from changing other drawables that
                // share state with it.
                background = it.wrapDrawable().mutate()
                ViewTints.setBackgroundTintList(this@SearchBar, getColorStateList(R.styleable.SearchBar_backgroundTint, context, this))
                // When the attribute is missing, -1 is parsed and SRC_IN is given as the fallback
                // mode.
                ViewTints.setBackgroundTintMode(this@SearchBar, getInt(R.styleable.SearchBar_backgroundTintMode, -1).parseTintMode(PorterDuff.Mode.SRC_IN))
            }

            TextAppearances.setTextAppearance(searchEditText, getResourceId(R.styleable.SearchBar_android_textAppearance, DEFAULT_INT))
            searchEditText.setTextColor(getColorStateList(R.styleable.SearchBar_android_textColor, context, this))
            searchEditText.setHintTextColor(getColorStateList(R.styleable.SearchBar_android_textColorHint, context, this))
            searchEditText.hint = getString(R.styleable.SearchBar_android_hint)

            queryIcon.setImageResource(getResourceId(R.styleable.SearchBar_queryIcon, DEFAULT_INT))
            queryIcon.contentDescription = getString(R.styleable.SearchBar_queryContentDescription)

            voiceSearchButton.setImageResource(getResourceId(R.styleable.SearchBar_voiceSearchIcon, DEFAULT_INT))
            voiceSearchButton.contentDescription = getString(R.styleable.SearchBar_voiceSearchContentDescription)

            clearButton.setImageResource(getResourceId(R.styleable.SearchBar_clearIcon, DEFAULT_INT))
            clearButton.contentDescription = getString(R.styleable.SearchBar_clearContentDescription)

            // The current value, false, is the default, so a missing attribute leaves the setter a
            // no-op.
            voiceSearchEnabled = getBoolean(R.styleable.SearchBar_voiceSearchEnabled, voiceSearchEnabled)

            recycle()
        }

        // Returning true consumes every editor action, but only the search action reports the
        // text.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> callbacks?.onSearchRequest(searchEditText.text.toString())
                else -> {}
            }
            true
        }

        var notifySearchRequest = true
        searchEditText.addTextChangedListener { text ->
            if (notifySearchRequest) {
                callbacks?.onSearchRequest(text.toString())
            }
            notifySearchRequest = true
            voiceSearchButton.visibility = when {
                voiceSearchEnabled && text.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }
        // Needed because the setter above does nothing when the value stays false.
        voiceSearchButton.visibility = when {
            voiceSearchEnabled -> View.VISIBLE
            else -> View.GONE
        }
        voiceSearchButton.setOnClickListener {
            callbacks?.onVoiceSearchRequest()
        }
        clearButton.setOnClickListener {
            // The empty text also passes through the text-change listener, so onSearchRequest("")
            // fires before onClearSearchRequest.
            searchEditText.setText("")
            callbacks?.onClearSearchRequest()
        }
    }

    companion object {
        /**
         * Used as the default style resource and as the fallback resource id when an attribute is
         * absent.
         */
        const val DEFAULT_INT = 0
    }
}
