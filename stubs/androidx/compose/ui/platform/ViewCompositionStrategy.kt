// Stand-in for Jetpack Compose's androidx.compose.ui.platform.ViewCompositionStrategy
// (androidx.compose.ui:ui), which no registry here serves: the strategy a ComposeView keeps for
// disposing its content. Only the strategies the app names.
package androidx.compose.ui.platform

interface ViewCompositionStrategy {

    /** Disposes the content when the view tree's lifecycle is destroyed. */
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy

    /** Disposes the content when the view is detached from its window (Compose's default). */
    object DisposeOnDetachedFromWindowOrReleasedFromPool : ViewCompositionStrategy

    companion object {
        val Default: ViewCompositionStrategy
            get() = DisposeOnDetachedFromWindowOrReleasedFromPool
    }
}
