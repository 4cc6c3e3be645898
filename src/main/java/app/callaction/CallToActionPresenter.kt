/*
 * Binds card actions onto call-to-action views. Simple actions go straight to the view, and
 * download actions go through a styler borrowed from a pool and attached to that view. prepareView
 * runs before each bind to undo what the previous action left behind: the styler is released when
 * the view no longer shows a download, and the view content is reset when it does. helpersByView
 * records which views hold a styler, so repeated binds reuse it.
 */
package app.callaction

import android.content.Context
import android.view.View
import app.cards.CardAction
import app.cards.CardAction.Download as DownloadAction
import app.cards.CardAction.Simple as SimpleAction
import app.ui.LazyHolder
import app.widget2.CallToActionStyler
import com.obnomex.tornado.molecule.CallToActionView

class CallToActionPresenter(
    context: Context,
    val primaryAction: ActionDescription? = null,
    val secondaryActionDescription: Map<Int, ActionDescription> = emptyMap(),
    val linkAction: ActionLinkDescription? = null
) {
    private val helperPool = LazyHolder { CallToActionStyler(context) }
    /**
     * Maps each view to the styler it borrowed; an entry exists only while that view shows a
     * download action.
     */
    private var helpersByView = LinkedHashMap<CallToActionView, CallToActionStyler>()

    fun bind(
        action: CardAction?,
        view: CallToActionView,
        actionBinder: CallToActionBinder
    ) {
        prepareView(action, view, actionBinder)
        when (action) {
            is SimpleAction -> actionBinder.bindView(view, action)
            is DownloadAction -> {
                // getOrPut reuses the styler already attached to this view, so rebinding a
                // download does not borrow a second styler.
                val helper = helpersByView.getOrPut(view) { helperPool.borrow() }.apply {
                    bindView(view)
                }
                actionBinder.bindHelper(helper, action)
            }
            null -> {}
        }
    }

    fun bindAll(actions: List<CardAction>?) {
        // Resets every secondary view first, so slots with no matching action end up cleared.
        secondaryActionDescription.forEach { (_, desc) ->
            prepareView(null, desc.callToActionView, desc.actionBinder)
        }
        actions?.forEachIndexed { index, action -> bindAt(action, index) }
    }

    fun bindAt(action: CardAction?, index: Int) {
        val desc = secondaryActionDescription[index]
        if (desc != null) bind(action, desc.callToActionView, desc.actionBinder)
    }

    fun prepareView(
        action: CardAction?,
        view: CallToActionView,
        actionBinder: CallToActionBinder
    ) {
        when (action) {
            null -> {
                actionBinder.resetView(view)
                releaseHelper(view, actionBinder)
            }
            is DownloadAction -> {
                actionBinder.resetView(view)
            }
            is SimpleAction -> {
                releaseHelper(view, actionBinder)
            }
        }
    }

    fun releaseHelper(
        view: CallToActionView,
        actionBinder: CallToActionBinder
    ) {
        // Steps run in this order: clear the styler's action, detach the styler from the view,
        // return it to the pool, then restore the view's default style. If the view holds no
        // styler, nothing happens.
        helpersByView.remove(view)?.let { helper ->
            actionBinder.resetHelper(helper)
            helper.bindView(null)
            helperPool.giveBack(helper)
            view.applyStyle(view.defaultStyle)
        }
    }

    fun setOnClickListeners(buttonListener: ((Int) -> Unit)?) =
        secondaryActionDescription.entries.forEach { (index, desc) ->
            desc.callToActionView.setOnClickListener(
                buttonListener?.let { listener -> View.OnClickListener { listener(index) } }
            )
        }
}
