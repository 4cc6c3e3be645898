/*
 * A vertical LinearLayout that pairs a Material switch, which shows the title, with a description
 * text. Both are configured from styled attributes read through a theme overlay wrapped around the
 * context. Programmatic changes through setChecked are kept silent by the listenerEnabled flag.
 * The wrapper installed by the onSwitchClickListener setter checks that flag before forwarding, so
 * only user toggles reach the listener.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.use
import androidx.core.widget.TextViewCompat
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.ui2.setTextOrHide
import app.resources4.StyleableIds as Styleable
import app.resources8.ViewIds
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import hu.welnovik.android.rtlmost.R

class ExtendedSwitch @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.extendedSwitchStyle
) : LinearLayout(MaterialThemeOverlay.wrap(ctx, attrs, defStyleAttr, 0), attrs, defStyleAttr) {

    private val switchView: SwitchMaterial
    private val descriptionView: TextView
    /**
     * False only while setChecked changes the switch. The wrapper in onSwitchClickListener returns
     * early while it is false.
     */
    private var listenerEnabled = true

    var onSwitchClickListener: CompoundButton.OnCheckedChangeListener? = null
        set(value) {
            field = value
            // A new wrapper replaces the previous one on each assignment. Assigning null still
            // installs a wrapper, but it forwards nothing.
            switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!listenerEnabled) return@setOnCheckedChangeListener
                value?.onCheckedChanged(buttonView, isChecked)
            }
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.extended_switch, this, true)
        switchView = view.findViewById(ViewIds.switch_extendedSwitch)
        descriptionView = view.findViewById(ViewIds.textView_extendedSwitch_description)

        context.obtainStyledAttributes(attrs, Styleable.ExtendedSwitch, defStyleAttr, 0).use { ta ->
            TextViewCompat.setTextAppearance(switchView, ta.getResourceId(Styleable.ExtendedSwitch_titleTextAppearance, 0))
            TextViewCompat.setTextAppearance(descriptionView, ta.getResourceId(Styleable.ExtendedSwitch_descriptionTextAppearance, 0))
            // This runs before any listener can be assigned, so the initial checked state never
            // notifies anyone.
            setChecked(ta.getBoolean(Styleable.ExtendedSwitch_android_checked, false))
            // Calls the overridden setEnabled below, so the switch child gets the same enabled
            // state.
            isEnabled = ta.getBoolean(Styleable.ExtendedSwitch_android_enabled, true)
            setDescription(ta.getString(Styleable.ExtendedSwitch_description))

            // The title is set only when the attribute is present, so otherwise the switch keeps
            // the text from the inflated layout.
            ta.getString(Styleable.ExtendedSwitch_title)?.let {
                setTitle(it)
            }
        }

        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setChecked(checked: Boolean) {
        // Returning early when the state is unchanged avoids a redundant toggle.
        if (checked == switchView.isChecked) return

        // Update the switch without notifying the listener
        listenerEnabled = false
        switchView.isChecked = checked
        listenerEnabled = true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A parent's setEnabled does not change its children, so the switch has to be updated
        // explicitly.
        switchView.isEnabled = enabled
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.setTextOrHide(description)
    }

    fun setTitle(charSequence: CharSequence) {
        switchView.text = charSequence
    }

    companion object {
        internal const val DEFAULT_FLAGS = 0
    }
}
