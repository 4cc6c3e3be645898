/*
 * A search field widget that inflates its own layout, styles its text field, icons and background
 * from theme attributes, and reports user actions to an optional Callbacks listener. Each text
 * edit passes through a TextWatcher. The watcher fades the clear and voice search buttons in or
 * out only when the query switches between empty and non-empty, then forwards the change to
 * callbacks. The keyboard search action and the voice button click are forwarded the same way. The
 * clear button just empties queryText, which runs through the same watcher. The background is
 * wrapped at construction so the support tint setters can tint it afterwards.
 */
package fr.m6.tornado.molecule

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
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.TintableBackgroundView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import fr.m6.tornado.drawable.getColorStateListCompat
import hu.welnovik.android.rtlmost.R.styleable
import hu.welnovik.android.rtlmost.R

/**
 * Widget used for query searches.
 */
class SearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs, R.attr.searchBarStyle), TintableBackgroundView {

    /**
     * These are assigned once in init from the inflated layout, before any listener can use them.
     */
    private val editText: EditText
    private val queryIcon: ImageView
    private val voiceSearchButton: ImageView
    private val clearButton: ImageView

    /**
     * This reads and writes the EditText directly, so setting it fires the text watcher and
     * updates button visibility and callbacks.
     */
    var queryText: CharSequence
        get() = editText.text
        set(text) = editText.setText(text)

    /** Whether the voice search button is enabled or not. */
    var voiceSearchEnabled = false
        set(voiceSearchEnabled) {
            // Equal values are skipped. During init the default false is passed back in, so
            // visibility is recomputed only when the style enables voice search.
            if (field != voiceSearchEnabled) {
                field = voiceSearchEnabled
                adjustVoiceSearchButtonVisibility()
            }
        }

    /*
     * Backing values for the support background tint.
     */
    private var _backgroundTintList: ColorStateList? = null
    /**
     * These only record the values last passed to the setters; the applied tint lives in the
     * background drawable.
     */
    private var _backgroundTintMode: PorterDuff.Mode? = null

    override fun getSupportBackgroundTintList(): ColorStateList? = _backgroundTintList

    /**
     * When a background existed at construction, it is the wrapped, mutated copy from init, so
     * DrawableCompat can tint it.
     */
    override fun setSupportBackgroundTintList(tintList: ColorStateList?) {
        val backgroundDrawable = background
        DrawableCompat.setTintList(backgroundDrawable, tintList)
        _backgroundTintList = tintList
    }

    override fun getSupportBackgroundTintMode(): PorterDuff.Mode? = _backgroundTintMode

    override fun setSupportBackgroundTintMode(tintMode: PorterDuff.Mode?) {
        val backgroundDrawable = background
        if (tintMode != null) {
            DrawableCompat.setTintMode(backgroundDrawable, tintMode)
        } else {
            // A null mode clears any color filter instead of setting a mode.
            DrawableCompat.clearColorFilter(backgroundDrawable)
        }
        _backgroundTintMode = tintMode
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.molecule_search_bar, this, true)

        editText = findViewById(R.id.search_edit_text)
        queryIcon = findViewById(R.id.query_icon)
        voiceSearchButton = findViewById(R.id.voice_search_button)
        clearButton = findViewById(R.id.clear_button)

        // This reads the SearchBar styleable with searchBarStyle as the default style attribute.
        // It is recycled below once every attribute has been read.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.SearchBar, R.attr.searchBarStyle, 0)

