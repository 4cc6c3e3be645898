/*
 * Shows a Material switch with a description text below it in a vertical LinearLayout, built on a
 * context wrapped by MaterialThemeOverlay.wrap. Init inflates the layout and then reads the styled
 * attributes. These set the description's appearance, the initial checked and enabled states, the
 * description and an optional title. The onSwitchClickListener property installs a wrapper that
 * forwards events only while listenersEnabled is true. setChecked uses block to clear that flag
 * around a programmatic change, so only user toggles are reported.
 */
package fr.m6.tornado.molecule

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import hu.welnovik.android.rtlmost.R.styleable
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import hu.welnovik.android.rtlmost.R

/**
 * A Switch with a description below it.
 */
class ExtendedSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.extendedSwitchStyle
) : LinearLayout(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr) {
    /**
     * Cleared only while block runs its action.
     */
    private var listenersEnabled = true
    private val description: TextView

    private val switch_: SwitchMaterial

    /**
     * Sets the listener that will be called when switch is clicked on.
     */
    var onSwitchClickListener: CompoundButton.OnCheckedChangeListener? = null
        set(value) {
            field = value
            // The wrapper captures value at assignment time; assigning again replaces it.
            switch_.setOnCheckedChangeListener { buttonView, isChecked ->
                if (listenersEnabled) {
                    value?.onCheckedChanged(
                        buttonView,
                        isChecked
                    )
                }
            }
        }

    init {
        // In init, plain context would mean the constructor parameter; this.context is the wrapped
        // context, so the inflated views use the overlay.
        LayoutInflater.from(this.context)
            .inflate(R.layout.extended_switch, this, true)
        switch_ = findViewById(R.id.switch_extendedSwitch)
        description = findViewById(R.id.textView_extendedSwitch_description)

        val attributes: TypedArray = this.context.obtainStyledAttributes(
            attrs,
            styleable.ExtendedSwitch,
            defStyleAttr,
            0
        )

        TextViewCompat.setTextAppearance(
            description,
            attributes.getResourceId(
                3,
                0
            )
        )

        // This runs before any listener can be assigned, so the initial checked state (index 1,
        // default false) is applied silently; enabled defaults to true (index 0), and a title is
        // set only when index 4 holds a string.
        setChecked(attributes.getBoolean(1, false))
        // Goes through the overridden setEnabled, so the inner switch gets the same state.
        isEnabled = attributes.getBoolean(0, true)
        setDescription(attributes.getString(2))
        attributes.getString(4)?.let {
            setTitle(it)
        }
        attributes.recycle()
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Propagates the state to the inner switch, which a plain LinearLayout would not do.
     */
    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        switch_.isEnabled = value
    }

    /**
     * Sets the switch label text
     */
    fun setTitle(title: CharSequence) {
        switch_.text = title
    }

    /**
     * Sets the description footer text
     */
    fun setDescription(descriptionText: CharSequence?) {
        description.setTextAndGoneIfNullOrEmpty(descriptionText)
    }

    /**
     * Changes whether the switch is checked without notifying the switch listener
     */
    fun setChecked(value: Boolean) {
        // Example: if the switch is checked, setChecked(true) does nothing, while
        // setChecked(false) unchecks it inside block and the caller's listener is not called.
        if (value != switch_.isChecked) {
            block {
                switch_.isChecked = value
            }
        }
    }

    /**
     * Runs [action] while the switch listener is muted
     */
    private fun block(action: () -> Unit) {
        // A listener call triggered synchronously by action sees the flag as false and is dropped.
        listenersEnabled = false
        action()
        listenersEnabled = true
    }
}
