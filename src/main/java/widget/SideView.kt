package widget

import android.content.Context
import androidx.lifecycle.LifecycleRegistry
import com.obnomex.component.layout.model.Layout
import sideviewcontext.SideViewContext
import toothpick.Scope
import touchcontrol.SideContentView

/**
 * The live control's side view: the layout that [bind] gives it, for the page that shows it. Its content follows
 * [lifecycle], which the control drives until it is reset.
 */
class SideView(context: Context) : SideContentView(context) {
    var lifecycle: LifecycleRegistry? = null
    val presenter = Presenter()

    fun bind(scope: Scope, pageName: String?, layout: Layout, sideViewContext: SideViewContext) {
        presenter.scope = scope
        presenter.pageName = pageName
        presenter.layout = layout
        presenter.sideViewContext = sideViewContext
    }

    /** What the side view shows: the layout bound last, until [release]. */
    class Presenter {
        var scope: Scope? = null
        var pageName: String? = null
        var layout: Layout? = null
        var sideViewContext: SideViewContext? = null

        fun release() {
            scope = null
            pageName = null
            layout = null
            sideViewContext = null
        }
    }
}
