/*
 * Combines a Material switch that carries the title with a description TextView, laid out as a
 * vertical row styled from ExtendedSwitch attributes. The context is wrapped with a resources
 * overlay before it reaches the superclass. The layout is then inflated, and styled attributes are
 * applied through the same setters callers use. The checked-change listener is installed through a
 * CheckedChangeListener wrapper that gets this view, and setChecked lowers a flag around
 * programmatic changes.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.google.android.material.switchmaterial.SwitchMaterial
import overlay.wrapWithResourcesOverlay
import app.ui.listeners.CheckedChangeListener
import text.applyTextAppearance
import hu.welnovik.android.rtlmost.R
import views.setDescriptionText
import widgets.CheckedStateAction

class ExtendedSwitch : LinearLayout {

    private var switchClickListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * True except while setChecked applies a programmatic change; it is raised again right after.
     */
    private var listenerEnabled: Boolean = true
    private val switchView: SwitchMaterial
    private val descriptionView: TextView

    var onSwitchClickListener: CompoundButton.OnCheckedChangeListener?
        get() = switchClickListener
        set(value) {
            switchClickListener = value
            // Setting null still installs a wrapper, with null as its delegate.
            switchView.setOnCheckedChangeListener(CheckedChangeListener(1, this, value))
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The inner switch is updated as well, because enabling the container alone does not
        // enable its children.
        switchView.isEnabled = enabled
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.setDescriptionText(description)
    }

    fun setChecked(checked: Boolean) {
        // Nothing happens when the state already matches, so the flag is only toggled for a real
        // change.
        if (checked != switchView.isChecked) {
            val checkAction = CheckedStateAction(0, this, checked)
            // The listener flag is lowered while the state changes programmatically
            listenerEnabled = false
            checkAction.invoke()
            listenerEnabled = true
        }
    }

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, and defStyleAttr
     * falls back to the extendedSwitchStyle theme attribute.
     */
    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = R.attr.extendedSwitchStyle,
    ) : super(ctx.wrapWithResourcesOverlay(attrs, defStyleAttr, DEFAULT_STYLE_RES), attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.extended_switch, this, true)

        switchView = findViewById(R.id.switch_extendedSwitch)
        descriptionView = findViewById(R.id.textView_extendedSwitch_description)

        context.obtainStyledAttributes(attrs, R.styleable.ExtendedSwitch, defStyleAttr, DEFAULT_STYLE_RES).let {
            switchView.applyTextAppearance(it.getResourceId(R.styleable.ExtendedSwitch_titleTextAppearance, 0))
            descriptionView.applyTextAppearance(it.getResourceId(R.styleable.ExtendedSwitch_descriptionTextAppearance, 0))
            // No caller listener exists yet during construction, so applying the XML checked state
            // here triggers no caller callback.
            setChecked(it.getBoolean(R.styleable.ExtendedSwitch_android_checked, false))
            // Assigning isEnabled goes through the overridden setEnabled, so the switch takes the
            // same state.
            isEnabled = it.getBoolean(R.styleable.ExtendedSwitch_android_enabled, true)
            setDescription(it.getString(R.styleable.ExtendedSwitch_description))
            // The title is set only when present, so the inflated layout's text is kept otherwise.
            it.getString(R.styleable.ExtendedSwitch_title)?.let { setTitle(it) }
            it.recycle()
        }

        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setTitle(charSequence: CharSequence) {
        switchView.text = charSequence
    }

    private companion object {
        @StyleRes
        const val DEFAULT_STYLE_RES = 0
    }
}
