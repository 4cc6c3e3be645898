/*
 * Displays one subscription as a card whose texts, message and up to two action buttons are bound
 * from a SettingsSubscriptionsModel each time the model property is assigned. Button clicks report
 * the bound action's code and type through Callbacks, which is read at click time, so callbacks
 * may be set before or after the model.
 */
package fr.m6.tornado.molecule.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.material.card.MaterialCardView

import hu.welnovik.android.rtlmost.R

import kotlin.properties.Delegates

class SettingsSubscriptionView(
    context: Context
) : MaterialCardView(context, null) {
    interface Callbacks {
        fun onActionClick(code: String?, type: SettingsSubscriptionsModel.Action.Type?)
    }

    // Binds the new model to the views whenever it changes
    var model by Delegates.observable<SettingsSubscriptionsModel?>(null) { _, _, newModel ->
        titleTextView.text = newModel?.title
        // A null model clears all texts and hides the message, separator and both buttons.
        hintTextView.text = newModel?.hint
        priceTextView.text = newModel?.price
        featuresTextView.text = newModel?.features
        stateTextView.text = newModel?.state
        messageTextView.text = newModel?.message
        // The message and its separator show only for a non-null message; an empty string still
        // shows them.
        messageSeparator.visibility = if (newModel?.message != null) View.VISIBLE else View.GONE
        messageTextView.visibility = messageSeparator.visibility

        val mainAction = newModel?.mainAction
        actionButton.text = mainAction?.title
        actionButton.visibility = if (mainAction != null) View.VISIBLE else View.GONE
        // Each listener captures this model's action; with a null action the click does nothing,
        // and the button is hidden anyway.
        actionButton.setOnClickListener {
            mainAction?.let { callbacks?.onActionClick(it.code, it.type) }
        }

        val secondaryAction = newModel?.secondaryAction
        smallActionButton.text = secondaryAction?.title
        smallActionButton.visibility = if (secondaryAction != null) View.VISIBLE else View.GONE
        smallActionButton.setOnClickListener {
            secondaryAction?.let { callbacks?.onActionClick(it.code, it.type) }
        }
    }
    var callbacks: Callbacks? = null

    /**
     * Assigned in init; the model observer runs only on assignment, never for the initial null, so
     * it cannot touch these before they exist.
     */
    val titleTextView: TextView
    val hintTextView: TextView
    val priceTextView: TextView
    val featuresTextView: TextView
    val stateTextView: TextView
    val messageTextView: TextView
    val messageSeparator: View
    val actionButton: TextView
    val smallActionButton: TextView

    init {
        // Zero content padding lets the inflated layout reach the card's edges.
        setContentPadding(0, 0, 0, 0)

        LayoutInflater.from(context).inflate(R.layout.view_settings_subscriptions_item, this, true)
        titleTextView = findViewById(R.id.textView_settingsSubscriptions_itemTitle)
        hintTextView = findViewById(R.id.textView_settingsSubscriptions_itemHint)
        priceTextView = findViewById(R.id.textView_settingsSubscriptions_itemPrice)
        featuresTextView = findViewById(R.id.textView_settingsSubscriptions_itemFeatures)
        stateTextView = findViewById(R.id.textView_settingsSubscriptions_state)
        messageTextView = findViewById(R.id.textView_settingsSubscriptions_message)
        messageSeparator = findViewById(R.id.textView_settingsSubscriptions_separator2)
        actionButton = findViewById(R.id.button_settingsSubscriptions_action)
        smallActionButton = findViewById(R.id.button_settingsSubscriptions_smallAction)
    }
}
