// Stand-in for Jetpack Compose's androidx.compose.ui.platform.ComposeView (androidx.compose.ui:ui),
// which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9.
// A plain FrameLayout (so layouts can inflate it) that holds the content set on it and the
// strategy for disposing it; nothing renders the content.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The content last passed to [setContent], or null when none was set. */
    var content: (() -> Unit)? = null
        private set

    var viewCompositionStrategy: ViewCompositionStrategy = ViewCompositionStrategy.Default
        private set

    fun setContent(content: () -> Unit) {
        this.content = content
    }

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        viewCompositionStrategy = strategy
    }
}
