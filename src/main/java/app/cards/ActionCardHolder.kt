/*
 * Adapts an ActionCardView to the ItemView contract, so list code can drive an action card through
 * the same setters as the other card holders. Only the title, extra title, click listener and
 * single action reach the card; every other setter is an empty override, and the image getters
 * return null. The card is put in its content state once at construction. Each click on its action
 * goes through a CallbackAdapter that forwards to the listener from the latest setClickListener
 * call.
 */
package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.resources8.ViewIds
import com.obnomex.tornado.molecule.ActionCardView

class ActionCardHolder(override val view: View) : ItemView {
    /**
     * Looked up once in the property initializer; because it is declared above the init block, it
     * is already assigned when init calls showViewState.
     */
    private val actionCard: ActionCardView = view.findViewById(ViewIds.actionCard_actionCardView)

    /**
     * The state is always CONTENT here. showViewState still sets all three layouts so that no
     * earlier visibility carries over.
     */
    init {
        // Puts the card in its content state
        var state = ActionCardView.State.CONTENT
        actionCard.showViewState(state)
    }

    override val mainImage: ImageView? get() = null
    override val iconImage: ImageView? get() = null
    override val secondaryImage: ImageView? get() = null
    override fun setClickListener(listener: Function0<Unit>?) {
        // Each call installs a new adapter and replaces the previous one; a null listener still
        // installs an adapter, whose click then does nothing.
        actionCard.callbacks = CallbackAdapter(listener)
    }
    override fun setDetailsText(text: String?) {}
    override fun setDescriptionText(text: String?) {}
    override fun setOnRetryClickListener(listener: Function0<Unit>?) {}
    override fun setImage(drawable: Drawable?, contentDescription: String?) {}
    override fun setOnDetailsClickListener(listener: Function0<Unit>?) {}
    override fun setOnInfoClickListener(listener: Function0<Unit>?) {}
    override fun reset() {}
    override fun setAction(action: CardAction?) {
        when (action) {
            // Null and Simple share this branch: the safe cast gives null for a null action, so
            // text, description and icon are all passed as null and the card's earlier action is
            // overwritten. A Download action falls to the else branch and leaves the card
            // unchanged.
            null, is CardAction.Simple -> {
                val simpleAction = action as? CardAction.Simple
                val text = simpleAction?.text
                val contentDescription = simpleAction?.contentDescription
                // The button is visible only when there is text. An icon without text leaves it
                // GONE.
                // The description falls back to the button text, so a text-only action still has
                // an accessible label.
                actionCard.setActionText(text, contentDescription)
                actionCard.setActionIcon(simpleAction?.drawable)
            }
            else -> {}
        }
    }

    override fun setActions(actions: List<CardAction>?) {}
    override fun setIcon1Image(drawable: Drawable?, contentDescription: String?) {}
    fun setIconsTint(color: Int?) {}
    override fun setIcon2Image(drawable: Drawable?, contentDescription: String?) {}

    override fun setTitleText(text: String?) {
        actionCard.setTitleText(text)
    }

    override fun setExtraTitleText(text: String?) {
        // The ItemView extra title is shown in the card's subtitle slot, while setSubtitleText
        // below is a no-op.
        actionCard.setSubtitleText(text)
    }

    override fun setSubtitleText(text: String?) {}
    override fun setProgress(progress: Int, secondaryProgress: Int) {}
    override fun setLabelText(text: String?) {}
    override fun setIncentiveText(text: String?) {}
    override fun setBadgeImage(drawable: Drawable?, contentDescription: String?) {}
    override fun setTaggedText(text: String?, addSuffix: Boolean?, contentDescription: String?) {
    }

    override fun setSupplementaryText(text: String?) {
    }

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {
    }

    override fun setPrimaryAction(action: CardAction, bgColor: Int) {
    }

    override fun setSecondaryAction(action: CardAction, bgColor: Int) {
    }

    override fun setActionButtons(actionButtons: List<CardAction>?) {
    }

    override fun setPositionListener(positionListener: ((Int?) -> Unit)?) {
    }

    override fun setOnIndexChangedListener(listener: ((Int?) -> Unit)?) {
    }

    /**
     * Nested rather than inner, so it holds only the callback and no reference to the holder.
     */
    internal class CallbackAdapter(private val callback: (() -> Unit)?) : ActionCardView.Callbacks {
        override fun onActionClick() {
            callback?.invoke()
        }
    }

    override fun setBadgeCount(count: Int?) {}
}
