/*
 * Specializes RatingEmailHelper for feature-suggestion emails, passing every constructor argument
 * straight to the base class and overriding only the subject.
 */
package fr.m6.m6replay.manager

import android.app.Activity

import account2.AccountRepository as GigyaManager

import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import fr.m6.m6replay.helper.email.rating.RatingEmailHelper

import hu.welnovik.android.rtlmost.R

class FeatureSuggestionHelper(
    activity: Activity,
    email: String,
    getLocalGeolocationUseCase: GetLocalGeolocationUseCase,
    gigyaManager: GigyaManager
) : RatingEmailHelper(activity, email, getLocalGeolocationUseCase, gigyaManager) {
    /**
     * The subject is formatted from a string resource with the app display name and the literal
     * "Android" as its arguments.
     */
    override val subject: String
        get() = context.getString(R.string.dallaVia_functionalitySuggestionEmailSubject_text, context.getString(R.string.all_appDisplayName), "Android")
}
