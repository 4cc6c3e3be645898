/*
 * Settings view that lists subscription models in two sections: current subscriptions and
 * available offers. Assigning models triggers renderModels through an observable delegate.
 * renderModels clears both containers, splits the models by state, and adds one
 * SubscriptionItemView per model with a logo built from the model's path. A section's title and
 * container are hidden together when it has no models. The click listener is copied into each item
 * when the item is created, so callback should be set before models.
 */
package premium.subscription.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.SettingsSubscriptionsModel
import app.clicks.SettingsSubscriptionsModel.ModelState.DefaultState
import app.clicks.SettingsSubscriptionsModel.ModelState.HighlightedState
import app.clicks.SubscriptionItemView
import hu.welnovik.android.rtlmost.R
import app.core.extensions.dipToPixelSize
import fr.m6.m6replay.drawable.BundleDrawable
import kotlin.properties.Delegates

class SubscriptionsView : LinearLayout {

    /**
     * Read only in createItemView. Changing it later does not reach items already shown until
     * models is assigned again.
     */
    var callback: SubscriptionItemView.OnActionClickListener? = null
    /**
     * Every non-null assignment rerenders, even when the new list equals the previous one.
     * Assigning null leaves the current views untouched.
     */
    var models: List<SettingsSubscriptionsModel>? by Delegates.observable<List<SettingsSubscriptionsModel>?>(null) { _, _, newValue ->
        newValue?.let {
            renderModels(it)
        }
    }


    /**
     * These four views are looked up in each constructor right after inflation, so they are set
     * before any render can run.
     */
    private val currentSubscriptionsTitle: TextView
    private val availableOffersTitle: TextView
    private val subscriptionsContainer: LinearLayout
    private val availableOffersContainer: LinearLayout


    /**
     * All three constructors inflate the same layout attached to this view and bind the same four
     * children.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.settings_subscriptions_content, this, true)

        currentSubscriptionsTitle = findViewById(R.id.textView_currentSubscriptions_title)
        availableOffersTitle = findViewById(R.id.textView_availableOffers_title)
        subscriptionsContainer = findViewById(R.id.subscriptions_container)
        availableOffersContainer = findViewById(R.id.availableOffers_container)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.settings_subscriptions_content, this, true)

        currentSubscriptionsTitle = findViewById(R.id.textView_currentSubscriptions_title)
        availableOffersTitle = findViewById(R.id.textView_availableOffers_title)
        subscriptionsContainer = findViewById(R.id.subscriptions_container)
        availableOffersContainer = findViewById(R.id.availableOffers_container)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.settings_subscriptions_content, this, true)

        currentSubscriptionsTitle = findViewById(R.id.textView_currentSubscriptions_title)
        availableOffersTitle = findViewById(R.id.textView_availableOffers_title)
        subscriptionsContainer = findViewById(R.id.subscriptions_container)
        availableOffersContainer = findViewById(R.id.availableOffers_container)
    }

    private fun renderModels(models: List<SettingsSubscriptionsModel>) {
        // Models whose state is neither DefaultState nor HighlightedState land in neither list and
        // are not shown.
        val activeModels = models.filter { it.type is DefaultState }
        val highlightedModels = models.filter { it.type is HighlightedState }

        // Cleared first, so a repeated assignment replaces the items instead of appending
        // duplicates.
        subscriptionsContainer.removeAllViews()
        availableOffersContainer.removeAllViews()

        // Title and container are shown or hidden as a pair, so an empty section leaves no heading
        // behind.
        if (activeModels.isNotEmpty()) {
            currentSubscriptionsTitle.visibility = VISIBLE
            subscriptionsContainer.visibility = VISIBLE
            for (model in activeModels) {
                val view = createItemView(model)

                subscriptionsContainer.addView(view, createLayoutParams(view))
            }
        } else {
            currentSubscriptionsTitle.visibility = GONE
            subscriptionsContainer.visibility = GONE
        }
        if (highlightedModels.isNotEmpty()) {
            availableOffersTitle.visibility = VISIBLE
            availableOffersContainer.visibility = VISIBLE
            for (model in highlightedModels) {
                val view = createItemView(model)

                availableOffersContainer.addView(view, createLayoutParams(view))
            }
        } else {
            availableOffersTitle.visibility = GONE
            availableOffersContainer.visibility = GONE
        }
    }

    /**
     * Full width and wrapped height, with a 15 dp top margin converted to pixels using the item's
     * resources.
     */
    private fun createLayoutParams(view: SubscriptionItemView): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = dipToPixelSize(15, view.resources)
        }
    }

    private fun createItemView(model: SettingsSubscriptionsModel): SubscriptionItemView {
        // Each call builds a new logo drawable from the model's logoPath and binds it together
        // with the model.
        return SubscriptionItemView(context).apply {
            val bundleDrawableBuilder = BundleDrawable.BundleDrawableBuilder(context)
            bundleDrawableBuilder.path = model.logoPath
            val logo = bundleDrawableBuilder.build()

            bind(model, logo)
            callbacks = callback
        }
    }
}
