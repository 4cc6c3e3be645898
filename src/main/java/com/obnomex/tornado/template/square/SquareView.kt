/*
 * Wraps the Compose Square in a View and keeps the caption, image URI and click handler in one
 * SquareUiState flow that Square collects. Each setter copies the current state with one field
 * changed. Values set before or after the view is attached therefore reach the composable.
 */
package com.obnomex.tornado.template.square

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import square.SquareUiState
import theme.TornadoTheme

class SquareView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(ctx, set, defStyle) {
    private val _squareUiState: MutableStateFlow<SquareUiState> = MutableStateFlow(SquareUiState())
    private val squareUiState = _squareUiState.asStateFlow()

    /**
     * The View itself takes neither focus nor clicks, because clicks are sent into the composable
     * instead.
     */
    init {
        isFocusable = false
        isClickable = false
    }

    var caption: String?
        get() = squareUiState.value.caption
        set(value) {
            _squareUiState.update { it.copy(caption = value) }
        }

    var imageUri: Uri?
        get() = squareUiState.value.imageUri
        set(value) {
            _squareUiState.update { it.copy(imageUri = value) }
        }

    /**
     * The listener is not registered on the View; it is wrapped in a lambda that is kept in state
     * and calls it with this view. Passing null stores a lambda that does nothing rather than a
     * null handler.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        _squareUiState.update {
            it.copy(onClickListener = { listener?.onClick(this) })
        }
    }

    @Composable
    override fun Content() {
        TornadoTheme {
            Square(squareUiState)
        }
    }
}
