/*
 * Specializes RatingEmailHelper with its own email subject, handing every constructor argument
 * straight to the base class.
 */
package fr.m6.m6replay.manager

import android.app.Activity

import account2.AccountRepository as GigyaManager

import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import fr.m6.m6replay.helper.email.rating.RatingEmailHelper

import hu.welnovik.android.rtlmost.R

class QuadeRoHelper(activity: Activity, email: String, getLocalGeolocationUseCase: GetLocalGeolocationUseCase, gigyaManager: GigyaManager) :
    RatingEmailHelper(activity, email, getLocalGeolocationUseCase, gigyaManager) {
    /**
     * The subject comes from its own string resource, formatted with the app display name and the
     * fixed text "Android".
     */
    override val subject: String
        get() = context.getString(R.string.dallaVia_quadeRoEmailSubject_text, context.getString(R.string.all_appDisplayName), "Android")
}
