/*
 * Prepares the text for the prompt that asks the user to rate the app in the store. During
 * construction it picks a title and two button labels, using configured custom strings first and
 * app resources second. It then passes an AppRatingStoreState to the state live data that
 * GotoStoreAppRatingFragment observes. It also exposes an events live data for close events.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.ConfigAndroidAppRatingResourceManager
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import ratingviews.AppRatingStoreEvents
import ratingviews.AppRatingStoreInitialState
import ratingviews.AppRatingStoreState
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager

/**
 * View model for the go to store app rating
 */
class GoToStoreAppRatingViewModel @Inject constructor(
    resourceManager: AppRatingResourceManager
) : ViewModel() {

    /**
     * The live data starts as AppRatingStoreInitialState. The also block runs once, while the view
     * model is being built, so the labels are chosen a single time per view model.
     */
    val stateLiveData = MutableLiveData<Any>(AppRatingStoreInitialState).also {
        // The injected manager must be a ConfigAndroidAppRatingResourceManager, or this cast
        // throws ClassCastException and the view model cannot be built.
        val configResourceManager = resourceManager as ConfigAndroidAppRatingResourceManager
        val customStrings = configResourceManager.customStrings
        val context = configResourceManager.context
        // A non-null custom string always wins; only a null one falls back to the localized
        // resource.
        val title = customStrings.storeRequestTitle ?: context.getString(R.string.appRating_storeRequest_title)
        val rateNow =
            customStrings.storeRequestRateNow ?: context.getString(R.string.appRating_storeRequestRateNow_action)
        val askLater =
            customStrings.storeRequestAskLater ?: context.getString(R.string.appRating_storeRequestAskLater_action)
        it.k(AppRatingStoreState(title = title, rateNowAction = rateNow, askLaterAction = askLater))
    }
    /**
     * It starts with no value, and nothing in this class posts to it.
     */
    val eventsLiveData = MutableLiveData<AppRatingStoreEvents>()
}