        // Wrap the background so that it can be tinted
        val backgroundDrawable = background
        if (backgroundDrawable != null) {
            // The old background is detached before the wrapped, mutated copy is set, so tinting
            // does not change other views sharing the same drawable.
            background = null
            val wrappedDrawable = DrawableCompat.wrap(backgroundDrawable).mutate()
            background = wrappedDrawable

            ViewCompat.setBackgroundTintList(
                    this, typedArray.getColorStateListCompat(context, styleable.SearchBar_backgroundTint))
            // When the attribute is absent, getInt yields -1, which is passed to parseTintMode
            // along with SRC_IN as the fallback.
            ViewCompat.setBackgroundTintMode(this, fr.m6.tornado.drawable.parseTintMode(
                    typedArray.getInt(styleable.SearchBar_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN))
        }

        // Configure the search EditText
        val textAppearanceId = typedArray.getResourceId(styleable.SearchBar_android_textAppearance, 0)
        // The text color and hint color set next are applied after the appearance, so they
        // override the appearance's colors.
        TextViewCompat.setTextAppearance(editText, textAppearanceId)

        editText.setTextColor(typedArray.getColorStateListCompat(context, styleable.SearchBar_android_textColor))
        editText.setHintTextColor(typedArray.getColorStateListCompat(context, styleable.SearchBar_android_textColorHint))

        editText.hint = typedArray.getString(styleable.SearchBar_android_hint)

        // Configure the query icon
        queryIcon.setImageResource(typedArray.getResourceId(styleable.SearchBar_queryIcon, 0))
        queryIcon.contentDescription = typedArray.getString(styleable.SearchBar_queryIconContentDescription)

        // Configure the voice search button
        voiceSearchButton.setImageResource(typedArray.getResourceId(styleable.SearchBar_voiceSearchIcon, 0))
        voiceSearchButton.contentDescription = typedArray.getString(styleable.SearchBar_voiceSearchButtonContentDescription)

        // Configure the clear button
        clearButton.setImageResource(typedArray.getResourceId(styleable.SearchBar_clearButtonIcon, 0))
        clearButton.contentDescription = typedArray.getString(styleable.SearchBar_clearButtonContentDescription)

        // The current value, false, is the default, so a style without the attribute leaves voice
        // search off.
        voiceSearchEnabled = typedArray.getBoolean(styleable.SearchBar_voiceSearchEnabled, voiceSearchEnabled)

        typedArray.recycle()

        // Add click listener for the softkeyboard search action
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Both actions are consumed by returning true. When a key event is present, only
                // ACTION_DOWN notifies, so one press and release yields a single search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                        notifySearchAction()
                    }
                    return true
                }
                return false
            }
        })

        // Add text change listener for showing/hiding the clear and voice search buttons
        editText.addTextChangedListener(object : TextWatcher {
            // This remembers the last emptiness seen, so transitions run only when it flips. It
            // starts true to match an empty field.
            private var textIsEmpty = true

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This value is true when the field is empty. For example, typing "a" into an
                // empty field gives false, which differs from textIsEmpty, so the voice button
                // fades out and the clear button fades in. Typing "b" next gives false again, so
                // only the callback runs.
                val currentTextIsNotEmpty = editText.text.length == 0
                if (textIsEmpty != currentTextIsNotEmpty) {
                    textIsEmpty = currentTextIsNotEmpty

                    val transition = Fade()
                    transition.setDuration(300)

                    transition.addTarget(voiceSearchButton)
                    transition.addTarget(clearButton)

                    val root = voiceSearchButton.parent as ViewGroup
                    // The delayed transition must begin before the visibility changes below so it
                    // captures the starting state. Only the two buttons are targeted.
                    TransitionManager.beginDelayedTransition(root, transition)

                    adjustVoiceSearchButtonVisibility()
                    clearButton.visibility = if (currentTextIsNotEmpty) View.GONE else View.VISIBLE
                }

                notifyQueryTextChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // This sets the initial visibility from the enabled flag alone, without checking the
        // current text.
        voiceSearchButton.visibility = if (voiceSearchEnabled) View.VISIBLE else View.GONE

        voiceSearchButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                notifyVoiceSearchButtonClick()
            }
        })
        clearButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Clearing goes through queryText, so the watcher hides the clear button and
                // reports the empty text to callbacks.
                queryText = ""
            }
        })
    }

    /**
     * The listener is optional, and each notify method does nothing while it is null.
     */
    var callbacks: Callbacks? = null

    // The voice search button is only shown while the query is empty
    private fun adjustVoiceSearchButtonVisibility() {
        // A non-empty query hides the button even when voice search is enabled.
        val show = voiceSearchEnabled && editText.text.isNullOrEmpty()
        voiceSearchButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun notifySearchAction() {
        if (callbacks != null) {
            callbacks!!.onSearchAction()
        }
    }

    private fun notifyVoiceSearchButtonClick() {
        if (callbacks != null) {
            callbacks!!.onVoiceSearchButtonClick()
        }
    }

    private fun notifyQueryTextChanged(newText: CharSequence) {
        if (callbacks != null) {
            callbacks!!.onQueryTextChanged(newText)
        }
    }

    /**
     * The listener receives the keyboard search action, every text change and each voice button
     * click.
     */
    interface Callbacks {
        fun onSearchAction()

        fun onQueryTextChanged(newText: CharSequence)

        fun onVoiceSearchButtonClick()
    }
}
