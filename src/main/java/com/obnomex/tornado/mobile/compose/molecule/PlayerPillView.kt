/*
 * Hosts the Compose PlayerPill inside an Android View, keeping all of its content in one
 * PlayerPillViewState stored in a MutableStateFlow. Each property reads from the current state and
 * writes by copying it with one field changed. Content collects the flow inside TornadoTheme, so
 * any property assignment recomposes the pill. From XML, only the style attribute is read.
 */
package com.obnomex.tornado.mobile.compose.molecule

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import androidx.compose.ui.text.AnnotatedString

import pill.PlayerPillViewState

import theme.TornadoTheme

import view.AbstractStateComposeView

import androidx.compose.animation.core.AnimationSpec
import hu.welnovik.android.rtlmost.R

class PlayerPillView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.primaryPillViewStyle
) : AbstractStateComposeView(context, attributeSet, defStyleAttr) {

    private val state = MutableStateFlow(PlayerPillViewState())
    private val stateFlow = state.asStateFlow()

    var firstText: AnnotatedString?
        get() = stateFlow.value.firstText
        set(value) {
            // Replaces the whole state with a copy; the other properties follow the same
            // read-copy-write pattern.
            state.value = stateFlow.value.copy(firstText = value)
        }

    var iconAttrId: Int?
        get() = stateFlow.value.iconAttrId
        set(value) {
            state.value = stateFlow.value.copy(iconAttrId = value)
        }

    var progress: Float
        get() = stateFlow.value.progress
        set(value) {
            state.value = stateFlow.value.copy(progress = value)
        }

    /**
     * Animation spec the pill uses when the progress value changes.
     */
    var progressAnimation: AnimationSpec<Float>
        get() = stateFlow.value.progressAnimation
        set(value) {
            state.value = stateFlow.value.copy(progressAnimation = value)
        }

    var secondText: AnnotatedString?
        get() = stateFlow.value.secondText
        set(value) {
            state.value = stateFlow.value.copy(secondText = value)
        }

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.PillView, defStyleAttr, 0).run {
            // Only a non-zero XML style attribute overrides the state's default styleAttrId;
            // defStyleAttr is not used as a fallback here.
            state.update { it.copy(styleAttrId = attributeSet?.styleAttribute?.takeIf { id -> id != EMPTY_INT } ?: it.styleAttrId) }
            recycle()
        }
    }

    @Composable
    override fun Content() {
        TornadoTheme {
            PlayerPill(
                state = stateFlow.collectAsState().value
            )
        }
    }

    private companion object {
        const val EMPTY_INT = 0
    }
}
