/*
 * Exposes a Compose BasicButton as a classic Android View that can be declared in XML layouts. All
 * button data lives in one MutableStateFlow of ButtonState. Every property setter and setter
 * method replaces that value with a copy, and Content collects the flow so each change recomposes
 * BasicButton. The init block reads the XML attributes through those same setters, then does one
 * more update that also stores the resolved style. Getters read the current flow value, so values
 * set before the view is composed are kept and shown once it is.
 */
package com.obnomex.tornado.compose.molecule.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import button.ButtonState
import com.obnomex.tornado.compose.molecule.basicbutton.BasicButton
import com.obnomex.tornado.compose.molecule.basicbutton.BasicButtonState
import image.IconSource
import image.ResourceIconSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import hu.welnovik.android.rtlmost.R
import ui.ContentContainer

/**
 * Button
 */
class TornadoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.primaryButtonStyle
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Declared ahead of the init block so the setters called there already have a flow to update;
     * the properties below have no backing fields of their own and read and write only this flow.
     */
    private val mutableState: MutableStateFlow<ButtonState> = MutableStateFlow(value = ButtonState())

    /**
     * Current State of the Button
     */
    val state: StateFlow<ButtonState> = mutableState.asStateFlow()

    init {
        isFocusable = false
        context.obtainStyledAttributes(attrs, R.styleable.TornadoButton, defStyle, 0).apply {
            text = getString(R.styleable.TornadoButton_android_text)
            setChecked(getBoolean(R.styleable.TornadoButton_android_checked, false))
            checkable = getBoolean(R.styleable.TornadoButton_android_checkable, true)
            isDuplicateParentStateEnabled = getBoolean(R.styleable.TornadoButton_android_duplicateParentState, false)
            buttonEnabled = getBoolean(R.styleable.TornadoButton_android_enabled, true)
            // A resource id of 0 means the attribute is absent, which leaves icon null instead of
            // wrapping 0 in a ResourceIconSource.
            getResourceId(R.styleable.TornadoButton_icon, 0).takeIf { resId ->
                resId != 0
            }.also {
                icon = it?.let { ResourceIconSource(it) }
            }
            recycle()
        }
        val checked = state.value.checked
        // Prefers the style attribute written on the XML tag. When attrs is null or that attribute
        // reads 0, the constructor's defStyle is used, which is R.attr.primaryButtonStyle unless a
        // caller passes another one.
        val style = attrs?.getStyleAttribute()?.takeIf { it != 0 } ?: defStyle
        mutableState.update {
            it.copy(
                text = text,
                icon = icon,
                state = if (buttonEnabled) BasicButtonState.Enabled else BasicButtonState.Disabled,
                checked = checked,
                checkable = checkable,
                style = style
            )
        }
    }

    /**
     * Content of the Button
     */
    @Composable
    override fun Content() {
        ContentContainer {
            InitViewTreeOwners()
            // Collecting the flow makes every mutableState update trigger a recomposition of
            // BasicButton with the new ButtonState.
            val currentState by state.collectAsState()
            BasicButton(
                modifier = Modifier.customViewId(id),
                state = currentState
            )
        }
    }

    /**
     * Indicates if the button is enabled
     */
    var buttonEnabled: Boolean
        get() = state.value.state != BasicButtonState.Disabled
        set(value) {
            // Only Enabled or Disabled is ever written here, so a Focused or Selected state is
            // replaced. The getter treats any state other than Disabled as enabled, so Focused or
            // Selected also reads as true.
            mutableState.update {
                it.copy(state = if (value) {
                    BasicButtonState.Enabled
                } else {
                    BasicButtonState.Disabled
                })
            }
        }

    /**
     * Indicates if the button is checkable
     */
    var checkable: Boolean
        get() = state.value.checkable
        set(value) {
            mutableState.update {
                it.copy(checkable = value)
            }
        }

    /**
     * Icon display in the button
     */
    var icon: IconSource?
        get() = state.value.icon
        set(value) {
            mutableState.update {
                it.copy(icon = value)
            }
        }

    /**
     * Text display in the button
     */
    var text: CharSequence?
        get() = state.value.text
        set(value) {
            mutableState.update {
                it.copy(text = value)
            }
        }

    /**
     * Set if the button is checked
     */
    fun setChecked(value: Boolean) {
        mutableState.update {
            it.copy(checked = value)
        }
    }

    /**
     * Set the listener when the button is clicked
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        mutableState.update {
            // The listener is captured in a lambda that passes this view to it. With a null
            // listener the lambda is still stored, and it does nothing when called.
            it.copy(onClick = { l?.onClick(this@TornadoButton) })
        }
    }

    /**
     * Set the style of the button
     */
    fun setStyle(style: Int?) {
        mutableState.update {
            // A null style falls back to the same default as the constructor's defStyle parameter.
            it.copy(style = style ?: R.attr.primaryButtonStyle)
        }
    }
}
