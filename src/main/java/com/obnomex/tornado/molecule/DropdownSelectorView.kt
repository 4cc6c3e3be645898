/*
 * Wraps a TextInputLayout holding an AutoCompleteTextView so that it works as a tap-to-open
 * dropdown selector. Each constructor inflates the shared layout, finds both children, installs
 * the Spinner-style accessibility delegate and wires the show and hide listeners. The touch, focus
 * and dismiss listeners share the dismissed flag and lastDismissTime. When the popup closes, these
 * two values record the time. A touch released shortly afterwards is then swallowed, so that the
 * tap that closed the popup does not reopen it. Callers fill the list through setAdapter, react
 * through setOnItemClickListener and onDismissListener, and can preselect an entry with
 * setSelectedPosition.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import android.widget.ListAdapter
import android.widget.RelativeLayout
import android.widget.Spinner
import hu.welnovik.android.rtlmost.R
import app.resources8.ViewIds
import com.google.android.material.textfield.TextInputLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Dropdown Selector Composition of a TextInputLayout and an AutoCompleteTextView.
 */
class DropdownSelectorView : RelativeLayout {
    private val inputLayout: TextInputLayout
    private val autoComplete: AutoCompleteTextView

    /**
     * Set by the dismiss listener and cleared by the first touch release that falls within the
     * cooldown.
     */
    private var dismissed = false
    private var popupOpen = false

    /**
     * The elapsedRealTime in Ms of the last dismiss of the popup. For use as a cooldown
     */
    private var lastDismissTime: Long

    /**
     * Allow access to the AutoCompleteTextView's dismiss Listener
     */
    var onDismissListener: AutoCompleteTextView.OnDismissListener? = null

    /**
     * Set this view's hint
     */
    var hint: CharSequence?
        get() = inputLayout.hint
        set(hint) {
            inputLayout.hint = hint
        }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_dropdown_selector, this, true)

        inputLayout = findViewById(ViewIds.textInputLayout_profile_selector)
        autoComplete = findViewById(ViewIds.autoComplete_profile_selector)

        inputLayout.setTextInputAccessibilityDelegate(SpinnerAccessibilityDelegate(inputLayout))
        setUpDropdownShowHideBehavior()
        // Long.MAX_VALUE makes elapsedRealtime() minus lastDismissTime negative.
        // isDismissCooldownElapsed treats that as elapsed, so the first touch always opens the
        // popup.
        lastDismissTime = Long.MAX_VALUE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_dropdown_selector, this, true)

        inputLayout = findViewById(ViewIds.textInputLayout_profile_selector)
        autoComplete = findViewById(ViewIds.autoComplete_profile_selector)

        inputLayout.setTextInputAccessibilityDelegate(SpinnerAccessibilityDelegate(inputLayout))
        setUpDropdownShowHideBehavior()
        lastDismissTime = Long.MAX_VALUE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_dropdown_selector, this, true)

        inputLayout = findViewById(ViewIds.textInputLayout_profile_selector)
        autoComplete = findViewById(ViewIds.autoComplete_profile_selector)

        inputLayout.setTextInputAccessibilityDelegate(SpinnerAccessibilityDelegate(inputLayout))
        setUpDropdownShowHideBehavior()
        lastDismissTime = Long.MAX_VALUE
    }

    private fun setUpDropdownShowHideBehavior() {
        // The touch listener below consumes every event, so this click listener only runs for
        // clicks that do not come from a touch, such as performClick.
        autoComplete.setOnClickListener { autoComplete.showDropDown() }

        autoComplete.setOnTouchListener { _, event ->
            // A touch that closely follows a dismiss of the popup does not open it again
            if (event.action == MotionEvent.ACTION_UP) {
                // Example: the popup is dismissed at 10,000 ms and the finger lifts at 10,100 ms.
                // Elapsed is 100, which is not above 150, so the release is swallowed. A release
                // at 10,400 ms finds dismissed false and opens the list.
                if (dismissed && !isDismissCooldownElapsed()) {
                    // usual behavior is restored after onTouch is triggered
                    dismissed = false
                    return@setOnTouchListener true
                }
                autoComplete.showDropDown()
                popupOpen = true
            }
            // Returning true consumes every touch event, so the AutoCompleteTextView's own touch
            // handling never runs.
            true
        }

        autoComplete.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) autoComplete.dismissDropDown()
            requestLayout()
        }

        autoComplete.setOnDismissListener {
            dismissed = true
            lastDismissTime = SystemClock.elapsedRealtime()
            popupOpen = false
            // This runs after the internal state is updated, so a caller's listener sees the
            // cooldown already started.
            onDismissListener?.onDismiss()
        }
    }

    /**
     * Manually set the selected <code>Spinner</code> item position without triggering a Dialog creation
     */
    fun setSelectedPosition(position: Int?) {
        // A null position, a missing adapter or a null item all give an empty string, which clears
        // the field.
        val selectedText = position?.let {
            autoComplete.adapter?.getItem(it) ?: ""
        } ?: ""

        val hintAnimationEnabled = inputLayout.isHintAnimationEnabled()

        // Hint animation is switched off only for this one setText call and then restored to its
        // previous setting, so the floating label moves without animating.
        inputLayout.setHintAnimationEnabled(false)
        // Passing false as the filter flag sets the text without running the adapter's filter, so
        // no filtered popup is triggered.
        autoComplete.setText(selectedText.toString(), false)
        inputLayout.setHintAnimationEnabled(hintAnimationEnabled)
    }

    /**
     * Set this view's [AutoCompleteTextView]'s adapter
     */
    fun <T> setAdapter(adapter: T) where T : ListAdapter, T : Filterable {
        autoComplete.setAdapter(adapter)
    }

    /**
     * Set this view's [AutoCompleteTextView]'s setOnItemClickListener
     */
    fun setOnItemClickListener(listener: (parent: AdapterView<*>?, view: View?, position: Int, id: Long) -> Unit) {
        autoComplete.setOnItemClickListener(listener)
    }

    /**
     * Enable the error behavior in the [TextInputLayout]
     */
    fun setErrorEnabled(enabled: Boolean) {
        inputLayout.isErrorEnabled = enabled
    }

    private fun isDismissCooldownElapsed(): Boolean {
        val elapsed = SystemClock.elapsedRealtime() - lastDismissTime
        // A negative difference only occurs before any dismiss has happened, because of the
        // initial Long.MAX_VALUE. It counts as elapsed.
        return elapsed < 0 || elapsed > DISMISS_COOLDOWN
    }

    /**
     * Reports the field to accessibility services as a Spinner. When the node says its hint is
     * showing, the hint text is removed from the node.
     */
    class SpinnerAccessibilityDelegate(layout: TextInputLayout) : TextInputLayout.AccessibilityDelegate(layout) {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Spinner::class.java.name
            if (info.isShowingHintText) {
                info.hintText = null
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Time in milliseconds after a dismiss of the popup during which a touch does not open it again
         */
        private const val DISMISS_COOLDOWN = 150L
    }
}
