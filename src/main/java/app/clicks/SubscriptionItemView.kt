/*
 * Shows one subscription entry as a card: each constructor inflates the shared item layout into
 * the card and caches its child views, then bind copies a SettingsSubscriptionsModel into them.
 * The title gives way to a logo drawable when one is passed, optional texts go through
 * setTextOrHide, and each present action becomes a visible button. Button clicks report the
 * action's code and type to whatever listener callbacks holds at click time, so callbacks may be
 * set before or after bind.
 */
package app.clicks

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import app.resources4.LayoutResources as Layout2
import app.resources8.ViewIds
import app.ui2.setTextOrHide

class SubscriptionItemView : MaterialCardView {

    /**
     * Receives the code and type of the action whose button was tapped.
     */
    interface OnActionClickListener {
        fun onAction(code: String, type: SettingsSubscriptionsModel.Action.ActionType)
    }

    private val titleView: TextView
    private val logoView: ImageView
    private val hintView: TextView
    private val priceView: TextView
    private val featuresView: TextView
    private val stateView: TextView
    private val messageView: TextView
    private val actionButton: TextView
    private val smallActionButton: TextView

    /**
     * Read on each click rather than captured at bind, so replacing or clearing it affects buttons
     * already bound; while it is null, clicks do nothing.
     */
    var callbacks: OnActionClickListener? = null

    /**
     * All three constructors repeat the same inflation and lookups because the view fields are
     * non-null vals and there is no primary constructor to share the work. Inflating with
     * attachToRoot true makes the layout's views children of this card, which the findViewById
     * calls that follow depend on.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(this.context).inflate(Layout2.view_settings_subscriptions_item, this, true)
        titleView = findViewById(ViewIds.textView_settingsSubscriptions_itemTitle)
        logoView = findViewById(ViewIds.imageView_settingsSubscriptions_logo)
        hintView = findViewById(ViewIds.textView_settingsSubscriptions_itemHint)
        priceView = findViewById(ViewIds.textView_settingsSubscriptions_itemPrice)
        featuresView = findViewById(ViewIds.textView_settingsSubscriptions_itemFeatures)
        stateView = findViewById(ViewIds.textView_settingsSubscriptions_state)
        messageView = findViewById(ViewIds.textView_settingsSubscriptions_message)
        actionButton = findViewById(ViewIds.button_settingsSubscriptions_action)
        smallActionButton = findViewById(ViewIds.button_settingsSubscriptions_smallAction)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(Layout2.view_settings_subscriptions_item, this, true)
        titleView = findViewById(ViewIds.textView_settingsSubscriptions_itemTitle)
        logoView = findViewById(ViewIds.imageView_settingsSubscriptions_logo)
        hintView = findViewById(ViewIds.textView_settingsSubscriptions_itemHint)
        priceView = findViewById(ViewIds.textView_settingsSubscriptions_itemPrice)
        featuresView = findViewById(ViewIds.textView_settingsSubscriptions_itemFeatures)
        stateView = findViewById(ViewIds.textView_settingsSubscriptions_state)
        messageView = findViewById(ViewIds.textView_settingsSubscriptions_message)
        actionButton = findViewById(ViewIds.button_settingsSubscriptions_action)
        smallActionButton = findViewById(ViewIds.button_settingsSubscriptions_smallAction)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(this.context).inflate(Layout2.view_settings_subscriptions_item, this, true)
        titleView = findViewById(ViewIds.textView_settingsSubscriptions_itemTitle)
        logoView = findViewById(ViewIds.imageView_settingsSubscriptions_logo)
        hintView = findViewById(ViewIds.textView_settingsSubscriptions_itemHint)
        priceView = findViewById(ViewIds.textView_settingsSubscriptions_itemPrice)
        featuresView = findViewById(ViewIds.textView_settingsSubscriptions_itemFeatures)
        stateView = findViewById(ViewIds.textView_settingsSubscriptions_state)
        messageView = findViewById(ViewIds.textView_settingsSubscriptions_message)
        actionButton = findViewById(ViewIds.button_settingsSubscriptions_action)
        smallActionButton = findViewById(ViewIds.button_settingsSubscriptions_smallAction)
    }

    fun bind(model: SettingsSubscriptionsModel, logo: Drawable?) {
        // A logo replaces the plain text title when one is available.
        if (logo != null) {
            logoView.setImageDrawable(logo)
            logoView.visibility = View.VISIBLE
            // The title text is left as it was and is only hidden.
            titleView.visibility = View.GONE
        } else {
            // Clearing the drawable stops a logo from an earlier bind lingering when this view is
            // bound again without one.
            logoView.setImageDrawable(null)
            logoView.visibility = View.GONE
            titleView.text = model.title
            titleView.visibility = View.VISIBLE
        }
        hintView.setTextOrHide(model.hint)
        priceView.setTextOrHide(model.price)
        featuresView.setTextOrHide(model.features)
        stateView.setTextOrHide(model.state)
        messageView.setTextOrHide(model.message)
        // The let block ends with setOnClickListener, which returns Unit, so the run branch is
        // reached only when mainAction is null.
        model.mainAction?.let { action ->
            actionButton.visibility = View.VISIBLE
            actionButton.text = action.title
            // The listener is replaced on each bind with one that captures this action, so clicks
            // report the latest bound main action.
            actionButton.setOnClickListener { callbacks?.onAction(action.code, action.type) }
        } ?: run {
            actionButton.visibility = View.GONE
        }
        // The secondary action follows the same show-or-hide rule on the smaller button.
        model.secondaryAction?.let { action ->
            smallActionButton.visibility = View.VISIBLE
            smallActionButton.text = action.title
            smallActionButton.setOnClickListener { callbacks?.onAction(action.code, action.type) }
        } ?: run {
            smallActionButton.visibility = View.GONE
        }
    }

}
