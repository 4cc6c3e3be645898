/*
 * Compound search field that inflates its layout, applies styled attributes for background tint,
 * text, hint and three icons, then wires its listeners. Text changes pass through one TextWatcher,
 * which tracks whether the query is empty. It fades the voice-search and clear buttons in or out
 * only when that state flips, and it reports every change to the callbacks. The editor action and
 * the voice button report to the same optional callbacks object, which can be set any time after
 * construction because each call checks it for null.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.TextViewCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import hu.welnovik.android.rtlmost.R
import androidx.transition.Fade
import androidx.transition.TransitionManager
import fr.m6.tornado.drawable.getColorStateListCompat
import fr.m6.tornado.drawable.parseTintMode

class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.searchBarStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    private val editText: EditText
    private val voiceSearchButton: ImageView
    private val clearButton: ImageView

    /**
     * Backing values for the support tint properties; the getters return these rather than reading
     * them back from the drawable.
     */
    private var backgroundTintList: ColorStateList? = null
    private var backgroundTintMode: PorterDuff.Mode? = null

    var voiceSearchEnabled = false
        set(enabled) {
            // Assigning the current value does nothing; the button shows only when voice search is
            // enabled and the query is empty, the same rule the text watcher applies.
            if (field != enabled) {
                field = enabled
                voiceSearchButton.visibility =
                    if (enabled && editText.text.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }

    /**
     * SearchBar callbacks
     */
    var callbacks: Callbacks? = null

    var supportBackgroundTintList: ColorStateList?
        get() = backgroundTintList
        set(list) {
            DrawableCompat.setTintList(background, list)
            backgroundTintList = list
        }

    var supportBackgroundTintMode: PorterDuff.Mode?
        get() = backgroundTintMode
        set(mode) {
            // A null mode clears the background's color filter instead of setting a tint mode.
            if (mode != null) {
                DrawableCompat.setTintMode(background, mode)
            } else {
                DrawableCompat.clearColorFilter(background)
            }
            backgroundTintMode = mode
        }

    /**
     * Entered query text
     */
    var queryText: CharSequence
        get() = editText.text
        set(text) {
            // Setting text goes through the text watcher, so programmatic updates also fire
            // onQueryChanged and can change button visibility.
            editText.setText(text)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.molecule_search_bar, this, true)

        editText = findViewById(R.id.search_edit_text)
        val queryIcon: ImageView = findViewById(R.id.query_icon)
        voiceSearchButton = findViewById(R.id.voice_search_button)
        clearButton = findViewById(R.id.clear_button)

        // The TypedArray is read here and recycled at the end of this block; no attribute may be
        // read from it after recycle().
        context.obtainStyledAttributes(attrs, R.styleable.SearchBar, defStyleAttr, 0).apply {
            // Background tint support
            background?.let { background ->
                setBackground(null)
                // Wrapping and then mutating gives the view its own tintable drawable state, so
                // tinting it leaves other users of the same drawable resource unchanged.
                setBackground(DrawableCompat.wrap(background).mutate())

                ViewCompat.setBackgroundTintList(
                    this@SearchBar,
                    this.getColorStateListCompat(context, R.styleable.SearchBar_backgroundTint)
                )
                // getInt yields -1 when the attribute is absent; parseTintMode also receives
                // SRC_IN.
                ViewCompat.setBackgroundTintMode(
                    this@SearchBar,
                    parseTintMode(getInt(R.styleable.SearchBar_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN)
                )
            }

            // Edit text
            TextViewCompat.setTextAppearance(editText, getResourceId(R.styleable.SearchBar_android_textAppearance, DEFAULT_VALUE))
            editText.setTextColor(this.getColorStateListCompat(context, R.styleable.SearchBar_android_textColor))
            editText.setHintTextColor(this.getColorStateListCompat(context, R.styleable.SearchBar_android_textColorHint))
            // getString returns null when the attribute is absent, which leaves the field without
            // a hint.
            editText.hint = getString(R.styleable.SearchBar_android_hint)

            // Query icon
            queryIcon.setImageResource(getResourceId(R.styleable.SearchBar_queryIcon, DEFAULT_VALUE))
            queryIcon.contentDescription = getString(R.styleable.SearchBar_queryContentDescription)

            // Voice search button
            voiceSearchButton.setImageResource(getResourceId(R.styleable.SearchBar_voiceSearchIcon, DEFAULT_VALUE))
            voiceSearchButton.contentDescription = getString(R.styleable.SearchBar_voiceSearchContentDescription)

            // Clear button
            clearButton.setImageResource(getResourceId(R.styleable.SearchBar_clearIcon, DEFAULT_VALUE))
            clearButton.contentDescription = getString(R.styleable.SearchBar_clearContentDescription)

            // Voice search enable
            voiceSearchEnabled =
                getBoolean(R.styleable.SearchBar_voiceSearchEnabled, voiceSearchEnabled)

            recycle()
        }

        // Edit text action
        editText.setOnEditorActionListener { _, _, event ->
            // A hardware Enter comes here on key down and again on key up; only the down searches.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                callbacks?.onSearch()
            }
            // Returning true consumes every editor action, including the key-up that does not
            // search.
            true
        }

        // Edit text change listener
        var emptyState = object {
            // Starts true, so the field counts as empty when the watcher is installed and the
            // first typed character is a flip.
            var value = true
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Example: typing "a" into the empty field flips the state to false, which hides
                // voice search and shows clear. Typing "b" next changes nothing here, and deleting
                // both characters flips it back.
                with(emptyState) {
                    val newValue = editText.text.isEmpty()
                    if (value != newValue) {
                        value = newValue
                        with(Fade()) {
                            duration = 300L
                            addTarget(voiceSearchButton)
                            addTarget(clearButton)

                            // The transition must begin before the visibility changes below so the
                            // fade captures both the before and after states; only the two buttons
                            // are targeted.
                            TransitionManager.beginDelayedTransition(voiceSearchButton.parent as ViewGroup, this)
                        }
                        voiceSearchButton.visibility =
                            if (voiceSearchEnabled && value) VISIBLE else GONE
                        clearButton.visibility = if (value) GONE else VISIBLE
                    }
                }
                // Called on every change, whether or not the state flipped, including the empty
                // text left by the clear button.
                callbacks?.onQueryChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Voice search button
        voiceSearchButton.visibility = if (voiceSearchEnabled) VISIBLE else GONE
        voiceSearchButton.setOnClickListener { callbacks?.onVoiceSearch() }

        // Clear button
        clearButton.setOnClickListener { editText.text.clear() }
    }

    interface Callbacks {
        /**
         * SearchBar callback in search action
         */
        fun onSearch()

        /**
         * SearchBar callback on query text change
         */
        fun onQueryChanged(query: CharSequence)

        /**
         * SearchBar callback in voice search action
         */
        fun onVoiceSearch()
    }

    companion object {
        /**
         * Default resource id passed to getResourceId when an icon or text appearance attribute is
         * absent.
         */
        const val DEFAULT_VALUE = 0
    }
}
