// Stand-in for Jetpack Compose's AbstractComposeView (androidx.compose.ui.platform), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// like the ComposeView stand-in, a plain FrameLayout (so layouts can inflate its subclasses) whose
// Content() nothing calls and nothing renders.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable

abstract class AbstractComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Composable
    abstract fun Content()
}
