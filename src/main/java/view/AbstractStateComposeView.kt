package view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.AbstractComposeView

/**
 * The Compose view that the Tornado molecules extend (PlayerPillView): its Content() shows the
 * view's state.
 */
abstract class AbstractStateComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr)
