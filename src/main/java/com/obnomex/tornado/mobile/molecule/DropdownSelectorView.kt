/*
 * Combines a Material TextInputLayout and its AutoCompleteTextView into one dropdown control. Each
 * of the three constructors inflates the same layout, looks up both child views and wires their
 * listeners, so the three must be kept in step. Clicks, touches and focus changes on the text
 * field go to separate listener objects that are given this view. The dismiss handler records when
 * the popup closed and then forwards to the listener the caller set. A selection is shown by
 * writing the adapter item's text into the field.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import android.widget.ListAdapter
import android.widget.RelativeLayout
import callbacks.OnItemPickListener
import com.google.android.material.textfield.TextInputLayout
import focus.DropdownFocusListener
import listeners.DropdownClickListener
import hu.welnovik.android.rtlmost.R
import widgets.DropdownTouchListener
import widgets.InputAccessibilityDelegate
import widgets.ItemClickWrapper

class DropdownSelectorView : RelativeLayout {
    private val inputLayout: TextInputLayout
    private val autoComplete: AutoCompleteTextView
    private var dismissed: Boolean = false
    /**
     * Holds Long.MAX_VALUE from construction until the first dismiss. After that it is the
     * elapsedRealtime of the latest dismiss, a clock that keeps counting through deep sleep.
     */
    private var dismissTimestamp: Long = 0
    private var filterEnabled: Boolean = false
    private var dismissListener: AutoCompleteTextView.OnDismissListener? = null

    var hint: CharSequence?
        get() = inputLayout.hint
        set(value) {
            inputLayout.hint = value
        }

    /**
     * Stored only in this view; the dismiss handler on the text field reads it when the popup
     * closes, so replacing it needs no re-registration.
     */
    var onDismissListener: AutoCompleteTextView.OnDismissListener?
        get() = dismissListener
        set(value) {
            dismissListener = value
        }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_selector, this, true)
        inputLayout = findViewById(R.id.textInputLayout_profile_selector)
        autoComplete = findViewById(R.id.autoComplete_profile_selector)
        inputLayout.setTextInputAccessibilityDelegate(InputAccessibilityDelegate(inputLayout))
        // Wiring runs after both views are assigned, because the listener objects and the dismiss
        // lambda use them.
        setUpDropdownShowHideBehavior()
        dismissTimestamp = Long.MAX_VALUE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_selector, this, true)
        inputLayout = findViewById(R.id.textInputLayout_profile_selector)
        autoComplete = findViewById(R.id.autoComplete_profile_selector)
        inputLayout.setTextInputAccessibilityDelegate(InputAccessibilityDelegate(inputLayout))
        setUpDropdownShowHideBehavior()
        dismissTimestamp = Long.MAX_VALUE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_selector, this, true)
        inputLayout = findViewById(R.id.textInputLayout_profile_selector)
        autoComplete = findViewById(R.id.autoComplete_profile_selector)
        inputLayout.setTextInputAccessibilityDelegate(InputAccessibilityDelegate(inputLayout))
        setUpDropdownShowHideBehavior()
        dismissTimestamp = Long.MAX_VALUE
    }

    /**
     * The bound on both ListAdapter and Filterable matches what AutoCompleteTextView needs to
     * filter its suggestions as text is typed.
     */
    fun <T> setAdapter(adapter: T) where T : ListAdapter, T : Filterable {
        autoComplete.setAdapter(adapter)
    }

    /**
     * Null clears the field. Otherwise the adapter item's toString is shown, and a missing adapter
     * or a null item also gives empty text. A non-null index must lie within the adapter's item
     * range.
     */
    fun setSelectedIndex(selectedIndex: Int?) {
        val selectedText = if (selectedIndex == null) {
            ""
        } else {
            autoComplete.adapter?.getItem(selectedIndex) ?: ""
        }
        // Set the text without animating the hint, then restore the previous setting
        val isAnimationEnabled = inputLayout.isHintAnimationEnabled
        inputLayout.setHintAnimationEnabled(false)
        // Passing false as the filter flag stops the adapter from filtering on this text, so
        // setting a selection does not narrow or open the suggestion list.
        autoComplete.setText(selectedText.toString(), false)
        inputLayout.setHintAnimationEnabled(isAnimationEnabled)
    }

    private fun setUpDropdownShowHideBehavior() {
        autoComplete.setOnClickListener(DropdownClickListener(this, 15))
        autoComplete.setOnTouchListener(DropdownTouchListener(this, 0))
        autoComplete.setOnFocusChangeListener(DropdownFocusListener(2, this, autoComplete))
        // The state updates run before the caller's listener, so that listener already sees the
        // new timestamp.
        autoComplete.setOnDismissListener {
            dismissed = true
            dismissTimestamp = SystemClock.elapsedRealtime()
            filterEnabled = false
            dismissListener?.onDismiss()
        }
    }

    fun setOnItemClickListener(listener: OnItemPickListener) {
        // The caller's listener is not set directly; item clicks reach it through
        // ItemClickWrapper.
        val interceptClickListener = ItemClickWrapper(listener)
        autoComplete.onItemClickListener = interceptClickListener
    }

    fun setErrorEnabled(enabled: Boolean) {
        inputLayout.isErrorEnabled = enabled
    }

    companion object {
        private const val DEFAULT_DROPDOWN_FLAG = 0
    }
}
